/*
 * Looks up view and layout ids by name in the app's own package. getIdentifier returns 0 when no
 * resource of that name exists, so callers must check for 0.
 */
package com.bririnix.gamesdk.component.base.utils;

import android.content.Context;

/**
 * <pre>
 *     desc   : 组件 - 工具 - 按名称查找应用包内的资源 id
 * </pre>
 */
public class ResourcesUtil {

    public static int findViewIdWithName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int findLayoutIdWithName(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
