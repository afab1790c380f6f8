/*
 * Thin wrappers over android.util.Log. i uses the fixed tag MCSDK and the others take the caller's
 * tag; the debug_ variants log at info and debug level on every call.
 */
package com.bririnix.gamesdk.component.base.utils;

import android.util.Log;

/**
 * <pre>
 *     desc   : 组件 - 工具 - 日志
 * </pre>
 */
public class LogUtil {
    private static final String TAG = "MCSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void debug_i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug_d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
