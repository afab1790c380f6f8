/*
 * Loads the plugin list once from a JSON asset and relays lifecycle callbacks to every loaded
 * plugin. init builds the single instance with double-checked locking. Its constructor parses the
 * asset, turning each array entry into a PluginBean, then into a Plugin via InvokeGetInstance,
 * stored under the plugin name. getInstance returns null until init has run. Each relay method
 * walks the map and calls the same method on every plugin. HashMap order is unspecified, so
 * plugins get callbacks in no fixed order.
 */
package com.bririnix.gamesdk.component.base.parse.plugin;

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

/**
 * <pre>
 *     desc   : 组件 - 解析 - 插件管理类
 * </pre>
 */
public class PluginManager implements LifeCycleInterface {
    private static final String TAG = "PluginManager";
    /**
     * Asset name handed to FileUtil.readAssetsFile by the constructor's parse call.
     */
    private static final String PLUGIN_CONFIG = "mch_gamesdk_plugin_config.json";
    /**
     * volatile so a thread reading it outside the lock never sees a half-built instance in the
     * double-checked init.
     */
    private static volatile PluginManager pluginManager;
    /**
     * Keyed by plugin name and filled only during construction, so the set of plugins is fixed
     * after init.
     */
    private HashMap<String, Plugin> mPluginHashMaps = new HashMap<>();

    /**
     * Private, so only init can build the manager. Parsing runs inside init's lock, once per
     * process.
     */
    private PluginManager(Context context) {
        parse(context, PLUGIN_CONFIG);
    }

    /**
     * Only the first caller's context is used for parsing; later calls ignore their argument and
     * return the existing instance.
     */
    public static PluginManager init(Context context) {
        // The outer check skips locking once the instance exists. The inner check stops a second
        // thread that waited on the lock from building another.
        if (PluginManager.pluginManager == null) {
            synchronized (PluginManager.class) {
                if (PluginManager.pluginManager == null) {
                    PluginManager.pluginManager = new PluginManager(context);
                }
            }
        }
        return pluginManager;
    }

    /**
     * Returns null before init; Project's lifecycle methods call through this without a check.
     */
    public static PluginManager getInstance() {
        return pluginManager;
    }

    private void parse(Context context, String fileName) {
        // TextUtils.isEmpty treats null and "" alike, so an absent or empty asset takes the
        // warning branch and leaves the map empty.
        String json = FileUtil.readAssetsFile(context, fileName);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The asset must be a top-level JSON array. An object or malformed text throws
                // JSONException, which the catch below handles.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    PluginBean pluginBean = new PluginBean(jsonObject);
                    LogUtil.debug_i(TAG, fileName + " parse: \n" + pluginBean.toString());
                    // A null result is skipped, so that entry is dropped without a message beyond
                    // the debug log above.
                    Plugin plugin = new InvokeGetInstance<Plugin>().invokeGetInstance(pluginBean);
                    if (plugin != null) {
                        // A repeated plugin name overwrites the earlier plugin; HashMap also
                        // accepts a null name as a key.
                        this.mPluginHashMaps.put(pluginBean.getPluginName(), plugin);
                    }
                }
            } catch (Exception e) {
                // One bad entry stops the loop. Plugins stored before it stay loaded, and later
                // entries are never read.
                LogUtil.e(TAG, fileName + " parse exception.");
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, fileName + " parse is blank");
        }
    }

    /**
     * Returns null for a name that was never loaded.
     */
    public Plugin getPlugin(String pluginName) {
        return this.mPluginHashMaps.get(pluginName);
    }

    /**
     * Application-level hooks are relayed the same way. With no plugins loaded, the loop does
     * nothing.
     */
    public void appAttachBaseContext(Context base) {
        for (String s : this.mPluginHashMaps.keySet()) {
            // Each value is looked up again by key. Only non-null plugins are stored, so the null
            // check is only a guard.
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.appAttachBaseContext(base);
            }
        }
    }

    public void appInitialize(Application context) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.appInitialize(context);
            }
        }
    }

    /**
     * Each activity callback below follows the same pattern: visit every key and forward the
     * arguments unchanged to that plugin.
     */
    @Override
    public void attachBaseContext(Context base) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.attachBaseContext(base);
            }
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onCreate(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onStart(activity);
            }
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onRestart(activity);
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onResume(activity);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onPause(activity);
            }
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onStop(activity);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onDestroy(activity);
            }
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onNewIntent(activity, intent);
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onWindowFocusChanged(activity, hasFocus);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onConfigurationChanged(activity, newConfig);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        for (String s : this.mPluginHashMaps.keySet()) {
            Plugin plugin = this.mPluginHashMaps.get(s);
            if (plugin != null) {
                plugin.onSaveInstanceState(activity, outState);
            }
        }
    }
}
