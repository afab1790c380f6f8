/*
 * Config entry that adds a required "name" to the shared class name and params. The base fields
 * are parsed first.
 */
package com.bririnix.gamesdk.component.base.parse.analysis;

import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the analysis config: the instance's name beside its class and params.
 */
public class AnalysisBean extends ConfigCommonBean {
    private final String mAnalysisName;

    public AnalysisBean(JSONObject pJsonObject) throws JSONException {
        super(pJsonObject);
        // getString throws JSONException when "name" is absent, so the whole entry fails to parse.
        mAnalysisName = pJsonObject.getString("name");
    }

    public String getAnalysisName() {
        return mAnalysisName;
    }
}
