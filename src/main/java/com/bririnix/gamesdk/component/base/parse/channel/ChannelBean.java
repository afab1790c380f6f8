/*
 * Channel config entry: the shared class name and params, plus an optional alias.
 */
package com.bririnix.gamesdk.component.base.parse.channel;

import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 渠道配置
 * </pre>
 */
public class ChannelBean extends ConfigCommonBean {
    private final String mChannelAlias;

    public ChannelBean(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        // optString falls back to "" when "alias" is absent, so getChannelAlias never returns
        // null.
        mChannelAlias = jsonObject.optString("alias");
    }

    public String getChannelAlias() {
        return mChannelAlias;
    }
}
