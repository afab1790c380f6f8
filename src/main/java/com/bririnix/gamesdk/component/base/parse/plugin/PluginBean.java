/*
 * Plug-in config entry that adds a required "name" to the shared class name and params.
 */
package com.bririnix.gamesdk.component.base.parse.plugin;

import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 插件配置
 * </pre>
 */
public class PluginBean extends ConfigCommonBean {
    private final String mPluginName;

    public PluginBean(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        // getString throws JSONException when "name" is absent, so the whole entry fails to parse.
        mPluginName = jsonObject.getString("name");
    }

    public String getPluginName() {
        return mPluginName;
    }
}
