/*
 * Immutable pair of open id and open key for the signed-in player, set once in the constructor and
 * read through getters.
 */
package com.bririnix.gamesdk.api.bean.info;

/**
 * 玩家账号信息
 */
public class Player {
    private final String mOpenId;
    private final String mOpenKey;

    public Player(String openId, String openKey) {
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
