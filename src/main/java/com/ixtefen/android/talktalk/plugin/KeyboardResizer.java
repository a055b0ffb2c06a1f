/*
 * Keeps the root content child sized to the visible part of the window, so it shrinks when a soft
 * keyboard covers the bottom and grows back when the keyboard goes away. attach builds an instance
 * and registers a global-layout listener on android.R.id.content. On every layout pass the
 * listener measures the visible frame height. Only when that height changed does it rewrite the
 * child's FrameLayout height and request a new layout. Call attach after setContentView, because
 * the constructor reads the content's first child and its layout params.
 */
package com.ixtefen.android.talktalk.plugin;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ixtefen.android.talktalk.plugin.util.UiUtils;

/**
 * Monitors the view tree, and resize the content view in case visible bounds
 * changed.
 */
public class KeyboardResizer {
    private View contentView;
    /**
     * Starts at 0, so the first layout pass that has a non-empty visible frame always applies a
     * height.
     */
    private int lastVisibleHeight;
    private int statusBarHeight = 0;
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Nothing is returned. The anonymous listener references the instance, which keeps it
     * reachable for as long as the view tree observer holds the listener.
     */
    public static void attach(Activity activity) {
        new KeyboardResizer(activity);
    }

    private KeyboardResizer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        this.contentView = content.getChildAt(0);
        // The cast assumes the child sits directly inside a FrameLayout, which
        // android.R.id.content is here. Writes to these params only take effect after
        // requestLayout.
        this.contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        // Below API 21, statusBarHeight stays 0, so the visible height is used without adjustment.
        if (Build.VERSION.SDK_INT >= 21) {
            this.statusBarHeight = UiUtils.getStatusBarHeight(activity);
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        if (usableHeight != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int heightDifference = screenHeight - usableHeight;
            // Quarter-screen threshold, with a 1920 px root: 1000 px visible gives a difference of
            // 920, which is over 480, so the height becomes 1000 plus statusBarHeight. 1850 px
            // visible gives 70, so the height becomes 1920 - statusBarHeight + statusBarHeight =
            // 1920.
            if (heightDifference > screenHeight / 4) {
                // keyboard probably just became visible
                contentLayoutParams.height = screenHeight - heightDifference;
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = screenHeight - statusBarHeight;
            }
            // add the status bar height measured on API 21 and later
            contentLayoutParams.height += statusBarHeight;
            contentView.requestLayout();
            // Stored only after a resize, so repeated layout passes with the same visible height
            // do nothing and the requestLayout call cannot loop.
            lastVisibleHeight = usableHeight;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window's visible display frame. It gets smaller when the keyboard overlaps
        // the window.
        return (r.bottom - r.top);
    }
}
