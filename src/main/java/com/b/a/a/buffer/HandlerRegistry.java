package com.b.a.a.buffer;

import android.util.SparseArray;

/**
 * Maps int message types to handlers; unknown types yield null.
 */
public class HandlerRegistry {
    private SparseArray<MessageHandler> handlers;

    public HandlerRegistry() {
        this.handlers = new SparseArray<>();
    }

    /**
     * A later handler for the same type replaces the earlier one.
     */
    public void register(int type, MessageHandler handler) {
        handlers.put(type, handler);
    }

    public MessageHandler getHandler(int type) {
        return handlers.get(type);
    }
}
