/*
 * Forwards logouts to a settings screen: between onStart and onStop, a "LogoutEvent" on the
 * network bus calls SettingBaseActivity.onLoggedOut, and onStop removes the listener.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.event.LifecycleCallbacks;

public final class LogoutEventRegistrar implements LifecycleCallbacks {

    private final SettingBaseActivity settings;
    /**
     * One final listener instance is created per registrar, so onStop passes the very object that
     * onStart registered.
     */
    private final AbstractEventSubscriber logoutListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            settings.onLoggedOut();
        }
    };

    public LogoutEventRegistrar(SettingBaseActivity stockSettingsActivity) {
        settings = stockSettingsActivity;
    }

    @Override
    public void onStart() {
        EventBus.register("LogoutEvent", logoutListener, EventBus.BusType.NETWORK_BUS);
    }

    @Override
    public void onStop() {
        EventBus.unregister("LogoutEvent", logoutListener, EventBus.BusType.NETWORK_BUS);
    }
}
