// Stand-in for the Facebook SDK (no registry serves a copy the app can use): its error type.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
