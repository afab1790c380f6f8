/*
 * Loads the list of analytics integrations from a JSON asset, creates each one through
 * InvokeGetInstance, and keeps them in a map keyed by integration name. The single instance is
 * made by init with a Context and read later through getInstance, which returns null until init
 * has run. Each application and activity lifecycle call it receives is passed on to every stored
 * Analysis in turn. getAdvertisingData merges each integration's advertising string into one JSON
 * object. The map is filled only while the constructor parses the asset; the other methods only
 * read it.
 */
package com.bririnix.gamesdk.component.base.parse.analysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.bririnix.gamesdk.component.base.interfaces.LifeCycleInterface;
import com.bririnix.gamesdk.component.base.parse.common.InvokeGetInstance;
import com.bririnix.gamesdk.component.base.utils.FileUtil;
import com.bririnix.gamesdk.component.base.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalysisManager implements LifeCycleInterface {

    /**
     * Asset file expected to hold a JSON array with one object per integration.
     */
    private static final String ANALYSIS_CONFIG = "mch_gamesdk_analysis_config.json";
    private static final String TAG = "AnalysisManager";

    /**
     * volatile so that the double-checked locking in init publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AnalysisManager sAnalysisManager;
    /**
     * HashMap iteration order is unspecified, so integrations receive callbacks in no fixed order;
     * a later config entry with the same name replaces an earlier one.
     */
    private HashMap<String, Analysis> mAnalysisHashMaps = new HashMap<>();

    /**
     * The config is parsed only here, so it is read once, when the singleton is first created.
     */
    private AnalysisManager(Context pContext) {
        parse(pContext, ANALYSIS_CONFIG);
    }

    /**
     * Only the first call's Context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AnalysisManager init(Context pContext) {
        if (sAnalysisManager == null) {
            synchronized (AnalysisManager.class) {
                if (sAnalysisManager == null) {
                    sAnalysisManager = new AnalysisManager(pContext);
                }
            }
        }
        return sAnalysisManager;
    }

    public static AnalysisManager getInstance() {
        return sAnalysisManager;
    }

    private void parse(Context pContext, String pAnalysisConfigFileName) {
        String tConfig = FileUtil.readAssetsFile(pContext, pAnalysisConfigFileName);
        // An empty or missing config only logs a warning and leaves the map empty, so every
        // forward does nothing and getAdvertisingData yields an empty object under its key.
        if (!TextUtils.isEmpty(tConfig)) {
            try {
                // The try wraps the whole loop, so a malformed entry stops parsing at that point
                // while the entries before it stay in the map.
                JSONArray tArray = new JSONArray(tConfig);
                AnalysisBean tAnalysisBean;
                for (int i = 0; i < tArray.length(); i++) {
                    tAnalysisBean = new AnalysisBean(tArray.getJSONObject(i));
                    LogUtil.debug_i(TAG, pAnalysisConfigFileName + " parse: \n" + tAnalysisBean.toString());
                    InvokeGetInstance<Analysis> tGetInstance = new InvokeGetInstance<>();
                    Analysis tAnalysis = tGetInstance.invokeGetInstance(tAnalysisBean);
                    // An entry whose instance could not be created is skipped rather than stored
                    // as null.
                    if (tAnalysis != null) {
                        mAnalysisHashMaps.put(tAnalysisBean.getAnalysisName(), tAnalysis);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, pAnalysisConfigFileName + " parse exception.");
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, pAnalysisConfigFileName + " parse is blank");
        }
    }

    /**
     * Returns null for a name that was not in the config or whose instance could not be created.
     */
    public Analysis getAnalysis(String pAnalysisName) {
        return mAnalysisHashMaps.get(pAnalysisName);
    }

    /**
     * Example: integrations x and y that both return "{}" yield advertising_data =
     * {"x":"{}","y":"{}"}; each value is stored as a string, so the inner JSON is quoted text, not
     * a nested object.
     */
    public HashMap<String, String> getAdvertisingData() {
        HashMap<String, String> tHashMap = new HashMap<>();
        HashMap<String, String> tStringHashMap = new HashMap<>();
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tStringHashMap.put(key, tAnalysis.getAdvertisingData());
            }
        }
        tHashMap.put("advertising_data", new JSONObject(tStringHashMap).toString());
        return tHashMap;
    }


    /**
     * Application-level hooks, distinct from the activity-level attachBaseContext further down;
     * each integration receives them in map order.
     */
    public void appAttachBaseContext(Context pContext) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.appAttachBaseContext(pContext);
            }
        }
    }

    public void appInitialize(Application pApplication) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.appInitialize(pApplication);
            }
        }
    }

    @Override
    public void attachBaseContext(Context pContext) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.attachBaseContext(pContext);
            }
        }
    }

    @Override
    public void onCreate(Activity pActivity, Bundle savedInstanceState) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onCreate(pActivity, savedInstanceState);
            }
        }
    }

    @Override
    public void onStart(Activity pActivity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onStart(pActivity);
            }
        }
    }

    @Override
    public void onRestart(Activity pActivity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onRestart(pActivity);
            }
        }
    }

    @Override
    public void onResume(Activity pActivity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onResume(pActivity);
            }
        }
    }

    @Override
    public void onPause(Activity pActivity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onPause(pActivity);
            }
        }
    }

    @Override
    public void onStop(Activity pActivity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onStop(pActivity);
            }
        }
    }

    @Override
    public void onDestroy(Activity pActivity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onDestroy(pActivity);
            }
        }
    }

    @Override
    public void onNewIntent(Activity pActivity, Intent pIntent) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onNewIntent(pActivity, pIntent);
            }
        }
    }

    @Override
    public void onActivityResult(Activity pActivity, int requestCode, int resultCode, Intent data) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onActivityResult(pActivity, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity pActivity, int requestCode, String[] permissions, int[] grantResults) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onRequestPermissionsResult(pActivity, requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(Activity pActivity, boolean hasFocus) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onWindowFocusChanged(pActivity, hasFocus);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Activity pActivity, Configuration pNewConfig) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onConfigurationChanged(pActivity, pNewConfig);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Activity pActivity, Bundle outState) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis tAnalysis = mAnalysisHashMaps.get(key);
            if (tAnalysis != null) {
                tAnalysis.onSaveInstanceState(pActivity, outState);
            }
        }
    }
}
