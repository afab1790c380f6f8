/*
 * Immutable open id and key of an account as a channel reports it; UnifyProject wraps it in
 * AccountCallBackBean on success.
 */
package com.bririnix.gamesdk.component.business.account;

/**
 * <pre>
 *     desc   : 业务 - 账号：渠道返回的账号
 * </pre>
 */
public class AccountBean {
    private final String mOpenId;
    private final String mOpenKey;

    public AccountBean(String openId, String openKey) {
        mOpenId = openId;
        mOpenKey = openKey;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getOpenKey() {
        return mOpenKey;
    }
}
