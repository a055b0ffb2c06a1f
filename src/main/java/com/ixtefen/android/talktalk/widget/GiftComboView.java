/*
 * Runs a gift combo. Each sent gift restarts a circular progress bar that fills over about four
 * seconds, while a separate timer posts the gifts sent since its last report to the event bus
 * every half second. When the bar fills, the combo resets and a reset event is posted. It also
 * floats rising, fading "x<n>" numbers in a supplied combo layout. All timers run on one
 * main-thread Handler; initRunnables must run before onGiftSent or startNumberAnimation, which
 * post the runnables it creates, and the progress bar and combo layout must be set first.
 */
package com.ixtefen.android.talktalk.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class GiftComboView extends FrameLayout {

    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable progressRunnable;
    private Runnable reportRunnable;
    private Runnable animationRunnable;

    private EventBusHelper tracker;

    CircularProgressBar progressBar;
    private FrameLayout comboLayout;
    /**
     * Fill level of the countdown bar, from 0 up to 100.
     */
    private float progress = 0;
    /**
     * comboCount counts gifts in the current combo and reportedCount how many of them have been
     * posted; their difference is the size of the next report.
     */
    private int comboCount = 0;
    private int reportedCount = 0;
    /**
     * Next number to float; 0 also marks the animation as idle for startNumberAnimation.
     */
    private int animationIndex = 0;
    private int animationLimit = 0;

    public GiftComboView(Context context) {
        super(context);
    }

    public GiftComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initRunnables() {
        tracker = PluginManager.getInstance().getEventBus();
        progressRunnable = new Runnable() {

            @Override
            public void run() {
                // Adds 0.375 every 15 ms, so filling from 0 to 100 takes 267 ticks, about 4
                // seconds after the last gift.
                progress += (double) 3 / 8;
                progressBar.setProgress(progress);
                // A fill needs about 4 s with no new gift while the reporter ticks every 500 ms,
                // so pending gifts have normally been reported before reset clears the counters.
                if (progress >= 100) {
                    reset();
                    tracker.post(ComboResetEvents.createResetEvent());
                } else {
                    handler.postDelayed(progressRunnable, 15);
                }
            }
        };

        reportRunnable = new Runnable() {
            @Override
            public void run() {
                if (comboCount > reportedCount) {
                    // Posts the batch size and the running total, e.g. three gifts in the first
                    // half second give (3, 3), and two more later give (2, 5).
                    tracker.post(ComboEvents.createComboEvent(comboCount - reportedCount,
                        comboCount));
                    reportedCount = comboCount;
                }
                // Reschedules itself every time; only reset removes it.
                handler.postDelayed(reportRunnable, 500);
            }
        };

        animationRunnable = new Runnable() {
            @Override
            public void run() {
                // Shows each number from the start value up to animationLimit inclusive, one per
                // 100 ms, then goes idle by zeroing the index; e.g. start 3, end 5 shows x3, x4
                // and x5 and stops on the fourth tick.
                if (animationIndex > animationLimit) {
                    animationIndex = 0;
                } else {
                    showFloatingNumber(animationIndex);
                    animationIndex++;
                    handler.postDelayed(animationRunnable, 100);
                }
            }
        };
    }

    public void reset() {
        comboCount = 0;
        progress = 0;
        reportedCount = 0;
        progressBar.setVisibility(INVISIBLE);
        // Stops both timers; the number animation is left to run out.
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(reportRunnable);
    }

    public void onGiftSent() {
        // No gift is counted until a combo layout has been supplied.
        if (comboLayout != null) {

            if (comboCount == 0) { // first time start report runnable
                handler.postDelayed(reportRunnable, 500);
            }

            // Each gift restarts the countdown from empty; removing the pending tick first keeps a
            // single progress loop running.
            progress = 0;
            comboCount++;
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(0);
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    public void setComboLayout(FrameLayout comboLayout) {
        this.comboLayout = comboLayout;
    }

    public void startNumberAnimation(int start, int end) {
        // While a sequence is running only the upper limit is raised, so a new call extends the
        // count instead of restarting it; a start value is taken only when idle.
        animationLimit = end;
        if (animationIndex == 0) {
            animationIndex = start;
            handler.post(animationRunnable);
        }
    }

    private void showFloatingNumber(int number) {
        final TextView outline = new TextViewOutline(getContext(),
                ContextCompat.getColor(getContext(), R.color.banner_quantity_color),
                getResources().getDimensionPixelSize(R.dimen.default_outline_padding));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            outline.setTextAppearance(R.style.TextLabel_bannerquantity);
        } else {
            outline.setTextAppearance(getContext(), R.style.TextLabel_bannerquantity);
        }
        outline.setText("x"+number);

        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Measured up front because the new view has not been laid out yet, and its height sets
        // the travel distance.
        outline.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        comboLayout.addView(outline, params);

        // Moves the number up from the bottom until its top meets the layout's top, e.g. a 60 px
        // number in a 300 px layout moves by -240 px, and removes it at the end.
        outline.animate().translationY(outline.getMeasuredHeight() - comboLayout.getHeight())
            .setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                comboLayout.removeView(outline);
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        }).start();
        // Fades from 300 ms to 500 ms, so the fade finishes together with the rise.
        outline.animate().alphaBy(-1).setStartDelay(300).setDuration(200).start();
    }


    public static class ComboResetEvents{
        public static EventParams createResetEvent(){
            return new EventParams("GiftComboResetEvent");
        }
    }

    public static class ComboEvents {
        private static final String EVENT_COMBO = "SEND_GIFT_COMBO_EVENT";
        private static final String GIFT_COUNT = "gift_count";
        private static final String MAX_COMBO = "max_combo";

        public static EventParams createComboEvent(int giftCount, int maxCombo) {
            EventParams params = new EventParams(EVENT_COMBO);
            params.put(GIFT_COUNT, giftCount);
            params.put(MAX_COMBO, maxCombo);
            return params;
        }

        public static int getGiftCount(EventParams params) {
            // Reads back the int stored by createComboEvent, unboxing it.
            return (int) params.getObject(GIFT_COUNT);
        }

        public static int getMaxCombo(EventParams params) {
            return (int) params.getObject(MAX_COMBO);
        }
    }
}
