/*
 * Implemented by classes created from config, so InvokeGetInstance can hand them their parsed
 * bean.
 */
package com.bririnix.gamesdk.component.base.parse.common;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 由配置创建的实例
 * </pre>
 */
public interface ConfigCommon {

    void setConfigBean(ConfigCommonBean configBean);
}
