/*
 * Converts between a number and its dotted base-256 text form in both directions.
 */
package com.ixtefen.android.talktalk.util;

public class IpAddressConverter {

    // Renders the value as dotted base-256 groups, most significant first.
    public static String toIpString(long uint) {
        String buff = "";
        // For 258, the loop peels off 2 and then 1, giving "1.2"; 0 or a negative value skips the
        // loop and yields an empty string.
        while (uint > 0) {
            long cur = uint % 256;
            uint /= 256;
            buff = Long.toString(cur) + buff;
            if (uint > 0) {
                buff = "." + buff;
            }
        }
        return buff;
    }

    public static int fromIpString(String ip) {
        int result = 0, byteRep = 0;
        // Each dot folds in the current group as result*256+group, so "1.2" gives 258; groups are
        // not range-checked, and any character that is neither a digit nor a dot throws
        // NumberFormatException.
        for (int i = 0; i < ip.length(); i++) {
            int c = ip.charAt(i);
            if (c >= '0' && c <= '9') {
                byteRep *= 10;
                byteRep += c - '0';
                continue;
            }

            if (c == '.') {
                result *= 256;
                result += byteRep;
                byteRep = 0;
                continue;
            }
            throw new NumberFormatException();
        }

        result *= 256;
        result += byteRep;
        return result;
    }
}
