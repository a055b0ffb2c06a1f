package com.ixtefen.android.event;

/**
 * If a class is extending both {@link EventSubscriber} and {@link LifecycleCallbacks}
 * both {@link #onStart()} and {@link #onStop()} are mandatory methods to override.
 */
public interface LifecycleCallbacks {

    /**
     * Callback for when parent object is started.
     */
    void onStart();

    /**
     * Callback for when parent object is stopped.
     */
    void onStop();
}
