package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.core.EventManager;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;

/**
 * Ties DjBroadcastActivity to five network-bus events between onStart and onStop. The listeners
 * are fields so the very same instances can be unregistered.
 */
public final class StreamingEventRegistrar implements LifecycleCallbacks {

    private final DjBroadcastActivity room;
    private final AbstractEventSubscriber streamingTipListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            // Each listener casts the payload to a fixed type: String tip, BroadcastResult,
            // Integer percent, String url. Any other payload type throws ClassCastException.
            String tip = (String) event.data;
            room.displayNotice(tip);
        }
    };
    private final AbstractEventSubscriber fatalEventListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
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
            // Unboxing throws NullPointerException if the event carries no data.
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
        EventManager.register("StreamingRoomTip", streamingTipListener, EventManager.BusType.NETWORK_BUS);
        EventManager.register("MobileRoomFatalEvent", fatalEventListener, EventManager.BusType.NETWORK_BUS);
        EventManager.register("EVENT_LIVE_SHOW_END_NOTIFY", showEndListener, EventManager.BusType.NETWORK_BUS);
        EventManager.register("UploadProgressEvent", uploadProgressListener, EventManager.BusType.NETWORK_BUS);
        EventManager.register("UploadCoverPhotoEvent", coverPhotoListener, EventManager.BusType.NETWORK_BUS);
    }

    @Override
    public void onStop() {
        // Event names and bus type must match onStart exactly, otherwise the listener stays
        // registered after stop.
        EventManager.unregister("StreamingRoomTip", streamingTipListener, EventManager.BusType.NETWORK_BUS);
        EventManager.unregister("MobileRoomFatalEvent", fatalEventListener, EventManager.BusType.NETWORK_BUS);
        EventManager.unregister("EVENT_LIVE_SHOW_END_NOTIFY", showEndListener, EventManager.BusType.NETWORK_BUS);
        EventManager.unregister("UploadProgressEvent", uploadProgressListener, EventManager.BusType.NETWORK_BUS);
        EventManager.unregister("UploadCoverPhotoEvent", coverPhotoListener, EventManager.BusType.NETWORK_BUS);
    }
}
