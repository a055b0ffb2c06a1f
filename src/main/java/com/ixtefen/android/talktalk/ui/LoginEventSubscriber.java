/*
 * Forwards LoginEvent messages from the network bus to the login activity while it is started. The
 * same listener object is registered in onStart and unregistered in onStop, so the two calls must
 * come in pairs.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;

public final class LoginEventSubscriber implements LifecycleCallbacks {

    private final AbstractEventSubscriber busListener;
    private final ZalsaBexLoginActivity loginActivity;

    public LoginEventSubscriber(ZalsaBexLoginActivity activity) {
        loginActivity = activity;
        busListener = new AbstractEventSubscriber() {
            @Override
            public void onEvent(Event event) {
                // Every LoginEvent must carry a UserProfile or null as data; any other type throws
                // ClassCastException here.
                UserProfile userInfo = (UserProfile)event.data;
                loginActivity.onLoginResult(userInfo);
            }
        };
    }

    @Override
    public void onStart() {
        EventBus.register("LoginEvent", busListener, EventBus.BusType.NETWORK_BUS);
    }

    @Override
    public void onStop() {
        EventBus.unregister("LoginEvent", busListener, EventBus.BusType.NETWORK_BUS);
    }
}
