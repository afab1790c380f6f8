/*
 * Project config entry with only the shared class name and params; it adds no keys of its own.
 */
package com.bririnix.gamesdk.component.base.parse.project;

import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 工程配置
 * </pre>
 */
public class ProjectBean extends ConfigCommonBean {

    public ProjectBean(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }
}
