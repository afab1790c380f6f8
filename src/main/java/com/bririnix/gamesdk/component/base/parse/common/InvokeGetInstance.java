/*
 * Turns a parsed config entry into a live object: it loads the named class, calls the class's
 * no-argument constructor, passes it the bean through ConfigCommon, and returns it as T.
 */
package com.bririnix.gamesdk.component.base.parse.common;

import com.bririnix.gamesdk.component.base.utils.LogUtil;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 按配置的类名创建实例
 * </pre>
 */
public class InvokeGetInstance<T> {
    private static final String TAG = "InvokeGetInstance";

    /**
     * Creates the bean's class with its no-argument constructor and hands it the bean. Returns
     * null, logged, when the class is missing, can't be created or is no ConfigCommon.
     */
    @SuppressWarnings("unchecked")
    public T invokeGetInstance(ConfigCommonBean configBean) {
        try {
            Object instance = Class.forName(configBean.getClassName()).getDeclaredConstructor().newInstance();
            ((ConfigCommon) instance).setConfigBean(configBean);
            // The cast to T is unchecked because of erasure. A class of the wrong type fails only
            // at the caller's assignment, for example inside ChannelManager.parse's try block.
            return (T) instance;
        } catch (Exception e) {
            LogUtil.e(TAG, configBean.getClassName() + " invokeGetInstance exception: " + e);
            return null;
        }
    }
}
