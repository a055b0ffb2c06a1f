/*
 * Holds the activity passed at construction and returns that same instance from provideActivity.
 */
package com.ixtefen.android.talktalk.di;

import android.app.Activity;

/**
 * Provides the screen a per-screen component is built for.
 */
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }
}
