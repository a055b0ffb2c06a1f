/*
 * Static helpers that delegate to MessageRegistry's shared Wire, so every caller parses with the
 * same instance.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.squareup.wire.Message;

import java.io.IOException;

/**
 * Parses one Wire message out of a packet payload with the shared Wire instance of
 * MessageRegistry.
 */
public final class PacketParser {

    private PacketParser() {
    }

    /**
     * Parses only length bytes starting at offset, so callers can pass a slice of a larger buffer.
     * Malformed bytes surface as IOException.
     */
    public static <M extends Message> M parseFrom(byte[] data, int offset, int length, Class<M> type) throws IOException {
        return MessageRegistry.wire.parseFrom(data, offset, length, type);
    }

    public static <M extends Message> M parseFrom(byte[] data, Class<M> type) throws IOException {
        return MessageRegistry.wire.parseFrom(data, type);
    }
}
