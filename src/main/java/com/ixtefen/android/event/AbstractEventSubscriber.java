/*
 * Reference-counted subscriber base: acquire and release move a counter, it is active while the
 * count is above zero, and it asks for main-thread delivery.
 */
package com.ixtefen.android.event;

import com.ixtefen.android.event.bus.EventBus;

public abstract class AbstractEventSubscriber implements EventSubscriber {

    private int activeCount = 0;

    @Override
    public EventBus.ThreadMode getThreadMode() {
        return EventBus.ThreadMode.MAIN_THREAD;
    }

    @Override
    public void acquire() {
        activeCount++;
    }

    @Override
    public void release() {
        --activeCount;
    }

    @Override
    public boolean isActive() {
        return activeCount > 0;
    }
}
