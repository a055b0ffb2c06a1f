package com.b.a.a.buffer;

import android.util.SparseArray;

/**
 * Maps int message types to handlers; unknown types yield null.
 */
public class HandlerRegistry {
    private SparseArray<MessageHandler> handlers;

    protected HandlerRegistry() {
        this.handlers = new SparseArray<>();
    }

    public MessageHandler getHandler(int type) {
        return handlers.get(type);
    }
}
