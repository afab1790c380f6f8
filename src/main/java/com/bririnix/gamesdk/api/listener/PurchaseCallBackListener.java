/*
 * Callback for a purchase: the order id once placed, then success, cancel, completion or failure.
 */
package com.bririnix.gamesdk.api.listener;

/**
 * 支付回调
 */
public interface PurchaseCallBackListener {

    /**
     * 下单成功，返回订单号
     */
    void onOrderId(String orderId);

    void onSuccess();

    void onCancel();

    void onComplete();

    void onFailure(int errorCode, String errorMsg);
}
