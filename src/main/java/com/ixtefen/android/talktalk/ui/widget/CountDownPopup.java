/*
 * Shows a borderless popup that counts down from countdownSeconds to 1, shrinking each number over
 * one second, then hides the number and dismisses itself. start posts every tick to one Handler in
 * advance, and the ticks share remainingSeconds to know which number to show. The Handler is bound
 * to the looper of the thread that builds the popup, so ticks run there.
 */
package com.ixtefen.android.talktalk.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;

public class CountDownPopup extends PopupWindow {

    private TextView countText;
    private Animation scaleAnimation;

    private Handler handler = new Handler();

    /**
     * Counts down from countdownSeconds; tick shows the value and then decrements it, and
     * dismisses the popup once it reaches 0.
     */
    private int remainingSeconds;

    private int countdownSeconds = 3;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remainingSeconds > 0) {
                countText.setText("" + remainingSeconds);
                countText.startAnimation(scaleAnimation);
                remainingSeconds--;
            } else {
                countText.setVisibility(View.GONE);
                dismiss();
            }
        }
    };

    public CountDownPopup(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_countdown, null);
        countText = (TextView) rootView.findViewById(R.id.count_down);
        // Shrinks the text from full size to nothing about its centre over 1000 ms, matching the
        // one-second spacing between ticks.
        scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        this.setBackgroundDrawable(null);
        this.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(rootView);
        countText.setText("1");
        countText.setBackground(null);
    }

    public void start() {
        // Removes pending ticks first, so calling start again restarts the count instead of
        // running two counts at once.
        handler.removeCallbacks(tick);
        countText.setText("" + countdownSeconds);
        countText.setVisibility(View.VISIBLE);
        remainingSeconds = countdownSeconds;
        // One tick now and one per second; the last tick dismisses the popup.
        handler.post(tick);
        // With countdownSeconds of 3, ticks run at 0, 1000, 2000 and 3000 ms: they show 3, 2 and
        // 1, and the fourth finds 0 and dismisses.
        for (int i = 1; i <= countdownSeconds; i++) {
            handler.postDelayed(tick, i * 1000);
        }
    }

}
