/*
 * Robolectric test of GameFragmentContainerUtils on a plain Activity. Adding the container twice
 * still yields a container. A second add under an existing tag keeps the first fragment. The back
 * press goes only to the top fragment, and removal by tag takes a fragment out. Removing the
 * container while paused is deferred until resume, when the back stack is left empty.
 */
package com.bririnix.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import com.bririnix.gamesdk.api.MCSDK;
import com.bririnix.gamesdk.component.base.fragment.BaseFragment;
import com.bririnix.gamesdk.component.ui.GameFragmentContainerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentContainerUtilsTest {

    /**
     * Always consumes the back press, so assertions can tell it from a plain BaseFragment.
     */
    public static class ConsumingFragment extends BaseFragment {
        @Override
        public boolean onBackPressed() {
            return true;
        }
    }

    /**
     * Finds the container by resource name; this returns null once the container is removed.
     */
    private static View container(Activity activity) {
        return activity.findViewById(activity.getResources().getIdentifier(
                "com_bririnix_gamesdk_game_activity_fragment_container", "id", activity.getPackageName()));
    }

    @Test
    public void addsShowsAndRemovesFragmentsAndDefersRemovalWhileHidden() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        MCSDK.getInstance().onResume(activity);

        GameFragmentContainerUtils.addFragmentContainerToGameActivity(activity);
        // Called twice to exercise a repeated add on the same activity.
        GameFragmentContainerUtils.addFragmentContainerToGameActivity(activity);
        assertNotNull(container(activity));
        // Fragment transactions are committed asynchronously; running them now lets the assertions
        // see the result.
        activity.getFragmentManager().executePendingTransactions();
        // Only the root placeholder, which is no BaseFragment, is on top.
        assertFalse(GameFragmentContainerUtils.onFragmentBackPressed(activity));

        Fragment consuming = new ConsumingFragment();
        GameFragmentContainerUtils.addFragmentToContainerLayout(activity, consuming, "consuming");
        activity.getFragmentManager().executePendingTransactions();
        // Same tag again: the assertSame below expects the first fragment to stay registered under
        // it.
        GameFragmentContainerUtils.addFragmentToContainerLayout(activity, new BaseFragment(), "consuming");
        activity.getFragmentManager().executePendingTransactions();
        assertSame(consuming, activity.getFragmentManager().findFragmentByTag("consuming"));
        // consuming is on top, so the press is reported as handled.
        assertTrue(GameFragmentContainerUtils.onFragmentBackPressed(activity));

        Fragment plain = new BaseFragment();
        GameFragmentContainerUtils.addFragmentToContainerLayout(activity, plain, "plain");
        activity.getFragmentManager().executePendingTransactions();
        // A plain BaseFragment on top leaves the press unhandled, even though consuming sits below
        // it.
        assertFalse(GameFragmentContainerUtils.onFragmentBackPressed(activity));
        GameFragmentContainerUtils.removeFragmentContainerFromGameActivity(activity, "plain");
        activity.getFragmentManager().executePendingTransactions();
        assertFalse(plain.isAdded());
        // With plain gone, consuming is on top again.
        assertTrue(GameFragmentContainerUtils.onFragmentBackPressed(activity));

        // While paused, the removal is expected to wait, so the container is still found right
        // after the call.
        controller.pause();
        MCSDK.getInstance().onPause(activity);
        GameFragmentContainerUtils.removeFragmentContainerFromGameActivity(activity);
        assertNotNull(container(activity));
        controller.resume();
        // On resume the deferred removal runs: the container disappears and no back stack entries
        // remain.
        MCSDK.getInstance().onResume(activity);
        activity.getFragmentManager().executePendingTransactions();
        assertNull(container(activity));
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }
}
