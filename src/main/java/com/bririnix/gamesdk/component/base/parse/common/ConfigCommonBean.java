/*
 * Parses the fields every config entry shares: a class name and a flat map of string params.
 * Subclasses add their own keys, and InvokeGetInstance uses the bean to create and configure the
 * named class.
 */
package com.bririnix.gamesdk.component.base.parse.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 配置项：类名与参数
 * </pre>
 */
public class ConfigCommonBean {
    private final String mClassName;
    private final HashMap<String, String> mParams = new HashMap<>();

    /**
     * "class_name" is required; "params", an object of strings, is optional.
     */
    public ConfigCommonBean(JSONObject jsonObject) throws JSONException {
        mClassName = jsonObject.getString("class_name");
        // optJSONObject returns null when "params" is absent or not an object, which leaves the
        // map empty.
        JSONObject params = jsonObject.optJSONObject("params");
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mParams.put(key, params.getString(key));
            }
        }
    }

    public String getClassName() {
        return mClassName;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show in this bean.
     */
    public HashMap<String, String> getParams() {
        return mParams;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{className=" + mClassName + ", params=" + mParams + "}";
    }
}
