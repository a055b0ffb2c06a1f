/*
 * A ViewPager whose drag paging can be switched off with setCanSwipe. When it is off, the pager
 * neither intercepts nor consumes touches, so events go to children or the parent, while page
 * changes made in code still work.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TTViewPager extends ViewPager {

    /**
     * Defaults to true, so the pager behaves as a plain ViewPager until disabled.
     */
    private boolean canSwipe = true;

    public TTViewPager(Context context) {
        super(context);
    }

    public TTViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
