/*
 * Static overloads that each wrap the given activity or service in a new LifecycleCallbacks of a
 * fixed type. Java picks the overload at compile time from the argument's declared type, so a
 * caller gets the handler for the most specific listed type it matches, and a type matching none
 * will not compile.
 */
package com.ixtefen.eventbus;

import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.service.DjStreamingService;
import com.ixtefen.android.talktalk.service.StreamingEventRegistrar;
import com.ixtefen.android.talktalk.ui.DjBroadcastActivity;
import com.ixtefen.android.talktalk.ui.LoginBusListener;
import com.ixtefen.android.talktalk.ui.LoginEventSubscriber;
import com.ixtefen.android.talktalk.ui.LogoutEventRegistrar;
import com.ixtefen.android.talktalk.ui.NotificationListBusListener;
import com.ixtefen.android.talktalk.ui.NotificationSettingsActivity;
import com.ixtefen.android.talktalk.ui.PaymentEventHandler;
import com.ixtefen.android.talktalk.ui.SettingBaseActivity;
import com.ixtefen.android.talktalk.ui.TopupBaseActivity;
import com.ixtefen.android.talktalk.ui.ZalsaBexLoginActivity;
import com.ixtefen.android.talktalk.ui.ZalsaBexLoginActivity2;

/**
 * Factory for creating plugins with specific deps.
 */
public final class PluginFactory {

    /**
     * Each call builds a new handler; nothing is cached.
     */
    public static LifecycleCallbacks create(NotificationSettingsActivity activity) {
        return new NotificationListBusListener(activity);
    }

    public static LifecycleCallbacks create(ZalsaBexLoginActivity2 activity) {
        return new LoginBusListener(activity);
    }

    public static LifecycleCallbacks create(DjBroadcastActivity activity) {
        // Fully qualified because this StreamingEventRegistrar from the ui package is a different
        // class from the imported service-package one used for DjStreamingService below.
        return new com.ixtefen.android.talktalk.ui.StreamingEventRegistrar(activity);
    }

    public static LifecycleCallbacks create(ZalsaBexLoginActivity activity) {
        return new LoginEventSubscriber(activity);
    }

    public static LifecycleCallbacks create(SettingBaseActivity activity) {
        return new LogoutEventRegistrar(activity);
    }

    public static LifecycleCallbacks create(DjStreamingService streamingService) {
        return new StreamingEventRegistrar(streamingService);
    }

    public static LifecycleCallbacks create(TopupBaseActivity activity) {
        return new PaymentEventHandler(activity);
    }

}
