/*
 * Defines the contract a game calls into: the host activity's lifecycle callbacks are forwarded
 * with the activity passed in explicitly, and the account, payment and exit operations report
 * their outcomes through listener objects rather than return values. Only init receives an
 * AccountCallBackListener, so it is the one place account results from login, logout and
 * switchAccount can be routed; pay and exit each receive their own listener on every call.
 */
package com.bririnix.gamesdk.api.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.api.bean.params.PayParams;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.bririnix.gamesdk.api.listener.PurchaseCallBackListener;

/**
 * 调用sdk的接口标准
 *
 */
public interface MCSDKInterface {

    /**
     * Unlike every other method here, this takes a plain Context rather than an Activity.
     */
    void attachBaseContext(Context pContext);

    void onCreate(Activity pActivity, Bundle savedInstanceState);

    void onStart(Activity pActivity);

    void onRestart(Activity pActivity);

    void onResume(Activity pActivity);

    void onPause(Activity pActivity);

    void onStop(Activity pActivity);

    void onDestroy(Activity pActivity);

    /**
     * Forwarded unchanged from the host activity, so requestCode is whatever value the starter of
     * the activity chose.
     */
    void onActivityResult(Activity pActivity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity pActivity, Configuration pNewConfig);

    void onNewIntent(Activity pActivity, Intent pIntent);

    void onSaveInstanceState(Activity pActivity, Bundle outState);

    void onWindowFocusChanged(Activity pActivity, boolean hasFocus);

    /**
     * permissions and grantResults are index-aligned, as Android delivers them, so grantResults[i]
     * is the outcome for permissions[i].
     */
    void onRequestPermissionsResult(Activity pActivity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * 初始化
     *
     * @param pActivity             上下文
     * @param accountCallBackLister 账号逻辑回调
     * @param pInitCallBackLister   初始化逻辑回调
     */
    void init(Activity pActivity, AccountCallBackListener accountCallBackLister, InitCallBackLister pInitCallBackLister);

    /**
     * 提交角色信息
     *
     * @param pActivity   上下文
     * @param pGameRoleParams 角色参数
     */
    void submitRoleInfo(Activity pActivity, GameRoleParams pGameRoleParams);

    /**
     * 登录方法
     *
     * @param pActivity 上下文
     */
    void login(Activity pActivity);

    /**
     * 注销
     *
     * @param pActivity 上下文
     */
    void logout(Activity pActivity);

    /**
     * 账号切换接口
     */
    void switchAccount(Activity pActivity);

    /**
     * 支付方法
     *
     * @param payParams             支付请求参数
     * @param purchaseCallBackListener 支付回调参数
     */
    void pay(Activity pActivity, PayParams payParams, PurchaseCallBackListener purchaseCallBackListener);

    /**
     * 退出
     *
     * @param pActivity            上下文
     * @param exitCallBackListener 退出回调
     */
    void exit(Activity pActivity, ExitCallBackListener exitCallBackListener);

}
