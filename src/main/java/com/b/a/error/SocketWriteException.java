/*
 * Signals a failed write on the TCP socket, keeping the cause under a fixed message.
 */
package com.b.a.error;

public class SocketWriteException
        extends NetworkException {
    public SocketWriteException(Exception cause) {
        super(cause, "Unable to send data on TCP Socket.");
    }
}
