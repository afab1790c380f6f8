/*
 * Process-wide key-value store created once by init and reached through getInstance. put and get
 * are synchronized on the instance, so threads can share it; ProjectManager fills it with the
 * project's params.
 */
package com.bririnix.gamesdk.component.business.cache;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 业务 - 缓存：进程内的键值存储
 * </pre>
 */
public class BaseCache {
    private static volatile BaseCache sInstance;
    /**
     * Set separately from init, and stays null until setApplication is called.
     */
    private Application mApplication;
    private final HashMap<String, Object> mCache = new HashMap<>();

    private BaseCache() {
    }

    /**
     * Creates the cache once; later calls return it. The context is not kept: initialize()
     * hands in the Application through setApplication.
     */
    public static BaseCache init(Context context) {
        if (sInstance == null) {
            synchronized (BaseCache.class) {
                if (sInstance == null) {
                    sInstance = new BaseCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null until init() has run.
     */
    public static BaseCache getInstance() {
        return sInstance;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public synchronized void put(String key, Object value) {
        // A repeated key replaces the earlier value; get returns null for a key never put.
        mCache.put(key, value);
    }

    public synchronized Object get(String key) {
        return mCache.get(key);
    }
}
