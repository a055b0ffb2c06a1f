/*
 * Forwards three network-bus events to the login activity. onStart subscribes one listener per
 * event name, and each listener casts the event payload to the type the matching activity method
 * takes before calling it. onStop removes the same three subscriptions, so the activity only hears
 * these events between the two calls.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.plugin.network.ConnectionState;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;

public final class LoginBusListener implements LifecycleCallbacks {
    private final ZalsaBexLoginActivity2 activity;
    private final AbstractEventSubscriber loginListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            // A null payload passes the cast, and onLoginSession treats a null user as a failed
            // login.
            UserProfile user = (UserProfile) event.data;
            LoginBusListener.this.activity.onLoginSession(user);
        }
    };
    private final AbstractEventSubscriber networkStatusListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            ConnectionState status = (ConnectionState) event.data;
            LoginBusListener.this.activity.onConnectionChanged(status);
        }
    };
    private final AbstractEventSubscriber networkTimeoutListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            // The activity only acts on this string when it equals "LoginProcessor"; timeouts from
            // any other processor are ignored there.
            String processorType = (String) event.data;
            LoginBusListener.this.activity.onNetworkTimeout(processorType);
        }
    };

    /**
     * The given activity is the single target of all three forwards for this listener's whole
     * lifetime.
     */
    public LoginBusListener(ZalsaBexLoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        EventBus.register("LoginEvent", this.loginListener, EventBus.BusType.NETWORK_BUS);
        EventBus.register("NetworkStatusEvent", this.networkStatusListener, EventBus.BusType.NETWORK_BUS);
        EventBus.register("NetworkTimeoutEvent", this.networkTimeoutListener, EventBus.BusType.NETWORK_BUS);
    }

    /**
     * Each unregister must match its register call's name and bus, or the listener stays
     * attached to the old activity.
     */
    @Override
    public void onStop() {
        EventBus.unregister("LoginEvent", this.loginListener, EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("NetworkStatusEvent", this.networkStatusListener, EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("NetworkTimeoutEvent", this.networkTimeoutListener, EventBus.BusType.NETWORK_BUS);
    }
}
