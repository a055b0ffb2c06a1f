/*
 * Animates a view's layout width from its measured natural width up by a fixed number of pixels,
 * setting the layout params each frame and requesting layout.
 */
package com.ixtefen.android.talktalk.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WidthAnimation extends Animation {

    private View target;
    private int width;
    private int initialWidth;

    public WidthAnimation(View target, int width) {
        this.target = target;
        this.width = width;
        // Measuring with 0 specs, which means UNSPECIFIED, gives the width the view wants when
        // unconstrained, used as the starting width.
        this.target.measure(0, 0);
        initialWidth = target.getMeasuredWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Grows the view from its measured width by up to the given amount.
        int newWidth = (int) (width * interpolatedTime) + initialWidth;
        // With a start of 100 and a width of 50, an interpolated time of 0.5 sets 125 and the
        // final frame sets 150.
        target.getLayoutParams().width = newWidth;
        target.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework this animation changes the view's bounds.
        return true;
    }
}
