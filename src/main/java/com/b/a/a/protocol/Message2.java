/*
 * Declares a protocol message with an id, payload bytes, a timestamp and one of three response
 * modes.
 */
package com.b.a.a.protocol;

public interface Message2 {
    int getId();

    byte[] getPayload();

    long getTimestamp();

    enum ResponseMode {

        REQUEST_AND_RESPONSE,

        REQUEST_NO_RESPONSE,

        REQUEST_WITH_ID_AND_RESPONSE_WITH_ID,
    }

    ResponseMode getMode();
}
