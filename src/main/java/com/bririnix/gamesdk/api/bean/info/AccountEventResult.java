/*
 * Immutable record of one account event reported to the game: a result code, an error code, a
 * message and the player, all fixed by the constructor.
 */
package com.bririnix.gamesdk.api.bean.info;

/**
 * 账号事件结果
 * eventResult: 1000 login, 1001 login failed, 1002 login cancelled, 1003 switched, 1004 switch
 * failed, 1005 switch cancelled, 1006 logged out, 1007 logout failed, 1008 logout cancelled.
 */
public class AccountEventResult {
    private final int mEventResult;
    private final int mErrorCode;
    private final String mMsg;
    /**
     * The constructor accepts any Player, including null, without checking it.
     */
    private final Player mPlayer;

    public AccountEventResult(int eventResult, int errorCode, String msg, Player player) {
        mEventResult = eventResult;
        mErrorCode = errorCode;
        mMsg = msg;
        mPlayer = player;
    }

    public int getEventResult() {
        return mEventResult;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public Player getPlayer() {
        return mPlayer;
    }
}
