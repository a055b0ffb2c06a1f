/*
 * Forwards the notification list event from the network bus to the notification settings activity
 * while subscribed, between onStart and onStop. The payload is cast to a participant list and
 * handed on unchanged, so a null list reaches the activity, which reports it as a network error.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.plugin.gift.Participant;

import java.util.List;

public final class NotificationListBusListener implements LifecycleCallbacks {
    private final NotificationSettingsActivity activity;
    private final AbstractEventSubscriber notificationListListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            // The generic cast is unchecked, so a wrong element type is not caught here and only
            // fails when a row reads an item.
            List<Participant> notificationEntities = (List<Participant>) event.data;
            NotificationListBusListener.this.activity.onNotificationsLoaded(notificationEntities);
        }
    };

    public NotificationListBusListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        EventBus.register("event_notification_list", this.notificationListListener, EventBus.BusType.NETWORK_BUS);
    }

    @Override
    public void onStop() {
        // Name, listener and bus must match onStart exactly for this subscription to be removed.
        EventBus.unregister("event_notification_list", this.notificationListListener, EventBus.BusType.NETWORK_BUS);
    }
}
