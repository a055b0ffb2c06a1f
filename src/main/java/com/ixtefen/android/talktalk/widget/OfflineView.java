/*
 * Overlay shown while content is offline or loading: it scrolls a wide loading drawable leftwards
 * in a loop, can show a tip text, and can fill a background image with a blurred copy of a
 * downloaded picture. init() must run once loadingImage is assigned, as it dereferences it and
 * builds the handler, the scroll runnable and the fade. show() starts the scroll on the main
 * looper and makes the view visible; hide() stops it, fades the view out and clears the shown flag
 * that the fade's end checks. Below Lollipop there is no scroll runnable, so show() and hide()
 * only change visibility.
 */
package com.ixtefen.android.talktalk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.ImageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

public class OfflineView extends RelativeLayout {
    /**
     * Both sizes are converted from dp to pixels once, when the class loads. padding is added to
     * maxOffset, so at the wrap point the drawable's right edge still sits that many pixels past
     * the screen's right edge.
     */
    private static final int padding = DisplayMetricsUtil.dpToPx(10);
    private static final int scrollStep = DisplayMetricsUtil.dpToPx(1);

    TextView tipText;
    ImageView loadingImage, backgroundImage;

    /**
     * maxOffset is the most negative horizontal offset, in pixels, before the scroll wraps;
     * currentOffset counts down from 0 by scrollStep each tick.
     */
    private int maxOffset;
    private int currentOffset;

    /**
     * Dismissed by hide() whenever it is set.
     */
    private PopupWindow popup;
    private Animation fadeAnimation;

    private Handler handler;
    private Runnable scrollRunnable;
    private Matrix imageMatrix;
    /**
     * True between show() and hide(); read when the fade ends, so a show() during the fade keeps
     * the view visible.
     */
    private boolean shown = false;

    public OfflineView(Context context) {
        super(context);
    }

    public OfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfflineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OfflineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must be called once, after loadingImage is assigned; the handler is tied to the main looper
     * so the scroll ticks and the view changes they make run on the UI thread.
     */
    protected void init() {
        handler = new Handler(Looper.getMainLooper());
        startLoadingScroll();

        // Alpha goes from fully opaque to transparent, accelerating toward the end.
        fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setInterpolator(new AccelerateInterpolator());
        // Fade waits 1s then runs 1s; at its end the view becomes INVISIBLE unless shown again.
        fadeAnimation.setStartOffset(1000);
        fadeAnimation.setDuration(1000);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!shown) {
                    setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scroll loop when the view leaves the window; show() must be called again to
        // restart it.
        if (handler != null && scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }
    }

    private void startLoadingScroll() {
        // Before Lollipop the drawable is never set and scrollRunnable stays null, so the loading
        // area is only a translucent tint and show() and hide() skip scrolling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            loadingImage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_30));
            return;
        }

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick moves the image one step left; once the offset reaches maxOffset the
                // matrix is reset and the cycle restarts at 0. Example: screen 1080 px, drawable
                // 2000 px, padding 30 px give maxOffset -890, so with 3 px steps the image scrolls
                // for about 297 ticks, roughly 6 s at 20 ms per tick, then jumps back.
                currentOffset -= scrollStep;
                imageMatrix = loadingImage.getImageMatrix();

                if (currentOffset <= maxOffset) {
                    currentOffset = 0;
                    imageMatrix.reset();
                } else {
                    imageMatrix.postTranslate(-scrollStep, 0);
                }

                loadingImage.setImageMatrix(imageMatrix);
                loadingImage.invalidate();
                // Reposts itself every 20 ms until removeCallbacks runs in hide() or
                // onDetachedFromWindow().
                handler.postDelayed(scrollRunnable, 20);
            }
        };

        Drawable loadingRes = ContextCompat.getDrawable(getContext(), R.drawable.loading_bg);
        // Without the drawable maxOffset stays 0, so every tick resets the matrix and the image
        // never moves.
        if (loadingRes == null) {
            Logger.error("Cannot find loading resource");
        } else {
            loadingImage.setImageDrawable(loadingRes);
            maxOffset = DisplayMetricsUtil.getScreenWidth() - loadingRes.getIntrinsicWidth() + padding;
            currentOffset = 0;
        }
    }

    /**
     * Held in a field so the Picasso target stays reachable while the load is in flight; each
     * setIcon call replaces it.
     */
    private Target iconTarget;

    public void setIcon(String url) {
        // A null or empty URL leaves the background image as it is.
        if (!TextUtils.isEmpty(url)) {
            iconTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Below Jelly Bean MR1 no blur is done; the raw bitmap is shown at 20% opacity
                    // instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        Logger.error("Cannot blur image");
                        backgroundImage.setImageBitmap(bitmap);
                        backgroundImage.setAlpha(0.2f);
                    } else {
                        // Blur runs in the background; the continuation runs on Task.UI_THREAD_EXECUTOR. A null result
                        // falls back to the faded unblurred bitmap.
                        Task.callInBackground(new Callable<Bitmap>() {
                            @Override
                            public Bitmap call() throws Exception {
                                return ImageUtils.blurBitmap(getContext(), bitmap, 10);
                            }
                        }).continueWith(new Continuation<Bitmap, Void>() {
                            @Override
                            public Void then(Task<Bitmap> task) throws Exception {
                                if (task.getResult() != null) {
                                    backgroundImage.setImageBitmap(task.getResult());
                                } else {
                                    backgroundImage.setImageBitmap(bitmap);
                                    backgroundImage.setAlpha(0.2f);
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {

                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            };

            // The download is resized to a quarter of the screen's width and height, never
            // enlarging a smaller image, which also keeps the blur input small; load failures are
            // ignored.
            Picasso.with(getContext())
                .load(url)
                .resize(DisplayMetricsUtil.getScreenWidth() / 4,
                    DisplayMetricsUtil.getScreenHeight() / 4)
                .onlyScaleDown()
                .into(iconTarget);
        }
    }

    public void show() {
        // A fade from an earlier hide() is stopped, and its end no longer hides the view.
        shown = true;
        // shown is set before clearing, so any end callback fired by clearAnimation sees true and
        // leaves the view visible.
        clearAnimation();
        setVisibility(View.VISIBLE);
        if (handler != null && scrollRunnable != null) {
            handler.post(scrollRunnable);
        }
        Logger.info("show offline view");
    }

    public void hide() {
        // The scroll stops at once, while the fade takes the next two seconds; the popup is
        // dismissed right away.
        if (handler != null && scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }

        // A view that is not visible gets no fade.
        if (getVisibility() == View.VISIBLE) {
            startAnimation(fadeAnimation);
            Logger.info("hide offline view");
        }

        if (popup != null) {
            popup.dismiss();
        }
        // Cleared last; the fade's end checks this flag about two seconds later.
        shown = false;
    }

    /**
     * INVISIBLE keeps the tip's space in the layout, unlike GONE.
     */
    public void hideLoadingTip() {
        tipText.setVisibility(INVISIBLE);
    }

    public void setLoadingTip(String message) {
        tipText.setVisibility(VISIBLE);
        tipText.setText(message);
    }
}
