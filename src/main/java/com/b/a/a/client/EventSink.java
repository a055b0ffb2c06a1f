/*
 * Declares the callback through which network events arrive as a type code, bytes and length.
 */
package com.b.a.a.client;

public interface EventSink {
    void onEvent(int type, byte[] data, int length);
}
