/*
 * Immutable record of one account event from the project. UnifyProject builds it with code 1000
 * and the account on success, or with the channel's code, its message and a null account on
 * failure.
 */
package com.bririnix.gamesdk.component.business.account;

/**
 * <pre>
 *     desc   : 业务 - 账号：工程上报的账号事件
 * </pre>
 * event: 100 login, 101 switch, 103 logout. errorCode: 1000 success, 1002 cancel, else failure.
 */
public class AccountCallBackBean {
    private final int mEvent;
    private final int mErrorCode;
    /**
     * Null for failed events, so check the error code before reading it.
     */
    private final AccountBean mAccountBean;
    private final String mMsg;

    public AccountCallBackBean(int event, int errorCode, AccountBean accountBean, String msg) {
        mEvent = event;
        mErrorCode = errorCode;
        mAccountBean = accountBean;
        mMsg = msg;
    }

    public int getEvent() {
        return mEvent;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public AccountBean getAccountBean() {
        return mAccountBean;
    }

    public String getMsg() {
        return mMsg;
    }
}
