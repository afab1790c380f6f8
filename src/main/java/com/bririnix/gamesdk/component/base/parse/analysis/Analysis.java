/*
 * Base type for one analytics integration, which AnalysisManager creates through InvokeGetInstance
 * and then drives. Every lifecycle hook and both app-level hooks do nothing here, so a subclass
 * overrides only what it needs. setConfigBean stores the configuration and then calls
 * initAnalysis, so the bean is already set when initialization runs. getAdvertisingData returns an
 * empty JSON object by default, and AnalysisManager gathers that string from each integration.
 */
package com.bririnix.gamesdk.component.base.parse.analysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.component.base.interfaces.LifeCycleInterface;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommon;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

public class Analysis implements LifeCycleInterface, ConfigCommon {

    /**
     * Stays null until setConfigBean is called, so getAnalysisBean returns null before then.
     */
    private AnalysisBean mAnalysisBean;

    public Analysis() {
    }

    @Override
    public void setConfigBean(ConfigCommonBean pCommonBean) {
        // The cast throws ClassCastException if a ConfigCommonBean subtype other than AnalysisBean
        // is passed.
        mAnalysisBean = (AnalysisBean) pCommonBean;
        initAnalysis();
    }

    public AnalysisBean getAnalysisBean() {
        return mAnalysisBean;
    }

    /**
     * Synchronized so that a subclass's initialization cannot run on two threads at once; the base
     * version does nothing.
     */
    public synchronized void initAnalysis() {
    }

    /**
     * Application-level hook, kept apart from the activity-level attachBaseContext below, which
     * AnalysisManager forwards separately.
     */
    public void appAttachBaseContext(Context pContext) {
    }

    public void appInitialize(Application pApplication) {
    }

    @Override
    public void attachBaseContext(Context pContext) {
    }

    public String getAdvertisingData() {
        // The default must still be valid JSON text, because AnalysisManager puts it unchanged
        // into its combined advertising data.
        return "{}";
    }

    @Override
    public void onCreate(Activity pActivity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity pActivity) {
    }

    @Override
    public void onRestart(Activity pActivity) {

    }

    @Override
    public void onResume(Activity pActivity) {

    }

    @Override
    public void onPause(Activity pActivity) {

    }

    @Override
    public void onStop(Activity pActivity) {

    }

    @Override
    public void onDestroy(Activity pActivity) {

    }

    @Override
    public void onActivityResult(Activity pActivity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Activity pActivity, Configuration pNewConfig) {

    }

    @Override
    public void onNewIntent(Activity pActivity, Intent pIntent) {

    }

    @Override
    public void onSaveInstanceState(Activity pActivity, Bundle outState) {

    }

    @Override
    public void onWindowFocusChanged(Activity pActivity, boolean hasFocus) {

    }

    @Override
    public void onRequestPermissionsResult(Activity pActivity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
