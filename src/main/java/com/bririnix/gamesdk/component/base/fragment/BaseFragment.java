/*
 * Base for the SDK's fragments: it adds a back-press hook that subclasses override when they want
 * to consume the press.
 */
package com.bririnix.gamesdk.component.base.fragment;

import android.app.Fragment;

/**
 * <pre>
 *     desc   : 组件 - 界面 - Fragment 基类
 * </pre>
 */
public class BaseFragment extends Fragment {

    /**
     * GameFragmentContainerUtils hands the back press to the top fragment. True means it was
     * consumed here; the base class leaves it to the Activity.
     */
    public boolean onBackPressed() {
        return false;
    }
}
