package com.bririnix.gamesdk.component.base.parse.channel;

/**
 * <pre>
 *     desc   : 组件 - 解析 - Channel 的基类
 * </pre>
 */
public abstract class ChannelListenerImpl {
}
