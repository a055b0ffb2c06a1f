/*
 * StreamingEventRegistrar connects three network-bus events to one DjStreamingService. A
 * channel-server connect triggers joinChannel, a disconnect triggers resetComboState, and an
 * AllowUserAction event triggers onUserBlockChanged. onStart registers the three listeners and
 * onStop unregisters the same instances. Calls must be paired, because the listeners are fixed
 * fields and the service is bound at construction.
 */
package com.ixtefen.android.talktalk.service;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.plugin.gift.Participant;

public final class StreamingEventRegistrar implements LifecycleCallbacks {

    private final AbstractEventSubscriber connectedListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            service.joinChannel();
        }
    };
    private final AbstractEventSubscriber disconnectedListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            service.resetComboState();
        }
    };
    private final AbstractEventSubscriber userActionListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            // The event data must be a Participant, or the cast throws before the service is
            // reached.
            Participant target = (Participant) event.data;
            service.onUserBlockChanged(target);
        }
    };

    private final DjStreamingService service;

    public StreamingEventRegistrar(DjStreamingService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        // Registration is keyed by event name and bus type. onStop must use the same name,
        // listener and NETWORK_BUS to remove each one.
        EventBus.register("ChannelServerConnectedEvent", connectedListener, EventBus.BusType.NETWORK_BUS);
        EventBus.register("ChannelServerDisconnectedEvent", disconnectedListener, EventBus.BusType.NETWORK_BUS);
        EventBus.register("AllowUserAction", userActionListener, EventBus.BusType.NETWORK_BUS);
    }

    @Override
    public void onStop() {
        // This unregisters exactly the three listener instances that onStart added.
        EventBus.unregister("ChannelServerConnectedEvent", connectedListener, EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("ChannelServerDisconnectedEvent", disconnectedListener, EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("AllowUserAction", userActionListener, EventBus.BusType.NETWORK_BUS);
    }
}
