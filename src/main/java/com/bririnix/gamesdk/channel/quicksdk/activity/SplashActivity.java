/*
 * Shows a white splash screen, then launches the game's main activity through the custom action
 * MAIN_ACTION within this app's own package. It finishes itself when that launch succeeds, but
 * stays on screen with a log entry and a toast when no activity declares the action.
 */
package com.bririnix.gamesdk.channel.quicksdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bmxiaomi.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {
    public static final String MAIN_ACTION = "MCH.MAIN";
    private static final String MCH_SPLASH = "mch_splash";
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When Android brings an existing task to the front instead of starting a new one, this
        // splash is a duplicate, so it closes at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.d(TAG, "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
            finish();
        }
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(MAIN_ACTION);
        // Limiting the intent to this package keeps an activity in another app that declares the
        // same action from being chosen.
        intent.setPackage(getPackageName());
        // Checking resolution first avoids the ActivityNotFoundException that startActivity would
        // throw when nothing handles the action.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            finish();
        } else {
            Log.e(TAG, "未在AndroidManifest中， 配置主Activity对应的action：" + MAIN_ACTION);
            Toast.makeText(this, "AndroidManifest配置出错，请检查...", Toast.LENGTH_SHORT).show();
        }
    }

}
