package com.bririnix.gamesdk.api.listener;

/**
 * 退出回调
 */
public interface ExitCallBackListener {

    /**
     * 渠道退出框：确认退出
     */
    void onExitDialogSuccess();

    /**
     * 渠道退出框：取消
     */
    void onExitDialogCancel();

    /**
     * 渠道没有退出框，由游戏自己显示
     */
    void onNotExitDialog();
}
