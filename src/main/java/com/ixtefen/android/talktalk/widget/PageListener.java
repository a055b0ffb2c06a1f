package com.ixtefen.android.talktalk.widget;

import android.support.v4.view.ViewPager;

/**
 * Adds no members of its own; implementers supply those of ViewPager.OnPageChangeListener.
 */
public interface PageListener extends ViewPager.OnPageChangeListener {
}
