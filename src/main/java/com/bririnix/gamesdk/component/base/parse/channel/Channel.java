/*
 * Abstract base for one channel adapter. setConfigBean stores the parsed ChannelBean and then
 * calls the subclass hook initChannel, so setup code in the hook can already read getChannelBean.
 * Subclasses must implement the support query, init, login, logout, account switch, pay, exit and
 * order-info methods. Reporting, float view, platform entry and every lifecycle callback are empty
 * defaults here, so a subclass overrides only the ones its channel needs.
 */
package com.bririnix.gamesdk.component.base.parse.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.interfaces.LifeCycleInterface;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommon;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 组件 - 解析 - Channel
 * </pre>
 */
public abstract class Channel extends ChannelListenerImpl
        implements LifeCycleInterface, ConfigCommon {
    public static final String PARAMS_OAUTH_URL = "PARAMS_OAUTH_URL";

    public static final String PARAMS_OAUTH_TYPE = "PARAMS_OAUTH_TYPE";

    public static final String CHANNEL_PAY_PARAMS_JSON_FIELD = "unionPayParams";

    /**
     * Null until setConfigBean runs. getChannelAlias guards against that null, but getChannelBean
     * and toString pass it through as is.
     */
    private ChannelBean mChannelBean;

    public Channel() {

    }

    @Override
    public void setConfigBean(ConfigCommonBean configBean) {
        // The cast throws ClassCastException if the config object is not a ChannelBean. The bean
        // is stored before initChannel runs so the hook can read it.
        this.mChannelBean = (ChannelBean) configBean;
        // Runs on every setConfigBean call, so a second call replaces the bean and initializes the
        // subclass again.
        initChannel();
    }

    protected abstract void initChannel();

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    /**
     * 获取渠道别名 alias
     *
     * @return 未配置则为 ""
     */
    public String getChannelAlias() {
        // A missing bean gives "" rather than a NullPointerException. If the bean is present, its
        // own alias value is returned unchanged.
        return mChannelBean != null ? mChannelBean.getChannelAlias() : "";
    }

    /**
     * 获取渠道版本
     */
    public String getChannelVersion() {
        // The default returns null, not "", so callers must handle null unless the subclass
        // overrides this method.
        return null;
    }

    /**
     * 是否支持
     *
     * @param channelFunction 功能方法
     */
    public abstract boolean isSupport(int channelFunction);

    /**
     * 渠道 - 初始化接口
     */
    public abstract void init(Activity activity, CallBackListener callBackListener);

    /**
     * 渠道 - 登陆接口
     */
    public abstract void login(Activity activity, CallBackListener callBackListener);

    /**
     * 渠道 - 登出接口
     */
    public abstract void logout(Activity activity, CallBackListener callBackListener);

    /**
     *
     * 渠道 - 切换账号接口
     *
     * @param callBackListener 回调
     */
    public abstract void switchAccount(Activity activity, CallBackListener callBackListener);

    /**
     * 渠道 - 支付接口
     */
    public abstract void pay(Activity activity, String order, CallBackListener callBackListener);

    /**
     * sdk 上报接口
     */
    public void reportData(Activity activity, HashMap<String, String> params) {

    }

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

    public abstract void exit(Activity activity, CallBackListener callBackListener);

    /**
     * 进入平台:获取渠道平台地址信息
     */
    public void enterPlatform(Activity activity, CallBackListener callBackListener) {
    }

    /**
     * Reads the activity's current resource configuration. Portrait, square and undefined
     * orientations all return false.
     */
    public boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The default reports no real-name authentication; a channel that has it overrides this.
     */
    public boolean hasRealNameAuth() {
        return false;
    }

    /**
     * 获取渠道服务器的创建订单信息
     */
    public abstract String getChannelServiceCreateOrderInfo();

    @Override
    public String toString() {
        // Before setConfigBean runs, string concatenation renders the bean as "null", as in
        // "Channel{null}".
        return "Channel{" + mChannelBean + "}";
    }

    /**
     * Each lifecycle callback from here on is an empty default for subclasses to override.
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
}
