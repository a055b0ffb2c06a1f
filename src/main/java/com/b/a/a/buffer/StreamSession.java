/*
 * Holds a protocol message with its sequence number and a tracker listener; the protected
 * constructor limits creation to subclasses and same-package code, and callers read the message
 * back.
 */
package com.b.a.a.buffer;

import com.b.a.a.protocol.Message2;

public class StreamSession {

    private Message2 message;
    private int sequenceNumber;
    protected SessionTracker.Listener listener;

    protected StreamSession(Message2 message, int sequenceNumber, SessionTracker.Listener listener) {
        this.message = message;
        this.sequenceNumber = sequenceNumber;
        this.listener = listener;
    }

    public Message2 getMessage() {
        return message;
    }
}
