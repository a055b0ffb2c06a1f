/*
 * Lays out its content as a RelativeLayout and tracks the soft keyboard by comparing the height
 * offered in measure passes with the full height captured before any keyboard appeared.
 * onSizeChanged records rootHeight once. onMeasure then logs each offered height while measuring
 * at rootHeight. onLayout takes the last logged height, derives the keyboard height and calls
 * onKeyboardShown, onKeyboardHidden or onKeyboardHeightChanged. Those methods update keyboardOpen
 * and lastShadowHeight, resize a bottom-aligned invisible shadow view, and notify an optional
 * listener. addView places the one content child above the shadow, so the shadow's height decides
 * where the content ends.
 */
package com.ixtefen.android.talktalk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "SameParameterValue"})
public class TTKeyboardAwareLayout extends RelativeLayout {

    // Ten times the pixel size of 15dp, about 150dp; a height gap below this is not treated as a
    // keyboard.
    private static final int minKeyboardHeight = DisplayMetricsUtil.dpToPx(15) * 10;
    private int keyboardHeight;
    private int rootHeight;
    // Offered heights since the last layout; cleared at the end of each onLayout, so only the
    // latest pass counts.
    private List<Integer> measuredHeights = new ArrayList<Integer>();
    private boolean keyboardOpen;
    private boolean pendingHide;
    // When set, the next hide event leaves the shadow as it is and clears the flag.
    private boolean suppressHide;
    private FrameLayout shadowView;
    private KeyboardEventListener listener;
    // Starts at 300dp and follows the shadow height set on show, hide and height changes.
    private int lastShadowHeight = DisplayMetricsUtil.dpToPx(15) * 20;

    public interface KeyboardEventListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();

        void onKeyboardHeightChanged(int height);
    }

    public TTKeyboardAwareLayout(Context context) {
        super(context);
        setupShadowView();
    }

    public TTKeyboardAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupShadowView();
    }

    public TTKeyboardAwareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupShadowView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TTKeyboardAwareLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setupShadowView();
    }

    // Added as the first child, with zero height and pinned to the bottom; addView's child
    // counting relies on it being first.
    private void setupShadowView() {
        shadowView = new FrameLayout(getContext());
        shadowView.setId(R.id.keyboard_aware_layout_shadow);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(shadowView, params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Remember the full height once, while no keyboard covers the view
        if (rootHeight == 0 && (getRootView().getHeight() - h) < minKeyboardHeight) {
            // Example at density 3 (threshold 450px): a 1900px view under a 2000px root, a gap of
            // 100, is recorded, while a 1100px view, a gap of 900, is not.
            rootHeight = h;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until rootHeight is known, measuring passes straight through.
        if (rootHeight != 0) {
            // Record the offered height but keep measuring at the full height
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            measuredHeights.add(size);
            // Keeps the mode but substitutes rootHeight, so this layout's measured size stays full
            // while the offered size is only logged.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rootHeight, mode));
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = measuredHeights.size();
        if (count >= 1) {
            int measuredHeight = measuredHeights.get(count - 1);
            // Example: rootHeight 1900 and a last offered 1100 give 800, enough to open or resize;
            // an offered 1900 gives 0.
            int newKeyboardHeight = rootHeight - measuredHeight;
            if (keyboardOpen) {
                // Treated as closed when back at full height or when the gap falls under the
                // threshold.
                if (measuredHeight == rootHeight || newKeyboardHeight < minKeyboardHeight) {
                    onKeyboardHidden();
                }
                else {
                    if (keyboardHeight != newKeyboardHeight) {
                        keyboardHeight = newKeyboardHeight;
                        onKeyboardHeightChanged(keyboardHeight);
                    }
                }
            }
            else if (newKeyboardHeight >= minKeyboardHeight) {
                keyboardHeight = newKeyboardHeight;
                onKeyboardShown(keyboardHeight);
            }
        }
        measuredHeights.clear();
    }

    public void setKeyboardEventListener(KeyboardEventListener listener) {
        this.listener = listener;
    }

    protected void onKeyboardShown(final int height) {
        keyboardOpen = true;
        pendingHide = false;
        // The shadow resize is posted so its layout-params change happens outside this onLayout
        // call, while the state and the listener update at once.
        lastShadowHeight = height;
        post(new Runnable() {
            @Override
            public void run() {
                // The shadow only reserves space and stays invisible.
                shadowView.setVisibility(INVISIBLE);
                setShadowHeight(height);
            }
        });
        if (listener != null) {
            listener.onKeyboardShown(height);
        }
    }

    protected void onKeyboardHidden() {
        keyboardOpen = false;
        if (suppressHide) {
            suppressHide = false;
        }
        else {
            // Posted like the show resize, so the listener hears about the hide before the shadow
            // collapses.
            post(new Runnable() {
                @Override
                public void run() {
                    hideShadow();
                }
            });
        }
        if (listener != null) {
            listener.onKeyboardHidden();
        }
    }

    protected void onKeyboardHeightChanged(int height) {
        // Compared with lastShadowHeight, not keyboardHeight; unlike show and hide, this resize
        // runs directly, inside onLayout.
        if (lastShadowHeight != height) {
            lastShadowHeight = height;
            shadowView.setVisibility(INVISIBLE);
            setShadowHeight(height);
        }
        if (listener != null) {
            listener.onKeyboardHeightChanged(height);
        }
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    // Collapses the shadow to zero at once and cancels any animation on it.
    public void hideShadow() {
        pendingHide = false;
        lastShadowHeight = 0;
        shadowView.clearAnimation();
        shadowView.setVisibility(INVISIBLE);
        setShadowHeight(0);
    }

    // With the keyboard open, asks KeyboardUtils to hide it and leaves the shadow to the resulting
    // hidden event; otherwise it collapses the shadow only if pendingHide is set.
    public void hideKeyboardFrom(View view) {
        if (keyboardOpen) {
            suppressHide = false;
            KeyboardUtils.hideKeyboard(view);
        }
        else if (pendingHide) {
            hideShadow();
        }
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    private void setShadowHeight(int height) {
        LayoutParams layoutParams = (LayoutParams) shadowView.getLayoutParams();
        // Skips setLayoutParams, and the relayout request it makes, when the height is unchanged.
        if (layoutParams.height != height) {
            layoutParams.height = height;
            shadowView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The count includes the shadow: 0 is the shadow itself, 1 is the single content child,
        // and a third child throws.
        int count = getChildCount();
        if (count > 1) {
            throw new IllegalStateException("supports only one direct child view element");
        }
        super.addView(child, index, params);
        if (count == 1) {
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // Ends the child's bounds at the shadow's top, so a taller shadow leaves the child
            // less room.
            layoutParams.addRule(ABOVE, shadowView.getId());
            child.setLayoutParams(layoutParams);
        }
    }

}
