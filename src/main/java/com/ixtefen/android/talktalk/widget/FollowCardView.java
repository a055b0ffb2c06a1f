/*
 * Card that shows a room's singer name, a formatted viewer count, a rounded avatar and a blurred
 * copy of an icon as its background, and keeps the latest follow status. createBackgroundTarget
 * must run first. It builds the Picasso target that setIcon loads into and fetches the profile
 * that refreshFollowButton reads. refreshFollowButton runs whenever bindRoomInfo gets a status or
 * onFollowStatusResult gets a result. bindRoomInfo stores the participant's id as roomId, with -1
 * for none; the follow status comes from that call or later from onFollowStatusResult.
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
import android.util.Pair;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.ImageUtils;
import com.ixtefen.android.talktalk.plugin.util.RoundedTransformation;
import com.ixtefen.android.talktalk.plugin.util.TextFormatter;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.Callable;

public class FollowCardView extends RelativeLayout {
    ImageView backgroundView;
    Button followButton;

    ImageView avatarView;
    TextView singerView;
    TextView viewersView;

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target; a local one could
     * be collected before the image arrives.
     */
    private Target backgroundTarget;
    private com.path.android.jobqueue.JobManager followService;
    private UserProfile userInfo;
    private FollowStatus followStatus;

    /**
     * -1 means no participant is bound; bindRoomInfo sets it and refreshFollowButton checks it.
     */
    private int roomId = -1;

    public FollowCardView(Context context) {
        super(context);
    }

    public FollowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FollowCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void createBackgroundTarget() {
        followService = PluginManager.getInstance().getAnalytics();
        userInfo = PluginManager.getInstance().getProfile();

        backgroundTarget = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // From API 17 the bitmap is blurred with radius 10 off the UI thread, and the
                // result is applied on the UI thread. If blurring yields null, or on older
                // releases, the unblurred bitmap is shown at 20% opacity instead.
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

            // Failures and the placeholder phase are ignored, so the background keeps whatever
            // image it already had.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }

    public void setOnCloseListener(OnClickListener listener) {
        followButton.setOnClickListener(listener);
    }

    /**
     * Skips null or empty URLs. The image is limited to a quarter of the screen per side, e.g. 270
     * x 480 on a 1080 x 1920 screen, and onlyScaleDown leaves smaller images at their own size.
     * Needs createBackgroundTarget to have run, since it loads into backgroundTarget.
     */
    public void setIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            Picasso.with(getContext()).load(iconUrl)
                    .resize(DisplayMetricsUtil.getScreenWidth() / 4, DisplayMetricsUtil.getScreenHeight() / 4)
                    .onlyScaleDown()
                    .into(backgroundTarget);
        }
    }

    /**
     * Skips null or empty URLs; the loaded avatar gets corners rounded by the button_radius
     * dimension.
     */
    public void setAvatar(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(getContext()).load(avatarUrl)
                    .transform(new RoundedTransformation(getResources().getDimensionPixelSize(R.dimen.button_radius)))
                    .into(avatarView);
        }
    }

    private void refreshFollowButton() {
        if (!userInfo.isGuest() && roomId != -1 && followStatus == FollowStatus.FS_FOLLOW) {
        }
    }

    public void bindRoomInfo(FollowStatus status, Participant participant, int viewerCount) {
        // A null participant yields -1, and the name and viewer labels are then left unchanged. A
        // null status keeps the previous followStatus and skips the refresh.
        roomId = participant != null ? participant.userId : -1;
        if (roomId != -1) {
            singerView.setText(participant.displayName);
            viewersView.setText(buildViewerText(viewerCount, R.string.tt_viewers));
        }

        if (status != null) {
            followStatus = status;
            refreshFollowButton();
        }
    }

    public void setSingerName(String singerName) {
        singerView.setText(singerName);
    }

    /**
     * A null result shows the follow error snackbar, anchored on viewersView, and keeps the old
     * status.
     */
    public void onFollowStatusResult(Pair<FollowStatus, Integer> result) {
        if (result == null) {
            UiUtils.showSnackbarResId(viewersView, R.string.tt_follow_error);
            return;
        }

        followStatus = result.first;
        refreshFollowButton();
    }

    /**
     * Puts the formatted number on the first line and the label on the second. Only the number,
     * from 0 to its length, is drawn at 26dp and bold. For a five-character number the spans cover
     * 0–5, and the newline and label keep the view's own style. EXCLUSIVE_EXCLUSIVE stops the
     * spans from growing over text inserted at either end.
     */
    private SpannableString buildViewerText(int number, int labelRes) {
        String valueStr = TextFormatter.formatNumber(number);
        String label = getResources().getString(labelRes);

        SpannableString result = new SpannableString(valueStr + "\n" + label);
        int numberLen = valueStr.length();
        result.setSpan(new AbsoluteSizeSpan(DisplayMetricsUtil.dpToPx(26)), 0, numberLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new StyleSpan(Typeface.BOLD), 0, numberLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }
}
