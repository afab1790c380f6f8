/*
 * Abstract SDK entry point that a host activity drives. setConfigBean only stores the ProjectBean
 * and runs no init hook, unlike Channel and Plugin. Subclasses must implement init, login, pay,
 * the account callback setter and reportData, while logout, account switch, float view and exit
 * are empty defaults. The concrete lifecycle methods log the callback name and relay it.
 * getConfigInfo reads values from BaseCache.
 */
package com.bririnix.gamesdk.component.base.parse.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.interfaces.LifeCycleInterface;
import com.bririnix.gamesdk.component.base.parse.analysis.AnalysisManager;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommon;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;
import com.bririnix.gamesdk.component.base.parse.plugin.PluginManager;
import com.bririnix.gamesdk.component.base.utils.AndroidBug5497Workaround;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.component.ui.GameFragmentContainerUtils;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 工程中心
 * </pre>
 */
public abstract class Project implements LifeCycleInterface, ConfigCommon {
    /**
     * Null until setConfigBean runs.
     */
    private ProjectBean mProjectBean;

    @Override
    public void setConfigBean(ConfigCommonBean configBean) {
        // Throws ClassCastException unless the bean is a ProjectBean. No subclass hook follows.
        this.mProjectBean = (ProjectBean) configBean;
    }

    public ProjectBean getProjectBean() {
        return mProjectBean;
    }

    /**
     * SDK 初始
     */
    public abstract void init(Activity activity, CallBackListener callBackListener);

    /**
     * SDK - 登录接口
     */
    public abstract void login(Activity activity);

    /**
     * SDK - 登出接口
     */
    public void logout(Activity activity) {

    }

    /**
     * SDK - 切换帐号接口
     */
    public void switchAccount(Activity activity) {

    }

    /**
     * SDK - 支付接口
     */
    public abstract void pay(final Activity activity, final HashMap<String, String> payInfoMap,
                             final CallBackListener callBackListener);

    /**
     * 设置帐号回调
     */
    public abstract void setAccountCallBackLister(CallBackListener callBackListener);

    /**
     * sdk 上报接口
     */
    public abstract void reportData(final Activity activity, HashMap<String, String> params);

    /**
     * 显示悬浮窗
     */
    public void showFloatView(Activity activity) {

    }

    /**
     * 隐藏悬浮窗
     */
    public void dismissFloatView(Activity activity) {

    }

    /**
     * SDK - 退出接口
     */
    public void exit(Activity activity, CallBackListener callBackListener) {

    }

    /**
     * Every lifecycle method forwards to PluginManager first, then AnalysisManager.
     * The visibility hooks then tell GameFragmentContainerUtils, which defers removing its
     * container until the Activity is shown.
     * PluginManager.getInstance() is null until PluginManager.init() has run. Calling any of these
     * earlier throws NullPointerException.
     */
    @Override
    public void attachBaseContext(Context base) {
        // Logs only the callback's name.
        LogUtil.i("attachBaseContext");
        PluginManager.getInstance().attachBaseContext(base);
        AnalysisManager.getInstance().attachBaseContext(base);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        LogUtil.i("onCreate");
        PluginManager.getInstance().onCreate(activity, savedInstanceState);
        AnalysisManager.getInstance().onCreate(activity, savedInstanceState);
        // Runs on every onCreate after both managers, so a recreated activity gets it again as
        // well.
        AndroidBug5497Workaround.assistActivity(activity);
    }

    @Override
    public void onStart(Activity activity) {
        LogUtil.i("onStart");
        PluginManager.getInstance().onStart(activity);
        AnalysisManager.getInstance().onStart(activity);
        // GameFragmentContainerUtils receives only onStart, onResume, onPause, onStop, onRestart
        // and onSaveInstanceState.
        GameFragmentContainerUtils.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.i("onResume");
        PluginManager.getInstance().onResume(activity);
        AnalysisManager.getInstance().onResume(activity);
        GameFragmentContainerUtils.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.i("onPause");
        PluginManager.getInstance().onPause(activity);
        AnalysisManager.getInstance().onPause(activity);
        GameFragmentContainerUtils.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogUtil.i("onStop");
        PluginManager.getInstance().onStop(activity);
        AnalysisManager.getInstance().onStop(activity);
        GameFragmentContainerUtils.onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtil.i("onRestart");
        PluginManager.getInstance().onRestart(activity);
        AnalysisManager.getInstance().onRestart(activity);
        GameFragmentContainerUtils.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtil.i("onDestroy");
        // onDestroy reaches the two managers only, not GameFragmentContainerUtils.
        PluginManager.getInstance().onDestroy(activity);
        AnalysisManager.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LogUtil.i("onNewIntent");
        // This callback and the ones up to onConfigurationChanged relay to the two managers only,
        // with arguments unchanged.
        PluginManager.getInstance().onNewIntent(activity, intent);
        AnalysisManager.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.i("onActivityResult");
        PluginManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        AnalysisManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i("onRequestPermissionsResult");
        PluginManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        AnalysisManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        LogUtil.i("onWindowFocusChanged");
        PluginManager.getInstance().onWindowFocusChanged(activity, hasFocus);
        AnalysisManager.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        LogUtil.i("onConfigurationChanged");
        PluginManager.getInstance().onConfigurationChanged(activity, newConfig);
        AnalysisManager.getInstance().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        LogUtil.i("onSaveInstanceState");
        PluginManager.getInstance().onSaveInstanceState(activity, outState);
        AnalysisManager.getInstance().onSaveInstanceState(activity, outState);
        // Only the activity is passed here; outState goes to the managers only.
        GameFragmentContainerUtils.onSaveInstanceState(activity);
    }


    public String getConfigInfo(String key) {
        // The cached value is cast to String, so a non-String entry under that key throws
        // ClassCastException. A null entry comes back as null.
        return (String) BaseCache.getInstance().get(key);
    }
}
