/*
 * Immutable status and untyped message for a purchase step. The message's type depends on the
 * status, so callers cast it only after checking.
 */
package com.bririnix.gamesdk.component.business.purchase;

/**
 * <pre>
 *     desc   : 业务 - 支付结果
 * </pre>
 * status 1: message is the order id; status 2: paid.
 */
public class PurchaseResult {
    private final int mStatus;
    private final Object mMessage;

    public PurchaseResult(int status, Object message) {
        mStatus = status;
        mMessage = message;
    }

    public int getStatus() {
        return mStatus;
    }

    public Object getMessage() {
        return mMessage;
    }
}
