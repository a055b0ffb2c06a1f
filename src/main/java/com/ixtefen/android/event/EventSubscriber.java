package com.ixtefen.android.event;

import com.ixtefen.android.event.bus.EventBus;

/**
 * Subscribe to {@link Event} of the specific type and react to them.
 */

public interface EventSubscriber {

    /**
     * Tells the dispatcher which thread onEvent should run on.
     */
    EventBus.ThreadMode getThreadMode();

    /**
     * acquire and release are expected to be balanced; the subscriber is treated as active only
     * while the count is above zero.
     */
    void acquire(); //increment reference number of subscriber
    void release(); //decrement reference number of subscriber
    boolean isActive(); //return if the subscriber is active, reference number > 0


    /**
     * Mandatory method to be executed as soon as event is received
     * @param event Event parameter containing the data to be used.
     */
    void onEvent(Event event); //react to event
}
