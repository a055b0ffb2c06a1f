/*
 * Checked base exception that stores its own message copy, which getMessage returns; the
 * no-argument form supplies a default text.
 */
package com.ixtefen.pay.android.b;

/**
 * Exceptions thrown in the library.
 */
public class PayException extends Exception {

    /**
     * Set to 1 by the no-argument constructor and 2 by the message constructor.
     */
    private int type;
    private String message;

    public PayException() {
        super();
        type = 1;
        message = "A Runtime Exception has occurred";
    }

    public PayException(String message) {
        super(message);
        this.message = message;
        type = 2;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
