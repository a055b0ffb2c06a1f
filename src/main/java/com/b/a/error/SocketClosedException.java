/*
 * Signals an unexpectedly closed TCP socket, keeping the cause under a fixed message.
 */
package com.b.a.error;

public class SocketClosedException
        extends NetworkException {
    public SocketClosedException(Exception cause) {
        super(cause, "TCP Socket connection was unexpectedly closed.");
    }
}
