/*
 * Forwards five network-bus events to a DjBroadcastActivity while registered: onStart subscribes
 * one listener per event name and onStop unsubscribes the same instances. Each listener casts
 * event.data to the payload type it expects and hands it to one room method, so a publisher must
 * send a String for tips and cover photos, an Integer for upload progress and a BroadcastResult
 * for show-end.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;

public final class StreamingEventRegistrar implements LifecycleCallbacks {

    private final DjBroadcastActivity room;
    /**
     * Listeners are final fields so each is one fixed object shared by register and unregister.
     */
    private final AbstractEventSubscriber streamingTipListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            String tip = (String) event.data;
            room.displayNotice(tip);
        }
    };
    private final AbstractEventSubscriber fatalEventListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            // The fatal-event payload is ignored; only the arrival matters.
            room.restartStreamingService();
        }
    };
    private final AbstractEventSubscriber showEndListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            BroadcastResult result = (BroadcastResult) event.data;
            room.onBroadcastResult(result);
        }
    };
    private final AbstractEventSubscriber uploadProgressListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            // Unboxing throws NullPointerException on null data, and any non-Integer payload
            // throws ClassCastException.
            int percent = (Integer) event.data;
            room.updateUploadProgress(percent);
        }
    };
    private final AbstractEventSubscriber coverPhotoListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            String url = (String) event.data;
            room.onPhotoUploaded(url);
        }
    };

    public StreamingEventRegistrar(DjBroadcastActivity room) {
        this.room = room;
    }

    @Override
    public void onStart() {
        // Names must match those published on NETWORK_BUS exactly, and the onStop list must stay
        // in step with this one so no listener is left registered.
        EventBus.register("StreamingRoomTip", streamingTipListener, EventBus.BusType.NETWORK_BUS);
        EventBus.register("MobileRoomFatalEvent", fatalEventListener, EventBus.BusType.NETWORK_BUS);
        EventBus.register("EVENT_LIVE_SHOW_END_NOTIFY", showEndListener, EventBus.BusType.NETWORK_BUS);
        EventBus.register("UploadProgressEvent", uploadProgressListener, EventBus.BusType.NETWORK_BUS);
        EventBus.register("UploadCoverPhotoEvent", coverPhotoListener, EventBus.BusType.NETWORK_BUS);
    }

    @Override
    public void onStop() {
        EventBus.unregister("StreamingRoomTip", streamingTipListener, EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("MobileRoomFatalEvent", fatalEventListener, EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("EVENT_LIVE_SHOW_END_NOTIFY", showEndListener, EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("UploadProgressEvent", uploadProgressListener, EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("UploadCoverPhotoEvent", coverPhotoListener, EventBus.BusType.NETWORK_BUS);
    }
}
