/*
 * Maintains a full-screen FrameLayout overlaid on an activity's content, plus a back stack of
 * android.app fragments hosted inside it. Adding the container also pushes an empty root fragment
 * under a fixed back-stack name, so removal can pop that entry and everything above it in one
 * call. The lifecycle forwarders keep a static visibility flag. If removal finds no container or
 * the activity not shown, it is deferred and retried from onResume. All state is static, so it is
 * shared by every activity that calls in.
 */
package com.bririnix.gamesdk.component.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.gamesdk.component.base.fragment.BaseFragment;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.bririnix.gamesdk.component.base.utils.ResourcesUtil;

public class GameFragmentContainerUtils {

    private final static String TAG = "GameFragmentContainerUtils";

    private final static String FRAGMENT_STACK_ROOT_NAME = "fragment_stack_root_name";

    /**
     * Set true by onStart, onRestart and onResume, and false by onPause, onStop and
     * onSaveInstanceState; removal runs only while it is true.
     */
    private static boolean isShow; // 当前activity是否可见
    /**
     * Set when a removal was skipped, and consumed by the next onResume.
     */
    private static boolean isNeedAgainRemoveFragment;

    public static void onStart(Activity activity) {
        isShow = true;
    }

    public static void onRestart(Activity activity) {
        isShow = true;
    }

    public static void onResume(Activity activity) {
        isShow = true;
        // If the container is still absent, the retried removal sets the flag again, so it retries
        // on every resume until it succeeds.
        if (isNeedAgainRemoveFragment) { // 之前调用removeFragmentContainerFromGameActivity()时未生效，重新移除
            isNeedAgainRemoveFragment = false;
            removeFragmentContainerFromGameActivity(activity);
        }
    }

    public static void onPause(Activity activity) {
        isShow = false;
    }

    public static void onStop(Activity activity) {
        isShow = false;
    }

    public static void onSaveInstanceState(Activity activity) {
        isShow = false;
    }

    /**
     * Resolved by resource name at runtime, so both lookups and fragment transactions depend on
     * the inflated layout containing a view with this name.
     */
    private static int getContainerId(Activity activity) {
        return ResourcesUtil.findViewIdWithName(activity, "com_bririnix_gamesdk_game_activity_fragment_container");
    }

    // 在GameActivity中插入一个FrameLayout容器
    public static void addFragmentContainerToGameActivity(Activity activity) {
        FrameLayout containerLayout = activity.findViewById(getContainerId(activity));
        // An existing container means it was already added, so returning avoids a second overlay
        // and a second root fragment.
        if (containerLayout != null) {
            return;
        }
        int mainLayoutId = ResourcesUtil.findLayoutIdWithName(activity, "com_bririnix_gamesdk_component_game_fragment_container_layout");
        FrameLayout mainLayout = (FrameLayout) LayoutInflater.from(activity).inflate(mainLayoutId, null);
        // Inflating with no parent and then adding with MATCH_PARENT places the container over the
        // whole existing content view.
        activity.addContentView(mainLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LogUtil.debug_d(TAG, "addFragmentContainerToGameActivity: addContentView");
        // The empty root fragment marks the bottom of this stack for the inclusive pop in
        // removeFragmentContainerFromGameActivity.
        addFragmentToContainerLayout(activity, new Fragment(), FRAGMENT_STACK_ROOT_NAME);
    }

    // 将容器FrameLayout从GameActivity中移除，不可见时推迟到onResume()
    public static void removeFragmentContainerFromGameActivity(final Activity activity) {
        final FrameLayout containerLayout = activity.findViewById(getContainerId(activity));
        if (containerLayout != null && isShow) {
            isNeedAgainRemoveFragment = false;
            // Inclusive pop undoes the root entry and every transaction added to the back stack
            // after it.
            activity.getFragmentManager().popBackStack(FRAGMENT_STACK_ROOT_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ViewGroup parent = (ViewGroup) containerLayout.getParent();
            LogUtil.debug_d(TAG, "removeFragmentContainerFromGameActivity: removeView");
            if (parent != null) {
                parent.removeView(containerLayout);
            }
        } else {
            // Reached both when the container is missing and when the activity is not shown.
            isNeedAgainRemoveFragment = true;
        }
    }

    /**
     * Removes one fragment by tag; this remove is not itself added to the back stack, and the
     * container view stays in place.
     */
    public static void removeFragmentContainerFromGameActivity(Activity activity, String tag) {
        FrameLayout containerLayout = activity.findViewById(getContainerId(activity));
        if (containerLayout != null) {
            Fragment preFragment = activity.getFragmentManager().findFragmentByTag(tag);
            if (preFragment != null) {
                activity.getFragmentManager().beginTransaction().remove(preFragment).commitAllowingStateLoss();
            }
        }
    }

    // 将Fragment添加到容器FrameLayout中
    public static void addFragmentToContainerLayout(Activity activity, Fragment effectFragment, String tag) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
        // When the tag is already present, the passed fragment is ignored.
        if (targetFragment != null) { // 已经添加则直接显示出来
            fragmentTransaction.show(targetFragment);
        } else { // 未添加则将传入的Fragment添加到Stack中
            fragmentTransaction.add(getContainerId(activity), effectFragment, tag);
            // The back-stack entry name equals the tag, matching how the root entry is named and
            // popped.
            fragmentTransaction.addToBackStack(tag);
        }
        // Allows committing after state was saved without an exception, at the risk of this
        // transaction being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static boolean onFragmentBackPressed(Activity activity) {
        // Finds the most recently added fragment in the container; when only the plain root
        // fragment remains, the result is false.
        Fragment topFragment = activity.getFragmentManager().findFragmentById(getContainerId(activity));
        if (topFragment != null) {
            LogUtil.debug_d(TAG, "current top fragment is " + topFragment.getClass().getSimpleName());
            if (topFragment instanceof BaseFragment) {
                return ((BaseFragment) topFragment).onBackPressed();
            }
        }
        return false;
    }
}
