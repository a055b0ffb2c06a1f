/*
 * Lazily created singleton holding one ready-made trigger per network-bus event. Each field is a
 * Task or ChainableValue whose execute posts an Event under a fixed name on
 * EventBus.BusType.NETWORK_BUS; ChainableValue triggers wrap their value in the Event, while Task
 * triggers post an empty Event. Listeners must subscribe under exactly the same string, and the
 * names follow no single pattern, so each has to be copied as written.
 */
package com.ixtefen.eventbus;

import com.ixtefen.android.event.ChainableValue;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.event.Task;
import com.ixtefen.android.talktalk.plugin.network.ConnectionState;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;
import com.ixtefen.android.talktalk.protocol.TopupReply;

import java.util.List;

public final class NetworkEvents {

    /**
     * Synchronized, so threads racing on the first call still share one instance.
     */
    public static synchronized NetworkEvents getInstance() {
        if (instance == null) {
            instance = new NetworkEvents();
        }
        return instance;
    }

    private static NetworkEvents instance = null;

    /**
     * The Event carries whatever value holds when execute runs, here a String.
     */
    public final ChainableValue<String> uploadCoverPhotoEvent = new ChainableValue<String>() {
        @Override
        public void execute() {
            EventBus.post("UploadCoverPhotoEvent", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    /**
     * Carries no payload; listeners only learn that the event happened.
     */
    public final Task channelServerConnectedEvent = new Task() {
        @Override
        public void execute() {
            EventBus.post("ChannelServerConnectedEvent", new Event(), EventBus.BusType.NETWORK_BUS);
        }
    };

    public final Task logoutEvent = new Task() {
        @Override
        public void execute() {
            EventBus.post("LogoutEvent", new Event(), EventBus.BusType.NETWORK_BUS);
        }
    };

    public final ChainableValue<UserProfile> loginEvent = new ChainableValue<UserProfile>() {
        @Override
        public void execute() {
            EventBus.post("LoginEvent", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    /**
     * Posted as StreamingRoomTip, without the Event suffix most other names have.
     */
    public final ChainableValue<String> streamingRoomTipEvent = new ChainableValue<String>() {
        @Override
        public void execute() {
            EventBus.post("StreamingRoomTip", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    /**
     * Several events share the String payload type, so only the bus name tells them apart.
     */
    public final ChainableValue<String> networkTimeoutEvent = new ChainableValue<String>() {
        @Override
        public void execute() {
            EventBus.post("NetworkTimeoutEvent", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    public final ChainableValue<ConnectionState> networkStatusEvent = new ChainableValue<ConnectionState>() {
        @Override
        public void execute() {
            EventBus.post("NetworkStatusEvent", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    public final Task channelServerDisconnectedEvent = new Task() {
        @Override
        public void execute() {
            EventBus.post("ChannelServerDisconnectedEvent", new Event(), EventBus.BusType.NETWORK_BUS);
        }
    };

    public final ChainableValue<BroadcastResult> liveShowEndEvent = new ChainableValue<BroadcastResult>() {
        @Override
        public void execute() {
            EventBus.post("EVENT_LIVE_SHOW_END_NOTIFY", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    /**
     * The whole list travels as one Event value rather than one event per Participant.
     */
    public final ChainableValue<List<Participant>> notificationListEvent = new ChainableValue<List<Participant>>() {
        @Override
        public void execute() {
            EventBus.post("event_notification_list", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    public final Task mobileRoomFatalEvent = new Task() {
        @Override
        public void execute() {
            EventBus.post("MobileRoomFatalEvent", new Event(), EventBus.BusType.NETWORK_BUS);
        }
    };

    public final ChainableValue<Integer> uploadProgressEvent = new ChainableValue<Integer>() {
        @Override
        public void execute() {
            EventBus.post("UploadProgressEvent", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    /**
     * Success and failure are posted under separate names with different payloads, a TopupReply
     * versus a String, so a listener for payment results must subscribe to both.
     */
    public final ChainableValue<TopupReply> paymentSuccessEvent = new ChainableValue<TopupReply>() {
        @Override
        public void execute() {
            EventBus.post("PaymentSuccessEvent", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    public final ChainableValue<String> paymentFailureEvent = new ChainableValue<String>() {
        @Override
        public void execute() {
            EventBus.post("PaymentFailureEvent", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };

    public final ChainableValue<Participant> allowUserActionEvent = new ChainableValue<Participant>() {
        @Override
        public void execute() {
            EventBus.post("AllowUserAction", new Event(value), EventBus.BusType.NETWORK_BUS);
        }
    };
}
