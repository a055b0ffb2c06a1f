/*
 * Base network failure that keeps the underlying exception as cause but reports its own message
 * instead of the cause's.
 */
package com.b.a.error;

public class NetworkException
        extends Exception {
    private final String message;

    public NetworkException(Exception cause, String message) {
        super(cause);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
