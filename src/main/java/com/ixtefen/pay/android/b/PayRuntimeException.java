/*
 * Unchecked payment base exception; getMessage returns the message copied at construction.
 */
package com.ixtefen.pay.android.b;

public class PayRuntimeException extends RuntimeException {

    private String message;

    public PayRuntimeException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
