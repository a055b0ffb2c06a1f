package com.ixtefen.android.event;

/**
 * A base class for all EventBus event objects
 */
public class Event {
    /**
     * Arbitrary payload; may be null when the no-argument constructor is used.
     */
    public Object data;

    public Event() {
        // Do nothing.
    }

    public Event(Object data) {
        this.data = data;
    }
}
