package com.ixtefen.android.bus;

import android.content.Context;

import com.common.log.Logger;

/**
 * A base class for receiving local events.
 */
public abstract class EventReceiver {

    /**
     * Not synchronized; ids only label log lines and may repeat if receivers are created on
     * several threads.
     */
    private static int instanceCount = 0;
    private int id;

    protected EventReceiver() {
        id = (++instanceCount);
    }

    /**
     * @return A filter that contains actions that it will receive.
     */
    protected abstract EventFilter getFilter();

    /**
     * Handling received events.
     * @param context Context.
     * @param event The event.
     */
    protected abstract void onReceive(Context context, EventParams event);

    public final void dispatch(Context context, EventParams event) {
        Logger.debug("receiver (" + id + ") OnReceiver:"+event.getName());
        onReceive(context, event);
    }

}
