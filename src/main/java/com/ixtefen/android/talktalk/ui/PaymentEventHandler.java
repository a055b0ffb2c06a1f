/*
 * Connects the network event bus to a TopupBaseActivity. onStart subscribes two listeners by event
 * name, and each one unpacks the event payload and forwards it to the owner's success or failure
 * method. onStop removes the same two listener objects, so start and stop calls should come in
 * pairs so that the bus stops holding them.
 */
package com.ixtefen.android.talktalk.ui;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.protocol.TopupReply;

public final class PaymentEventHandler implements LifecycleCallbacks {
    private final TopupBaseActivity owner;

    public PaymentEventHandler(TopupBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        EventBus.register("PaymentSuccessEvent", paymentSuccessListener, EventBus.BusType.NETWORK_BUS);
        EventBus.register("PaymentFailureEvent", paymentFailureListener, EventBus.BusType.NETWORK_BUS);
    }

    @Override
    public final void onStop() {
        EventBus.unregister("PaymentSuccessEvent", paymentSuccessListener, EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("PaymentFailureEvent", paymentFailureListener, EventBus.BusType.NETWORK_BUS);
    }

    /**
     * Kept in a final field so that unregister receives the exact instance register added. The
     * payload must be a TopupReply or the cast throws ClassCastException.
     */
    private final AbstractEventSubscriber paymentSuccessListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            final TopupReply topupReply = (TopupReply) event.data;
            PaymentEventHandler.this.owner.onPaymentSuccess(topupReply);
        }
    };

    private final AbstractEventSubscriber paymentFailureListener = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            // The failure payload is a String product ID; a payload of any other type throws
            // ClassCastException here.
            final String productID = (String) event.data;
            PaymentEventHandler.this.owner.onPaymentFailure(productID);
        }
    };
}
