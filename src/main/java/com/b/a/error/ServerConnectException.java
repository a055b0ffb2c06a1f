/*
 * Connection failure with a fixed message whose error code is 1 when the cause is an
 * UnknownHostException and 2 otherwise.
 */
package com.b.a.error;

import java.net.UnknownHostException;

public class ServerConnectException
        extends NetworkException {
    public ServerConnectException(Exception cause) {
        super(cause, "Unable to connect to the server.");
        if (cause instanceof UnknownHostException) {

        }
    }

    public int getErrorCode() {
        // A null cause gives 2.
        return getCause() instanceof UnknownHostException ? 1 : 2;
    }
}
