/*
 * Keeps the content view's first child as tall as the window's visible display frame. A global
 * layout listener is registered on that child; on each layout pass it measures the frame and
 * resizes the child only when the height has changed.
 */
package com.bririnix.gamesdk.component.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * <pre>
 *     desc   : 组件 - 工具 - 全屏 Activity 中 adjustResize 不生效的修正（Android issue 5497）
 * </pre>
 * The content's child gets the height of the visible display frame each time that changes, so
 * the soft keyboard shrinks it even in full screen.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // setContentView must have run first; with no child, getChildAt returns null and the next
        // line throws.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect rect = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(rect);
        // Example: a frame from top 63 to bottom 1080 gives 1017 px usable.
        int usableHeightNow = rect.bottom - rect.top;
        // requestLayout causes another global layout pass, so comparing first stops a resize on
        // every pass. The field starts at 0, so the first pass always applies.
        if (usableHeightNow != mUsableHeightPrevious) {
            ViewGroup.LayoutParams layoutParams = mChildOfContent.getLayoutParams();
            layoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
