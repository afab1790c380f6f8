/*
 * Singleton that forwards application lifecycle hooks to the SDK's cache, project, channel,
 * analysis and plugin managers in a fixed order, and holds an initialization flag.
 * attachBaseContext must run before initialize, because initialize uses manager instances set up
 * there. setInitState mirrors the flag into the cache.
 */
package com.bririnix.gamesdk.module.unify.init;

import android.app.Application;
import android.content.Context;

import com.bririnix.gamesdk.component.base.parse.analysis.AnalysisManager;
import com.bririnix.gamesdk.component.base.parse.channel.ChannelManager;
import com.bririnix.gamesdk.component.base.parse.plugin.PluginManager;
import com.bririnix.gamesdk.component.base.parse.project.ProjectManager;
import com.bririnix.gamesdk.component.business.cache.BaseCache;

public class InitManager {

    private final static String TAG = "InitManager";

    /**
     * Volatile plus the second null check inside the lock makes double-checked locking create only
     * one instance.
     */
    private volatile static InitManager sInstance = null;
    /**
     * Static and held only in memory; getInitState reads this field, not the cached value.
     */
    private static boolean initState = false;

    private InitManager() {
    }

    public static InitManager getInstance() {
        if (sInstance == null) {
            synchronized (InitManager.class) {
                if (sInstance == null) {
                    sInstance = new InitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 介入程序生命周期方法attachBaseContext
     */
    public void attachBaseContext(Context base) {
        BaseCache.init(base); // Cache的初始化
        ProjectManager.init(base); // Project的初始化
        ChannelManager.init(base); // Channel的初始化
        AnalysisManager.init(base); // Analysis的初始化
        // Each manager's init runs before its appAttachBaseContext, which is called on the
        // instance init produced.
        AnalysisManager.getInstance().appAttachBaseContext(base); // 调用attachBaseContext()

        PluginManager.init(base); // Plugin的初始化
        PluginManager.getInstance().appAttachBaseContext(base); // 调用attachBaseContext()
    }

    /**
     * 介入程序生命周期方法initialize
     */
    public void initialize(Application application) {
        // Needs the cache instance created by BaseCache.init in attachBaseContext.
        BaseCache.getInstance().setApplication(application); // 注册Application
        AnalysisManager.getInstance().appInitialize(application);
        PluginManager.getInstance().appInitialize(application);
    }

    public void setInitState(boolean value) {
        initState = value;
        // Stored as a boolean under the "is_init" key each time the flag is set.
        BaseCache.getInstance().put("is_init", initState);
    }

    public boolean getInitState() {
        return initState;
    }
}
