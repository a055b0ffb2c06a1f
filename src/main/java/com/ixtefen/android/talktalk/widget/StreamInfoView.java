/*
 * Panel that shows stream statistics: a duration line, a title, two bold counters with labels, a
 * rounded avatar and a blurred icon as background, plus a close button whose listener the caller
 * supplies. createBackgroundTarget has to be called before setIcon, since setIcon loads into the
 * target it builds. bindStats fills the text views and reveals infoContainer; a null stats object
 * leaves everything as it was.
 */
package com.ixtefen.android.talktalk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.MobileStreamStats;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.ImageUtils;
import com.ixtefen.android.talktalk.plugin.util.RoundedTransformation;
import com.ixtefen.android.talktalk.plugin.util.TextFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.Callable;

public class StreamInfoView extends RelativeLayout {
    ImageView backgroundView;
    Button closeButton;

    TextView timeView;
    ImageView avatarView;
    TextView titleView;
    LinearLayout infoContainer;
    TextView viewersView;
    TextView goldView;

    /**
     * Kept in a field because Picasso holds Targets only weakly; without it the load could be
     * dropped before the bitmap arrives.
     */
    private Target backgroundTarget;

    public StreamInfoView(Context context) {
        super(context);
    }

    public StreamInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StreamInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void createBackgroundTarget() {
        backgroundTarget = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // From API 17 the icon is blurred with radius 10 on a background thread and set on
                // the UI thread. If the blur returns null, or on older releases, the plain bitmap
                // is shown at 20% opacity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    bolts.Task.callInBackground(new Callable<Bitmap>() {
                                @Override
                                public Bitmap call() {
                                    return ImageUtils.blurBitmap(getContext(), bitmap, 10);
                                }
                            })
.continueWith(new bolts.Continuation<Bitmap, Void>() {
                                @Override
                                public Void then(bolts.Task<Bitmap> task) {
                                    if (task.getResult() != null) {
                                        backgroundView.setImageBitmap(task.getResult());
                                    } else {
                                        backgroundView.setImageBitmap(bitmap);
                                        backgroundView.setAlpha(0.2F);
                                    }
                                    return null;
                                }
                            }, bolts.Task.UI_THREAD_EXECUTOR);
                } else {
                    backgroundView.setImageBitmap(bitmap);
                    backgroundView.setAlpha(0.2F);
                }
            }

            // Failures and the placeholder phase are ignored, so the background keeps its current
            // image.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }

    public void setOnCloseListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * Skips null or empty URLs and limits the image to a quarter of the screen per side, never
     * enlarging a smaller one, e.g. at most 270 x 480 on a 1080 x 1920 screen.
     */
    public void setIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            Picasso.with(getContext()).load(iconUrl)
                    .resize(DisplayMetricsUtil.getScreenWidth() / 4, DisplayMetricsUtil.getScreenHeight() / 4)
                    .onlyScaleDown()
                    .into(backgroundTarget);
        }
    }

    public void setAvatar(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The avatar is decoded at no more than 86dp square, e.g. 258 px at a density of 3,
            // with corners rounded by button_radius; smaller images are not enlarged.
            int realSize = DisplayMetricsUtil.dpToPx(86);
            Picasso.with(getContext()).load(avatarUrl)
                    .transform(new RoundedTransformation(getResources().getDimensionPixelSize(R.dimen.button_radius)))
                    .resize(realSize, realSize)
                    .onlyScaleDown()
                    .into(avatarView);
        }
    }

    public void bindStats(MobileStreamStats stats) {
        if (stats != null) {
            String duration = stats.getDuration();
            // A null or empty duration hides timeView with INVISIBLE, which keeps its space in the
            // layout; otherwise the duration is placed into the tt_time_title format string.
            if (TextUtils.isEmpty(duration)) {
                timeView.setVisibility(INVISIBLE);
            } else {
                String formatString = getContext().getString(R.string.tt_time_title, duration);
                timeView.setText(formatString);

                timeView.setVisibility(VISIBLE);
            }

            titleView.setText(stats.getName());

            // Both counters share the number-over-label layout that buildStatText builds.
            viewersView.setText(buildStatText(stats.getRxBytes(), R.string.tt_viewers));
            goldView.setText(buildStatText(stats.getPackets(), R.string.tt_new_gold));

            infoContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * The formatted number goes on the first line at 26dp and bold, and the label on the second in
     * the view's own style. E.g. a three-character number gets spans over 0–3, and
     * EXCLUSIVE_EXCLUSIVE keeps them from spreading to text added at either end.
     */
    private SpannableString buildStatText(int number, int labelRes) {
        String valueStr = TextFormatter.formatNumber(number);
        String label = getResources().getString(labelRes);

        SpannableString result = new SpannableString(valueStr + "\n" + label);
        int numberLen = valueStr.length();
        result.setSpan(new AbsoluteSizeSpan(DisplayMetricsUtil.dpToPx(26)), 0, numberLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new StyleSpan(Typeface.BOLD), 0, numberLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }
}
