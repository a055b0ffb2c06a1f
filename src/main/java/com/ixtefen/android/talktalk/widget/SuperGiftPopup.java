/*
 * Shows a short gift celebration near the bottom of the screen. The gift image scales in, the
 * count slides in after it, then the whole content fades and the popup dismisses itself. Each step
 * starts from the end callback of the one before, giving 800 ms of scaling, 1300 ms of sliding and
 * 500 ms of fading. A star image scales in separately once the sun background reports progress 10,
 * and only when animated is set. The setters only update views or the flag, so they should be
 * called before show; animated has no effect if set after show.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;

public class SuperGiftPopup extends PopupWindow {
    private SunBg sunBg;

    private ViewGroup root;
    /**
     * Read only by show. When it is false, no progress listener is installed and the star never
     * animates.
     */
    private boolean animated;
    private ImageView giftImage;

    private ImageView starImage;

    private TextView giftCount;

    public SuperGiftPopup(Context context) {
        super(context);
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(20);
        }

        // A color of 0 gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.tt_popup_super_gift, null);
        sunBg = (SunBg) root.findViewById(R.id.sun_bg);
        giftImage = (ImageView) root.findViewById(R.id.gift);
        starImage = (ImageView) root.findViewById(R.id.star_bg);
        giftCount = (TextView) root.findViewById(R.id.gift_num);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setGiftBitmap(Bitmap bitmap) {
        giftImage.setImageBitmap(bitmap);
    }

    public void setSunBackground(int resource) {
        sunBg.setSunBackgroundRes(resource);
    }

    public void setGiftCount(int count) {
        // For example, a count of 3 is shown as "X 3".
        giftCount.setText("X " + count);
    }

    public void show(View anchorView) {
        // Without a window token the anchor is not attached to a window and the popup cannot be
        // shown, so the call only logs.
        if (anchorView.getWindowToken() != null) {

            // Built here but started only from the progress callback below. It scales from 0.8 to
            // 1.0 around its own center over 400 ms.
            final ScaleAnimation starScaleAnimation1 = new ScaleAnimation(0.8f, 1.0f,
                    0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            starScaleAnimation1.setDuration(400);
            starScaleAnimation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    starImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            ScaleAnimation giftScaleAnimation1 = new ScaleAnimation(0.8f, 1.0f,
                    0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            giftScaleAnimation1.setDuration(800);
            giftScaleAnimation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    giftImage.setVisibility(View.VISIBLE);
                }

                // Runs after the 800 ms gift scale. The count's width is read now, once the shown
                // popup has laid it out, so the slide starts one full width to the left of the
                // count's place.
                @Override
                public void onAnimationEnd(Animation animation) {
                    int width = giftCount.getWidth();
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            -width, 0, 0, 0);

                    translateAnimation.setDuration(1300);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            giftCount.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Fades the whole content to 10 percent opacity over 500 ms and then
                            // dismisses the popup, ending the sequence.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
                            alphaAnimation.setDuration(500);
                            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    dismiss();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            root.startAnimation(alphaAnimation);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    giftCount.startAnimation(translateAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            giftImage.startAnimation(giftScaleAnimation1);

            if (animated) {
                sunBg.setOnProgressListener(new SunBg.OnProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        // Only the exact value 10 starts the star; a progress run that skips 10
                        // leaves the star hidden.
                        if (progress == 10) {
                            // Posted to the view's message queue, so the star animation starts
                            // outside the progress callback.
                            sunBg.post(new Runnable() {
                                @Override
                                public void run() {
                                    starImage.startAnimation(starScaleAnimation1);
                                }
                            });
                        }
                    }
                });
            }

            // Placed at the bottom of the anchor's window and raised by 48 dp.
            showAtLocation(anchorView, Gravity.BOTTOM, 0, DisplayMetricsUtil.dpToPx(48));
            // Started after showAtLocation, so the sun view is already on screen when it begins.
            sunBg.startBlur();
        } else {
            Logger.log("super gift popup skip the anchor view is not visible,the window token is null");

        }


    }

}
