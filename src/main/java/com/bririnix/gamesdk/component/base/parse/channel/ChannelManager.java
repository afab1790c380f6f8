/*
 * Loads the one channel implementation named in an assets JSON file and keeps it for the process.
 * init builds the manager once and parses the file in the constructor; InvokeGetInstance then
 * creates the named class by reflection and hands it its bean. Any read or parse failure is logged
 * and leaves the channel null, so getChannel's callers must cope with null.
 */
package com.bririnix.gamesdk.component.base.parse.channel;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.gamesdk.component.base.parse.common.InvokeGetInstance;
import com.bririnix.gamesdk.component.base.utils.FileUtil;
import com.bririnix.gamesdk.component.base.utils.LogUtil;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 渠道管理类
 * </pre>
 */
public class ChannelManager {
    private static final String TAG = "ChannelManager";
    private static final String CHANNEL_CONFIG = "mch_gamesdk_channel_config.json";
    /**
     * volatile, so the double-checked init publishes a fully built manager to other threads.
     */
    private static volatile ChannelManager channelManager;
    private Channel mChannel;

    private ChannelManager(Context context) {
        // Parsing runs inside the constructor, so the file is read once, on the first init.
        parse(context, CHANNEL_CONFIG);
    }

    /**
     * Like PluginManager.init: only the first call's context is used.
     */
    public static ChannelManager init(Context context) {
        if (ChannelManager.channelManager == null) {
            synchronized (ChannelManager.class) {
                if (ChannelManager.channelManager == null) {
                    ChannelManager.channelManager = new ChannelManager(context);
                }
            }
        }
        return channelManager;
    }

    /**
     * Returns null until init() has run.
     */
    public static ChannelManager getInstance() {
        return channelManager;
    }

    /**
     * The file holds one JSON object naming the channel's class and alias.
     */
    private void parse(Context context, String fileName) {
        String json = FileUtil.readAssetsFile(context, fileName);
        // FileUtil returns null for a missing or unreadable file and "" for an empty one; both
        // skip parsing.
        if (!TextUtils.isEmpty(json)) {
            try {
                ChannelBean channelBean = new ChannelBean(new JSONObject(json));
                LogUtil.debug_i(TAG, fileName + " parse: \n" + channelBean.toString());
                mChannel = new InvokeGetInstance<Channel>().invokeGetInstance(channelBean);
            } catch (Exception e) {
                LogUtil.e(TAG, fileName + " parse exception.");
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, fileName + " parse is blank");
        }
    }

    /**
     * Null when the config is missing or names no usable class.
     */
    public Channel getChannel() {
        return mChannel;
    }
}
