/*
 * Callback the game implements to receive each account event as one AccountEventResult.
 */
package com.bririnix.gamesdk.api.listener;

import com.bririnix.gamesdk.api.bean.info.AccountEventResult;

/**
 * 账号事件回调：登录、切换、登出的结果
 */
public interface AccountCallBackListener {

    void onAccountEventCallBack(AccountEventResult accountEventResult);
}
