/*
 * Displays one gift banner with sender, receiver, gift icon, avatar and an animated count, driven
 * by a chain of view animations. setBanner fills the views and chooses the style and count
 * behaviour. playEntrance slides the banner in, which starts a flash sweep. When the flash fades
 * out, either the combo loop is posted to the main-thread handler or the count pops in once.
 * playExit fades the banner out, stops the loop and reports onHidden to the GiftCallback, while
 * isAnimating lets callers see whether a sequence is still running.
 */
package com.ixtefen.android.talktalk.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.ComboEntry;
import com.ixtefen.android.talktalk.plugin.gift.ScoreEntry;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class TTMobileGiftNotification extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener, Animation.AnimationListener {

    /**
     * Avatar edge in pixels, converted from 30dp once when the class loads and used as the Picasso
     * resize target.
     */
    private static final int avatarSize = DisplayMetricsUtil.dpToPx(30);

    /**
     * Bound to the main looper, so the combo loop, which touches views, runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private RelativeLayout bannerLayout;
    private ImageView bannerBackground;
    private TextView fromView;
    private TextView toView;
    private ImageView giftIcon;
    private CircleImageView senderAvatar;
    private TextViewOutline quantityView;

    private ImageView flashView;
    private Animation slideInAnim;
    private Animation fadeOutAnim;
    private ValueAnimator shrinkAnimator;
    private ValueAnimator growAnimator;
    private ValueAnimator alphaAnimator;
    private Animation flashSlideAnim;
    private Animation flashDisappearAnim;

    /**
     * True from the start of the slide-in until the flash fade ends, and from the start of the
     * fade-out until it ends.
     */
    private boolean animating;

    /**
     * currentCount is the next number to show and targetCount the highest to reach. setBanner sets
     * both for combo entries, and comboRunnable then advances or refreshes them.
     */
    private int currentCount;
    private int targetCount;
    /**
     * hasCombo selects the counting loop after the flash; comboMode, set from the level, selects a
     * single pop-in of the fixed quantity instead.
     */
    private boolean hasCombo;
    private boolean comboMode;
    private ComboEntry gift;
    /**
     * Makes onComboFinished fire once per idle stretch; a later combo step clears it so a new
     * finish can be reported.
     */
    private boolean comboFinished;
    private Runnable comboRunnable;

    private GiftCallback callback;

    public TTMobileGiftNotification(Context context) {
        super(context);
        initViews(context);
    }

    public TTMobileGiftNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TTMobileGiftNotification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.mobile_gift_notification_item, this);
        bannerLayout = (RelativeLayout) findViewById(R.id.ttBannerLayout);
        bannerBackground = (ImageView) findViewById(R.id.ttBannerBackground);
        fromView = (TextView) findViewById(R.id.ttFrom);
        toView = (TextView) findViewById(R.id.ttTo);

        giftIcon = (ImageView) findViewById(R.id.ttGiftIcon);
        senderAvatar = (CircleImageView) findViewById(R.id.ttSenderAvatar);
        quantityView = (TextViewOutline) findViewById(R.id.ttBannerQuantity);

        flashView = (ImageView) findViewById(R.id.ttFlashBackground);
        // Durations set here override those in the animation resources. This view listens to all
        // four view animations and tells them apart by identity in onAnimationStart and
        // onAnimationEnd.
        flashDisappearAnim = AnimationUtils.loadAnimation(getContext(), R.anim.banner_flash_disappear);
        flashDisappearAnim.setDuration(100);
        flashDisappearAnim.setAnimationListener(this);

        flashSlideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.banner_flash_slide);
        flashSlideAnim.setDuration(700);
        flashSlideAnim.setAnimationListener(this);

        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_fade_in_rtl);
        slideInAnim.setDuration(500);
        slideInAnim.setAnimationListener(this);

        fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_anim);
        fadeOutAnim.setDuration(1000);
        fadeOutAnim.setAnimationListener(this);

        // Text size in sp: the quantity shrinks from 30 to 10 in 300 ms, then growAnimator takes
        // it from 10 to 20 in 150 ms, giving a pop effect while alphaAnimator fades it in.
        shrinkAnimator = ValueAnimator.ofFloat(30, 10);
        shrinkAnimator.setDuration(300);

        growAnimator = ValueAnimator.ofFloat(10, 20);
        growAnimator.setDuration(150);

        alphaAnimator = ValueAnimator.ofFloat(0, 1f);
        alphaAnimator.setDuration(300);

        shrinkAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The quantity is shown on every start because combo and special levels begin with
                // it hidden.
                quantityView.setVisibility(VISIBLE);
                alphaAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chaining here makes grow begin from the size of 10 that shrink ends on.
                growAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        shrinkAnimator.addUpdateListener(this);
        growAnimator.addUpdateListener(this);
        alphaAnimator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The casts hold because all three animators were built with ofFloat; setTextSize reads
        // the value as sp.
        if (animation == shrinkAnimator || animation == growAnimator) {
            quantityView.setTextSize((Float) animation.getAnimatedValue());
        } else if (animation == alphaAnimator) {
            quantityView.setAlpha((Float) animation.getAnimatedValue());
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == flashSlideAnim) {
            flashView.setVisibility(VISIBLE);
            flashView.setAlpha(1f);
        } else if (animation == slideInAnim) {
            // Starting the flash here makes the flash sweep and the slide-in run together; the
            // chain continues in onAnimationEnd.
            flashView.startAnimation(flashSlideAnim);
            bannerLayout.setVisibility(VISIBLE);
            animating = true;
        } else if (animation == fadeOutAnim) {
            animating = true;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == flashDisappearAnim) {
            flashView.setVisibility(INVISIBLE);
            // hasCombo is checked first, so a combo entry uses the counting loop even when its
            // level left comboMode false.
            if (hasCombo) {
                handler.post(comboRunnable);
            } else if (comboMode) {
                shrinkAnimator.start();
            }
            animating = false;
        } else if (animation == flashSlideAnim) {
            flashView.startAnimation(flashDisappearAnim);
        } else if (animation == fadeOutAnim) {
            // INVISIBLE keeps the layout size, so the banner's space stays reserved after hiding.
            bannerLayout.setVisibility(INVISIBLE);
            animating = false;
            if (callback != null) {
                callback.onHidden();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setCallback(GiftCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called before playEntrance, because the end of the flash reads hasCombo, comboMode
     * and comboRunnable, which are set here.
     */
    public void setBanner(final ScoreEntry banner) {
        fromView.setText(banner.getId());
        toView.setText(getResources().getString(R.string.tt_to_user, banner.getName()));

        // For a ComboEntry, counting starts at getBonus and runs up to getMaxCombo; other entries
        // show getMultiplier as a fixed quantity.
        if (banner instanceof ComboEntry) {
            gift = (ComboEntry) banner;
            currentCount = ((ComboEntry) banner).getBonus();
            targetCount = ((ComboEntry) banner).getMaxCombo();
            hasCombo = true;
            comboRunnable = new Runnable() {
                @Override
                public void run() {
                    int delay = 100;
                    // Example: bonus 3 and max combo 5. Ticks show x3, x4 and x5 at 550 ms
                    // intervals, then the loop polls every 100 ms and reports onComboFinished
                    // once.
                    if (currentCount <= targetCount) {
                        quantityView.setText("x" + currentCount);
                        shrinkAnimator.start();
                        currentCount++;
                        delay = 550;
                        if (callback != null) {
                            callback.onComboStep();
                            comboFinished = false;
                        }
                    } else if (callback != null && !comboFinished) {
                        callback.onComboFinished();
                        comboFinished = true;
                    }
                    // Refreshed on every tick, so a max combo raised while the banner is showing
                    // extends the count. The loop reposts itself until playExit removes it.
                    targetCount = ((ComboEntry) banner).getMaxCombo();
                    handler.postDelayed(comboRunnable, delay);
                }
            };
        } else {
            quantityView.setText("x" + banner.getMultiplier());
            hasCombo = false;
        }

        Picasso.with(getContext()).load(banner.getConfig().getIconUrl()).into(giftIcon);
        // LEVEL0 shows the quantity at once with no animation; COMBO and the other levels hide it
        // until shrinkAnimator reveals it. Levels other than LEVEL0, COMBO and LEVEL1 to LEVEL4
        // keep whatever background was set before.
        if (banner.getLevel() == ScoreEntry.Level.LEVEL0) {
            bannerBackground.setImageResource(R.drawable.img_gift_bg05);
            applyNormalTextStyle();
            comboMode = false;
            quantityView.setVisibility(VISIBLE);
        } else if (banner.getLevel() == ScoreEntry.Level.COMBO) {
            bannerBackground.setImageResource(R.drawable.img_gift_bg05);
            applyNormalTextStyle();
            comboMode = true;
            quantityView.setVisibility(INVISIBLE);
        } else {
            applySpecialTextStyle();
            comboMode = true;
            quantityView.setVisibility(INVISIBLE);
            if (banner.getLevel() == ScoreEntry.Level.LEVEL1) {
                bannerBackground.setImageResource(R.drawable.img_gift_bg04);
            } else if (banner.getLevel() == ScoreEntry.Level.LEVEL2) {
                bannerBackground.setImageResource(R.drawable.img_gift_bg03);
            } else if (banner.getLevel() == ScoreEntry.Level.LEVEL3) {
                bannerBackground.setImageResource(R.drawable.img_gift_bg02);
            } else if (banner.getLevel() == ScoreEntry.Level.LEVEL4) {
                bannerBackground.setImageResource(R.drawable.img_gift_bg01);
            }
        }

        // getLabel is used as the avatar image URL; a null or empty label falls back to the
        // default avatar directly.
        if (!TextUtils.isEmpty(banner.getLabel())) {
            Picasso.with(getContext())
                    .load(banner.getLabel())
                    .resize(avatarSize, avatarSize)
                    .onlyScaleDown()
                    .placeholder(R.drawable.avatar_normal_icon_l)
                    .into(senderAvatar);
        } else {
            senderAvatar.setImageResource(R.drawable.avatar_normal_icon_l);
        }
    }

    public void playEntrance() {
        bannerLayout.startAnimation(slideInAnim);
    }

    /**
     * Removing comboRunnable stops the self-reposting loop, so it no longer updates views or fires
     * callbacks after the banner fades. gift is only ever assigned from a ComboEntry passed to
     * setBanner.
     */
    public void playExit() {
        bannerLayout.startAnimation(fadeOutAnim);
        if (gift != null) {
            gift.finish();
        }
        if (comboRunnable != null) {
            handler.removeCallbacks(comboRunnable);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    @SuppressWarnings("deprecation")
    private void applyNormalTextStyle() {
        // setTextAppearance(int) exists only from API 23, so older versions use the overload that
        // takes a context.
        if (Build.VERSION.SDK_INT >= 23) {
            fromView.setTextAppearance(R.style.TextLabel_normalbannersender);
            toView.setTextAppearance(R.style.TextLabel_normalbannerreceiver);
        } else {
            fromView.setTextAppearance(getContext(), R.style.TextLabel_normalbannersender);
            toView.setTextAppearance(getContext(), R.style.TextLabel_normalbannerreceiver);
        }
    }

    @SuppressWarnings("deprecation")
    private void applySpecialTextStyle() {
        if (Build.VERSION.SDK_INT >= 23) {
            fromView.setTextAppearance(R.style.TextLabel_specialbannersender);
            toView.setTextAppearance(R.style.TextLabel_specialbannerreceiver);
        } else {
            fromView.setTextAppearance(getContext(), R.style.TextLabel_specialbannersender);
            toView.setTextAppearance(getContext(), R.style.TextLabel_specialbannerreceiver);
        }
    }

    public interface GiftCallback {
        void onHidden();

        void onComboFinished();

        void onComboStep();
    }
}
