/*
 * Robolectric tests that the manifest's MCApplication boots the SDK from the assets. The project
 * and channel managers must hold the configured classes, and the project's params must be readable
 * through getConfigInfo. Plug-ins and analyses are looked up by their config names, and an entry
 * whose class doesn't exist is skipped without failing the load.
 */
package com.bririnix.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bmxiaomi.StubChannel;
import com.bririnix.gamesdk.api.MCApplication;
import com.bririnix.gamesdk.component.base.parse.analysis.Analysis;
import com.bririnix.gamesdk.component.base.parse.analysis.AnalysisManager;
import com.bririnix.gamesdk.component.base.parse.channel.ChannelManager;
import com.bririnix.gamesdk.component.base.parse.plugin.Plugin;
import com.bririnix.gamesdk.component.base.parse.plugin.PluginManager;
import com.bririnix.gamesdk.component.base.parse.project.Project;
import com.bririnix.gamesdk.component.base.parse.project.ProjectManager;
import com.bririnix.gamesdk.module.unify.UnifyProject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up from the manifest's MCApplication, and what it loads from the assets (the plug-in and
 * analysis configs are test-only and name the classes below).
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    /**
     * Records lifecycle calls, so the test can see that loading ran appInitialize.
     */
    public static class RecordingPlugin extends Plugin {
        public final List<String> mCalls = new ArrayList<>();

        @Override
        public void appInitialize(Application context) {
            mCalls.add("appInitialize");
        }

        @Override
        public void onResume(Activity activity) {
            mCalls.add("onResume");
        }
    }

    /**
     * Supplies fixed advertising data, so its entry in the combined result can be checked.
     */
    public static class RecordingAnalysis extends Analysis {
        public final List<String> mCalls = new ArrayList<>();

        @Override
        public void onResume(Activity pActivity) {
            mCalls.add("onResume");
        }

        @Override
        public String getAdvertisingData() {
            return "{\"click_id\":\"7\"}";
        }
    }

    @Test
    public void applicationStartsProjectAndChannelFromTheAssets() {
        // Confirms the test runs with the SDK's Application, so start-up has finished before any
        // test method runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MCApplication);
        Project project = ProjectManager.getInstance().getProject();
        assertTrue(project instanceof UnifyProject);
        // The value comes from the project config's params.
        assertEquals("unify", project.getConfigInfo("project_name"));
        assertTrue(ChannelManager.getInstance().getChannel() instanceof StubChannel);
        // The alias is read from the channel config, not from the class.
        assertEquals("bmxiaomi", ChannelManager.getInstance().getChannel().getChannelAlias());
    }

    @Test
    public void pluginsAndAnalysisAreLoadedByNameAndSkipAClassThatIsMissing() throws Exception {
        RecordingPlugin plugin = (RecordingPlugin) PluginManager.getInstance().getPlugin("recorder");
        assertEquals("recorder", plugin.getPluginBean().getPluginName());
        assertTrue(plugin.mCalls.contains("appInitialize"));
        // The config's entry under this name points at a class that doesn't exist; it yields no
        // plug-in, and no exception.
        assertNull(PluginManager.getInstance().getPlugin("missing"));

        assertTrue(AnalysisManager.getInstance().getAnalysis("recorder") instanceof RecordingAnalysis);
        // The "advertising_data" value is a JSON object keyed by analysis name, and holds
        // recorder's string unchanged.
        JSONObject data = new JSONObject(AnalysisManager.getInstance().getAdvertisingData().get("advertising_data"));
        assertEquals("{\"click_id\":\"7\"}", data.getString("recorder"));
    }
}
