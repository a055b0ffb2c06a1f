/*
 * Keeps a weak reference to the most recently resumed activity in a static field, updated by
 * lifecycle callbacks once register has been called with the Application. getCurrentActivity
 * returns null before any resume, after the remembered activity is destroyed, or once it has been
 * garbage-collected.
 */
package com.ixtefen.pay.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity last resumed in the app, the one a payment app is launched from and returns
 * to. Registered once per Application.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static Application registeredWith;
    /**
     * Weak so that it never keeps a finished activity in memory. Lifecycle callbacks write it and
     * getCurrentActivity reads it without locking.
     */
    private static WeakReference<Activity> current;

    private ActivityTracker() {
    }

    public static synchronized void register(Application application) {
        // Calling again with the same Application does nothing, so the callbacks are not added
        // twice. A different Application adds a new listener and forgets the remembered activity.
        if (registeredWith != application) {
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
            registeredWith = application;
            current = null;
        }
    }

    public static Activity getCurrentActivity() {
        WeakReference<Activity> ref = current;
        return ref == null ? null : ref.get();
    }

    /**
     * Each resume replaces the reference, so the activity resumed last always wins.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the remembered one, so destroying a
        // background activity keeps the current reference.
        if (getCurrentActivity() == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
