/*
 * Shows a level-up banner: it slides in, bounces an icon, scales the level number and sweeps a
 * star across, then slides out and plays the next queued entry. enqueue shows a participant with
 * any spend level other than 0 at once, or queues it behind the current one, with no duplicate
 * check. This class listens to its three ValueAnimators and tells them apart by identity. The icon
 * bounce's first repeat starts the level scale and the star sweep. The star sweep's end schedules
 * the slide-out 2 seconds later. The slide-out's end clears showing and dequeues the next entry.
 */
package com.ixtefen.android.talktalk.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.ImageUtils;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;

import java.util.ArrayList;

public class TTLevelUpNotification extends FrameLayout
        implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Set from showEntry until the slide-out ends; while true, enqueue queues.
     */
    private boolean showing;
    private ArrayList<Pair<Participant, BadgeInfo>> pendingBadges;
    private TextView nameView;
    private TextView levelLabel;
    private ImageView animationIcon;
    private ImageView starView;
    /**
     * Pixels kept clear at the right end of the star's sweep, 67dp.
     */
    private int starRightInset;
    private View contentContainer;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    private ValueAnimator iconBounceAnimator;
    private ValueAnimator starAnimator;
    private ValueAnimator levelScaleAnimator;

    /**
     * How far the star moves right, computed at the first bounce repeat from the current right
     * edge.
     */
    private float starTravel = 0.0f;
    /**
     * Half the icon height in pixels; the bounce value is multiplied by it.
     */
    private int bounceDistance;
    /**
     * Repeats of the icon bounce seen in the current run; only the first one matters.
     */
    private int bounceCount = 0;

    public TTLevelUpNotification(Context context) {
        super(context);
        setupViews();
    }

    public TTLevelUpNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public TTLevelUpNotification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TTLevelUpNotification(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViews();
    }

    private void setupViews() {
        setVisibility(INVISIBLE);
        inflate(getContext(), R.layout.widget_spender_level_up, this);
        levelLabel = (TextView) findViewById(R.id.tt_level_label);
        nameView = (TextView) findViewById(R.id.tt_dj_name);
        animationIcon = (ImageView) findViewById(R.id.tt_level_up_animation);
        contentContainer = findViewById(R.id.tt_content_container);

        starRightInset = DisplayMetricsUtil.dpToPx(67);
        starView = new ImageView(getContext());
        starView.setImageResource(R.drawable.liveroom_levelup_img_level_star);
        starView.setVisibility(GONE);
        // Full height at its natural width; added after the inflated layout and brought to front
        // so it draws over it.
        addView(starView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        starView.bringToFront();

        pendingBadges = new ArrayList<Pair<Participant, BadgeInfo>>();

        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_fade_in_up);
        slideInAnimation.setDuration(300);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(VISIBLE);
                showing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iconBounceAnimator.start();
                iconBounceAnimator.setStartDelay(100L);
                // Reset after the restart, so the repeat that triggers the star is counted from
                // zero for this run.
                bounceCount = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_fade_out_up);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
                showing = false;
                if (!pendingBadges.isEmpty()) {
                    Pair<Participant, BadgeInfo> info = pendingBadges.remove(0);
                    showEntry(info.first, info.second);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The values 1, 0, 0, -1 move the icon from one bounce distance below rest, hold it at
        // rest through the middle, and send it upward; alpha follows 1 minus the absolute value.
        iconBounceAnimator = ValueAnimator.ofFloat(1.0f, 0.0f, 0.0f, -1.0f);
        // Three repeats make four runs of 800 ms, 3200 ms in all, with three repeat callbacks.
        iconBounceAnimator.setRepeatCount(3);
        iconBounceAnimator.setDuration(800);
        bounceDistance = getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.spender_banner_icon_height) / 2;
        iconBounceAnimator.addUpdateListener(this);
        iconBounceAnimator.addListener(this);

        starAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        starAnimator.setDuration(800);
        starAnimator.addUpdateListener(this);
        starAnimator.addListener(this);

        // Grows the level label to four times its size and back within 800 ms; it has no lifecycle
        // listener, so only its updates reach this class.
        levelScaleAnimator = ValueAnimator.ofFloat(1.0f, 4.0f, 1.0f);
        levelScaleAnimator.setDuration(800);
        levelScaleAnimator.addUpdateListener(this);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Puts the icon back at rest and fully opaque; onAnimationCancel does the same.
        if (animation == iconBounceAnimator) {
            animationIcon.setTranslationY(0);
            animationIcon.setAlpha(1.0f);
        } else if (animation == starAnimator) {
            startAnimation(slideOutAnimation);
            // The start time, set after startAnimation, moves the slide-out 2000 ms into the
            // future and holds the banner after the star arrives.
            slideOutAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 2000L);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (animation == iconBounceAnimator) {
            animationIcon.setTranslationY(0);
            animationIcon.setAlpha(1.0f);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (animation == iconBounceAnimator) {
            bounceCount++;
            // Only the first repeat, about 800 ms into the bounce, starts the scale and the star.
            if (bounceCount == 1) {
                levelScaleAnimator.start();
                // Example: getRight() 1080 and an inset of 201px (67dp at density 3) give a sweep
                // of 879px.
                starTravel = getRight() - starRightInset;
                starView.setTranslationX(0);
                // Reset to the left and transparent; the first update makes it visible.
                starView.setAlpha(0.0f);
                starAnimator.start();
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == iconBounceAnimator) {
            Float translation = (Float) animation.getAnimatedValue();
            // Example: a value of 0.5 puts the icon half a bounce distance down at alpha 0.5, and
            // -1 puts it a full distance up at alpha 0.
            animationIcon.setTranslationY(translation * bounceDistance);
            animationIcon.setAlpha(1.0f - Math.abs(translation));
        }
        else if (animation == starAnimator) {
            Float fraction = (Float) animation.getAnimatedValue();
            // Alpha and offset rise together, from 0 to the full starTravel.
            starView.setAlpha(fraction);
            // Needed each frame because showEntry left the star invisible.
            starView.setVisibility(VISIBLE);
            starView.setTranslationX(fraction * starTravel);
        }
        else if (animation == levelScaleAnimator) {
            Float scale = (Float) animation.getAnimatedValue();
            levelLabel.setScaleX(scale);
            levelLabel.setScaleY(scale);
        }
    }

    public void enqueue(Participant participant, BadgeInfo badge) {
      // Only level 0 is dropped; unlike the entry banner there is no level-10 floor.
      if (participant.spendLevel != 0) {
          if (showing) {
              // Repeated participants are queued each time they arrive.
              pendingBadges.add(new Pair<Participant, BadgeInfo>(participant, badge));
          }
          else {
              showEntry(participant, badge);
          }
      }
    }

    private void showEntry(Participant participant, BadgeInfo badge) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (badge != null) {
            builder.append(BadgeSpan.buildColoredBadgeText(getContext(), badge));
            builder.append(" ");
        }
        if (participant.bubble != null) {
            builder.append(PicassoImageSpan.createSpannable(
                    levelLabel,
                    ImageUtils.bubbleImageUrl(participant.bubble),
                    ImageUtils.defaultRadiusPx,
                    ImageUtils.defaultRadiusPx, null));
            builder.append(" ");
        }
        builder.append(participant.displayName);
        nameView.setText(builder);
        // The level number alone goes into the label that levelScaleAnimator enlarges.
        levelLabel.setText(String.valueOf(participant.spendLevel));

        // Level 5 passes the <20 test and gets the level_10 background, since only 0 is filtered
        // out earlier.
        int boxRes = participant.spendLevel < 20 ?
                R.drawable.live_entrance_img_level_10 :
                participant.spendLevel < 30 ? R.drawable.live_entrance_img_level_20 :
                participant.spendLevel < 36 ? R.drawable.live_entrance_img_level_30 :
                R.drawable.live_entrance_img_level_36;
        contentContainer.setBackgroundResource(boxRes);

        // Hides a star left over from a previous run until the star animator shows it again.
        starView.setVisibility(INVISIBLE);
        startAnimation(slideInAnimation);
        // The bounce starts together with the slide-in and is started again when the slide-in
        // ends.
        iconBounceAnimator.start();
        // Set before the slide-in callback does, so an enqueue arriving meanwhile is queued.
        showing = true;
    }

    /**
     * Empties the queue and clears the slide animation; the three ValueAnimators keep running and
     * showing is not reset.
     */
    public void clearPending() {
        pendingBadges.clear();
        clearAnimation();
    }
}
