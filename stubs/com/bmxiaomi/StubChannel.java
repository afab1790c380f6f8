// Stand-in for the channel's own SDK (sign-in and billing, a service that can't be had here).
// Sign-in gives a guest kept in the app's preferences; billing answers unpaid unless a test's own
// call to setPaid(true) says otherwise; there is no channel exit dialog.
package com.bmxiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.parse.channel.Channel;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.bririnix.gamesdk.component.business.account.AccountBean;
import com.bririnix.gamesdk.component.business.purchase.PurchaseResult;

import java.util.HashMap;
import java.util.UUID;

public class StubChannel extends Channel {
    private static final String PREFERENCES = "bmxiaomi_guest";
    private static final String KEY_OPEN_ID = "open_id";
    private static boolean sPaid;
    private HashMap<String, String> mReportedData;

    /**
     * Only a test's own call sets the stand-in's billing to paid.
     */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public HashMap<String, String> getReportedData() {
        return mReportedData;
    }

    @Override
    protected void initChannel() {
    }

    @Override
    public boolean isSupport(int channelFunction) {
        return false;
    }

    @Override
    public void init(Activity activity, CallBackListener callBackListener) {
        callBackListener.onSuccess(null);
    }

    /**
     * The kept guest, made on first login; each sign-in gets a fresh open key.
     */
    @Override
    public void login(Activity activity, CallBackListener callBackListener) {
        String openId = guests(activity).getString(KEY_OPEN_ID, null);
        if (openId == null) {
            openId = newGuest(activity);
        }
        callBackListener.onSuccess(new AccountBean(openId, UUID.randomUUID().toString()));
    }

    @Override
    public void switchAccount(Activity activity, CallBackListener callBackListener) {
        callBackListener.onSuccess(new AccountBean(newGuest(activity), UUID.randomUUID().toString()));
    }

    @Override
    public void logout(Activity activity, CallBackListener callBackListener) {
        guests(activity).edit().remove(KEY_OPEN_ID).apply();
        callBackListener.onSuccess(null);
    }

    private SharedPreferences guests(Activity activity) {
        return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private String newGuest(Activity activity) {
        String openId = "guest_" + UUID.randomUUID();
        guests(activity).edit().putString(KEY_OPEN_ID, openId).apply();
        return openId;
    }

    @Override
    public void pay(Activity activity, String order, CallBackListener callBackListener) {
        callBackListener.onSuccess(new PurchaseResult(1, "order_" + UUID.randomUUID()));
        if (sPaid) {
            callBackListener.onSuccess(new PurchaseResult(2, order));
        } else {
            callBackListener.onFailure(1001, "unpaid: the stand-in channel has no billing");
        }
    }

    @Override
    public void reportData(Activity activity, HashMap<String, String> params) {
        LogUtil.i("reportData " + params);
        mReportedData = params;
    }

    @Override
    public void exit(Activity activity, CallBackListener callBackListener) {
        callBackListener.onFailure(1007, "no channel exit dialog");
    }

    @Override
    public String getChannelServiceCreateOrderInfo() {
        return "";
    }
}
