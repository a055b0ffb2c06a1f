/*
 * Holds a fixed dimension resource id that CompatLoadingProgressBar reads for its elevation.
 */
package com.ixtefen.android.ui.widget;

public final class ResIds {
    public static final class Dimen {
        public static final int compat_progress_bar_elevation = 2131361923;
    }

}
