/*
 * Shows a banner announcing a participant with spend level 10 or higher entering the room. enqueue
 * shows an entry at once, or queues it while one is showing unless the same userId is already
 * queued. showEntry builds a line from level text, a colored badge, a bubble image and the entry
 * string. It picks a background by level band and starts the enter animation. The enter
 * animation's end posts the exit 3 seconds later, and the exit's end hides the banner and shows
 * the next queued entry, so entries play one at a time in arrival order.
 */
package com.ixtefen.android.talktalk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.util.ImageUtils;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;

import java.util.ArrayList;

public class TTLevelNotification extends LinearLayout {

    /**
     * True from showEntry until the exit animation ends; decides whether enqueue shows or queues.
     */
    private boolean showing;
    /**
     * Entries waiting for the banner, taken from index 0 in arrival order.
     */
    private ArrayList<Pair<Participant, BadgeInfo>> pendingBadges;
    private TextView messageView;
    private Animation enterAnimation;
    private Animation exitAnimation;

    public TTLevelNotification(Context context) {
        super(context);
        setupViews();
    }

    public TTLevelNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public TTLevelNotification(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TTLevelNotification(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setupViews();
    }

    private void setupViews() {
        // Starts invisible; the enter animation's start makes it visible.
        setVisibility(INVISIBLE);
        inflate(getContext(), R.layout.widget_spender_level_entry, this);
        setGravity(Gravity.CENTER_VERTICAL);
        messageView = (TextView) findViewById(R.id.tt_room_info_update);
        pendingBadges = new ArrayList<Pair<Participant, BadgeInfo>>();

        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_fade_in_rtl);
        // setDuration fixes both animations at 500 ms, whatever the resources specify.
        enterAnimation.setDuration(500);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(VISIBLE);
                showing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each entry stays on screen for about 500 + 3000 + 500 ms before the next can
                // start.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAnimation(exitAnimation);
                    }
                }, 3000L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_anim);
        exitAnimation.setDuration(500);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
                showing = false;
                // showing is already false here, so showEntry starts the next entry directly and
                // the queue drains one item per exit.
                if (!pendingBadges.isEmpty()) {
                    Pair<Participant, BadgeInfo> info = pendingBadges.remove(0);
                    showEntry(info.first, info.second);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void enqueue(Participant participant, BadgeInfo badge) {
        // Levels below 10 are neither shown nor queued.
        if (participant.spendLevel >= 10) {
            if (showing) {
                boolean userSeen = false;
                // Scans every queued pair; a user already waiting is not queued twice, but the
                // entry currently on screen is not part of this check.
                for (Pair<Participant, BadgeInfo> pair : pendingBadges) {
                    userSeen = userSeen || pair.first.userId == participant.userId;
                }
                if (!userSeen) {
                    pendingBadges.add(new Pair<Participant, BadgeInfo>(participant, badge));
                }
            }
            else {
                showEntry(participant, badge);
            }
        }
    }

    private void showEntry(Participant participant, BadgeInfo badge) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The same level-10 test as enqueue, so only qualifying participants get the level text,
        // the background and the animation.
        if (participant.spendLevel >= 10) {
            builder.append(LevelBadgeSpan.buildLevelText(getContext(), participant.spendLevel));
            builder.append(" ");
        }
        if (badge != null) {
            builder.append(BadgeSpan.buildColoredBadgeText(getContext(), badge));
            builder.append(" ");
        }
        if (participant.bubble != null) {
            builder.append(PicassoImageSpan.createSpannable(
                    messageView, ImageUtils.bubbleImageUrl(participant.bubble),
                    ImageUtils.defaultRadiusPx, ImageUtils.defaultRadiusPx, null));
            builder.append(" ");
        }
        // Fills the entry string resource with the participant's display name.
        builder.append(getContext().getString(R.string.tt_enter_room, participant.displayName));
        messageView.setText(builder);
        if (participant.spendLevel >= 10) {
            // Bands are 10–19, 20–29, 30–35 and 36 up; level 33 fails the <20 and <30 tests,
            // passes <36, and gets the level_30 background.
            setBackgroundResource(
                participant.spendLevel < 20 ? R.drawable.live_entrance_img_level_10
                    : participant.spendLevel < 30 ?R.drawable.live_entrance_img_level_20
                    : participant.spendLevel < 36 ? R.drawable.live_entrance_img_level_30
                    : R.drawable.live_entrance_img_level_36
            );
            startAnimation(enterAnimation);
            // The enter animation's start sets showing too; setting it here covers the time before
            // that callback, so an enqueue in between is queued.
            showing = true;
        }
    }

    /**
     * Empties the queue and clears the running animation; showing is not reset here.
     */
    public void clearPending() {
        pendingBadges.clear();
        clearAnimation();
    }
}
