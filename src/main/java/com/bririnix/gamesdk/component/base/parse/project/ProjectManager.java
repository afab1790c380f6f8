/*
 * Loads the project implementation named in an assets JSON file and keeps it for the process. init
 * builds the manager once and parses the file in the constructor. The project's params are copied
 * into BaseCache, then the named class is created by reflection through InvokeGetInstance. Any
 * failure is logged and leaves the project null.
 */
package com.bririnix.gamesdk.component.base.parse.project;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.gamesdk.component.base.parse.common.InvokeGetInstance;
import com.bririnix.gamesdk.component.base.utils.FileUtil;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.bririnix.gamesdk.component.business.cache.BaseCache;

import org.json.JSONObject;

import java.util.Map;

/**
 * <pre>
 *     desc   : 组件 - 解析 - 工程管理类
 * </pre>
 */
public class ProjectManager {
    private static final String TAG = "ProjectManager";
    private static final String PROJECT_CONFIG = "mch_gamesdk_project_config.json";
    /**
     * volatile, so the double-checked init publishes a fully built manager to other threads.
     */
    private static volatile ProjectManager projectManager;
    private Project mProject;

    private ProjectManager(Context context) {
        parse(context, PROJECT_CONFIG);
    }

    /**
     * Like PluginManager.init: only the first call's context is used.
     */
    public static ProjectManager init(Context context) {
        if (ProjectManager.projectManager == null) {
            synchronized (ProjectManager.class) {
                if (ProjectManager.projectManager == null) {
                    ProjectManager.projectManager = new ProjectManager(context);
                }
            }
        }
        return projectManager;
    }

    /**
     * Returns null until init() has run.
     */
    public static ProjectManager getInstance() {
        return projectManager;
    }

    /**
     * The file holds one JSON object. Its params go into BaseCache, where
     * Project.getConfigInfo reads them.
     */
    private void parse(Context context, String fileName) {
        String json = FileUtil.readAssetsFile(context, fileName);
        // FileUtil returns null for a missing or unreadable file and "" for an empty one; both
        // skip parsing.
        if (!TextUtils.isEmpty(json)) {
            try {
                ProjectBean projectBean = new ProjectBean(new JSONObject(json));
                LogUtil.debug_i(TAG, fileName + " parse: \n" + projectBean.toString());
                // Params reach the cache before the class is created, so they stay readable even
                // when no project can be made. BaseCache must already be initialized: getInstance
                // returns null before init, and the resulting NullPointerException is caught
                // below, which leaves the project null.
                for (Map.Entry<String, String> param : projectBean.getParams().entrySet()) {
                    // A key already in the cache is overwritten by the project's value.
                    BaseCache.getInstance().put(param.getKey(), param.getValue());
                }
                // If the class fails, null is returned here, yet the params copied above remain in
                // the cache.
                mProject = new InvokeGetInstance<Project>().invokeGetInstance(projectBean);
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
    public Project getProject() {
        return mProject;
    }
}
