/*
 * Lists the Android activity lifecycle and result callbacks as methods that take the activity as
 * an argument, so an object that is not itself an activity can receive them forwarded from one.
 * Its methods match the lifecycle part of MCSDKInterface one for one.
 */
package com.bririnix.gamesdk.component.base.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface LifeCycleInterface {

    void attachBaseContext(Context pContext);

    void onCreate(Activity pActivity, Bundle savedInstanceState);

    void onStart(Activity pActivity);

    void onRestart(Activity pActivity);

    void onResume(Activity pActivity);

    void onPause(Activity pActivity);

    void onStop(Activity pActivity);

    void onDestroy(Activity pActivity);

    void onActivityResult(Activity pActivity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity pActivity, Configuration pNewConfig);

    void onNewIntent(Activity pActivity, Intent pIntent);

    void onSaveInstanceState(Activity pActivity, Bundle outState);

    void onWindowFocusChanged(Activity pActivity, boolean hasFocus);

    /**
     * permissions and grantResults are index-aligned, as Android delivers them.
     */
    void onRequestPermissionsResult(Activity pActivity, int requestCode, String[] permissions, int[] grantResults);

}
