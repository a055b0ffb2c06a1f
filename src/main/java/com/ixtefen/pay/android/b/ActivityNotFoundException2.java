/*
 * Checked payment exception whose no-argument form supplies a fixed default message.
 */
package com.ixtefen.pay.android.b;

public class ActivityNotFoundException2 extends PayException {

    public ActivityNotFoundException2() {
        super("Activity Not Found.");
    }

    public ActivityNotFoundException2(String p) {
        super(p);
    }

}
