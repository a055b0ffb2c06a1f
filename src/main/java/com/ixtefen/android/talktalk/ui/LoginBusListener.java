package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.core.EventRegistry;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.plugin.network.ConnectionState;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;

/**
 * Connects the login, network status and timeout events to the login activity while its lifecycle
 * is started.
 */
public final class LoginBusListener implements LifecycleCallbacks {
    private final ZalsaBexLoginActivity2 activity;
    private final AbstractEventSubscriber loginListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            // Passes event data on unchanged, including null, which the activity treats as a
            // failed login.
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
            String processorType = (String) event.data;
            LoginBusListener.this.activity.onNetworkTimeout(processorType);
        }
    };

    public LoginBusListener(ZalsaBexLoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        EventRegistry.register("LoginEvent", this.loginListener, EventRegistry.ThreadMode.NETWORK_BUS);
        EventRegistry.register("NetworkStatusEvent", this.networkStatusListener, EventRegistry.ThreadMode.NETWORK_BUS);
        EventRegistry.register("NetworkTimeoutEvent", this.networkTimeoutListener, EventRegistry.ThreadMode.NETWORK_BUS);
    }

    /**
     * Each unregister must match its register call's name and thread mode, or the listener stays
     * attached to the old activity.
     */
    @Override
    public void onStop() {
        EventRegistry.unregister("LoginEvent", this.loginListener, EventRegistry.ThreadMode.NETWORK_BUS);
        EventRegistry.unregister("NetworkStatusEvent", this.networkStatusListener, EventRegistry.ThreadMode.NETWORK_BUS);
        EventRegistry.unregister("NetworkTimeoutEvent", this.networkTimeoutListener, EventRegistry.ThreadMode.NETWORK_BUS);
    }
}
