/*
 * Base class for an optional plugin, created and driven by PluginManager. setConfigBean stores the
 * plugin's PluginBean and then calls initPlugin. Every activity lifecycle callback and the two
 * application-level hooks, appAttachBaseContext and appInitialize, are empty here, so a subclass
 * overrides only the ones it needs.
 */
package com.bririnix.gamesdk.component.base.parse.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.component.base.interfaces.LifeCycleInterface;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommon;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 插件
 * </pre>
 */
public class Plugin implements LifeCycleInterface, ConfigCommon {
    /**
     * Null until setConfigBean runs; getPluginBean returns it as is.
     */
    private PluginBean mPluginBean;

    @Override
    public void setConfigBean(ConfigCommonBean configBean) {
        // Throws ClassCastException unless the bean is a PluginBean. It is stored first so
        // initPlugin can read it.
        this.mPluginBean = (PluginBean) configBean;
        initPlugin();
    }

    /**
     * Locks on this instance; an override is synchronized only if it declares the modifier itself,
     * since Java does not inherit it.
     */
    public synchronized void initPlugin() {

    }

    public PluginBean getPluginBean() {
        return mPluginBean;
    }

    /**
     * Lifecycle callbacks below are no-ops that PluginManager calls on every loaded plugin.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void attachBaseContext(Context context) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    /**
     * @see android.app.Application#attachBaseContext(Context)
     */
    public void appAttachBaseContext(Context base) {

    }

    /**
     * @see android.app.Application#onCreate()
     */
    public void appInitialize(Application context) {

    }
}
