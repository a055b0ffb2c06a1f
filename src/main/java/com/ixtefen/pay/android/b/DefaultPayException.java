/*
 * Plain checked payment exception that only forwards to the two PayException constructors.
 */
package com.ixtefen.pay.android.b;

public class DefaultPayException extends PayException {

    public DefaultPayException() {
        super();
    }

    public DefaultPayException(String message) {
        super(message);
    }

}
