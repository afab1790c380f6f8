/*
 * Project that forwards every operation to the channel ChannelManager loaded. init marks
 * InitManager initialized only when the channel succeeds, then passes the result on. login, switch
 * and logout turn the channel's answer into AccountCallBackBean events tagged 100, 101 or 103 and
 * send them to the one listener set. pay sends the order map as JSON text. Every call needs
 * ChannelManager initialized with a loaded channel; otherwise getInstance or getChannel returns
 * null and the call throws NullPointerException.
 */
package com.bririnix.gamesdk.module.unify;

import android.app.Activity;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.parse.channel.ChannelManager;
import com.bririnix.gamesdk.component.base.parse.project.Project;
import com.bririnix.gamesdk.component.business.account.AccountBean;
import com.bririnix.gamesdk.component.business.account.AccountCallBackBean;
import com.bririnix.gamesdk.module.unify.init.InitManager;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 工程 - 统一工程：把账号与支付交给 ChannelManager 加载的渠道
 * </pre>
 */
public class UnifyProject extends Project {
    private static final int EVENT_LOGIN = 100;
    private static final int EVENT_SWITCH_ACCOUNT = 101;
    private static final int EVENT_LOGOUT = 103;

    /**
     * A single listener; a later setAccountCallBackLister replaces the earlier one.
     */
    private CallBackListener<AccountCallBackBean> mAccountCallBackListener;

    @Override
    public void setAccountCallBackLister(CallBackListener callBackListener) {
        mAccountCallBackListener = callBackListener;
    }

    @Override
    public void init(Activity activity, final CallBackListener callBackListener) {
        ChannelManager.getInstance().getChannel().init(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object o) {
                // State is set before the caller hears of success, so code run from onSuccess
                // already sees it.
                InitManager.getInstance().setInitState(true);
                callBackListener.onSuccess(o);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure InitManager's state is left untouched.
                callBackListener.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void login(Activity activity) {
        ChannelManager.getInstance().getChannel().login(activity, accountEventListener(EVENT_LOGIN));
    }

    @Override
    public void switchAccount(Activity activity) {
        ChannelManager.getInstance().getChannel().switchAccount(activity, accountEventListener(EVENT_SWITCH_ACCOUNT));
    }

    @Override
    public void logout(Activity activity) {
        ChannelManager.getInstance().getChannel().logout(activity, accountEventListener(EVENT_LOGOUT));
    }

    /**
     * Reports the channel's answer as one account event: 1000 with the channel's account on
     * success, the channel's own code and message on failure. Events before
     * setAccountCallBackLister are dropped.
     */
    private CallBackListener<AccountBean> accountEventListener(final int event) {
        return new CallBackListener<AccountBean>() {
            @Override
            public void onSuccess(AccountBean accountBean) {
                if (mAccountCallBackListener != null) {
                    mAccountCallBackListener.onSuccess(new AccountCallBackBean(event, 1000, accountBean, ""));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (mAccountCallBackListener != null) {
                    // Failures also go through onSuccess, told apart by the error code; the
                    // listener's onFailure is never called here. Example: a channel failure (-1,
                    // "timeout") during login becomes event 100, code -1, a null account and
                    // "timeout".
                    mAccountCallBackListener.onSuccess(new AccountCallBackBean(event, errorCode, null, errorMsg));
                }
            }
        };
    }

    /**
     * The channel takes the order as the pay map's JSON text.
     */
    @Override
    public void pay(Activity activity, HashMap<String, String> payInfoMap, CallBackListener callBackListener) {
        // Example: {price=6, productId=p1} becomes {"price":"6","productId":"p1"}; the key order
        // follows the HashMap.
        ChannelManager.getInstance().getChannel().pay(activity, new JSONObject(payInfoMap).toString(), callBackListener);
    }

    @Override
    public void reportData(Activity activity, HashMap<String, String> params) {
        ChannelManager.getInstance().getChannel().reportData(activity, params);
    }

    @Override
    public void exit(Activity activity, CallBackListener callBackListener) {
        ChannelManager.getInstance().getChannel().exit(activity, callBackListener);
    }
}
