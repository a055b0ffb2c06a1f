/*
 * ProgressBar that keeps the requested visibility in shouldShow and applies it through delayed
 * runnables, so a show appears 500 ms later and a hide waits until the bar has been visible for
 * 500 ms. showTime holds the uptime at which showRunnable made it visible, or -1 when it was not
 * shown that way. Runnables are only posted while attached; attaching posts a pending show again
 * and detaching cancels both runnables.
 */
package com.ixtefen.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CompatLoadingProgressBar extends ProgressBar {

    private boolean attached = false;

    private long showTime = -1;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
            showTime = -1;
        }
    };

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showTime = SystemClock.uptimeMillis();
            setVisibility(VISIBLE);
        }
    };

    private boolean shouldShow;

    public CompatLoadingProgressBar(Context context) {
        this(context, null, 0);
    }

    public CompatLoadingProgressBar(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CompatLoadingProgressBar(Context context, AttributeSet attr,
            int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // Starts from the visibility set in the layout, so a bar declared visible counts as a show
        // request.
        shouldShow = getVisibility() == VISIBLE;

        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(getContext().getResources()
                    .getDimension(ResIds.Dimen.compat_progress_bar_elevation));
        }

        if (getParent() != null) {
            getParent().bringChildToFront(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;

        if (shouldShow && getVisibility() != VISIBLE) {
            postDelayed(showRunnable, 500L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
        // Both runnables were just cancelled, so a hide still waiting out its 500 ms is applied at
        // once.
        if (!shouldShow && showTime != -1) {
            setVisibility(GONE);
        }
        showTime = -1L;
    }

    // once shown, the bar stays visible for at least 500 ms
    public void hide() {
        if (shouldShow) {
            shouldShow = false;
            if (attached) {
                removeCallbacks(showRunnable);
            }
            // Example: shown at 1000 ms and hidden at 1200 ms gives diff 200, so hideRunnable runs
            // 300 ms later.
            long diff = SystemClock.uptimeMillis() - showTime;
            if (showTime != -1L && diff < 500L) {
                postDelayed(hideRunnable, 500L - diff);
            } else {
                setVisibility(GONE);
                showTime = -1L;
            }
        }
    }

    // the bar appears only after a 500 ms delay
    public void show() {
        if (!shouldShow) {
            shouldShow = true;
            if (attached) {
                removeCallbacks(hideRunnable);
                // A bar already made visible by showRunnable needs no new post.
                if (showTime == -1) {
                    postDelayed(showRunnable, 500L);
                }
            }
        }
    }
}
