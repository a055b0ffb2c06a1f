/*
 * Reinterprets an Integer's 32 bits as unsigned, so -1 becomes 4294967295; null passes through as
 * null.
 */
package com.ixtefen.android.talktalk.util.convert;

public class UnsignedIntConverter {
    public static Long toUnsignedLong(Integer i) {
        if (i == null) {
            return null;
        }
        long i_l = (long) i.intValue();
        if (i_l < 0) {
            i_l = i_l + (long) Math.pow(2, 32);
        }
        return i_l;
    }
}
