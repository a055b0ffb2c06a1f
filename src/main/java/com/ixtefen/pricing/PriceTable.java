/*
 * Maps a region code and two network numbers to an integer timeout through one switch table per
 * region. getTimeout joins the two numbers into a string key, picks a table by exact region match,
 * and lets the matching case either assign a value or leave the starting 5000 in place. Tables
 * with a default clause (MY, TH, ID and the final fallback) give unlisted keys their own value,
 * and the others return 5000 for them. The class keeps no state, so calls are independent and may
 * come in any order.
 */
package com.ixtefen.pricing;

public class PriceTable {
    // Looks up the connect timeout in ms for a region and a "networkType-networkSubtype" key; 5000
    // when no entry sets one.
    public static int getTimeout(String region, int networkType, int networkSubtype) {
        // Starting value that survives whenever a case breaks without assigning or a switch with
        // no default finds no match. Negative inputs still make a key: -1 and 0 give "-1-0", which
        // no table lists, so they get the table's default or this 5000.
        int timeout = 5000;
        // The dash keeps keys such as 1-10 and 11-0 distinct. Plain concatenation would turn both
        // into "110". Example: networkType 0 and networkSubtype 129 give "0-129".
        String key = networkType + "-" + networkSubtype;
        // Matching is exact and case-sensitive, so "sg" lands in the final else table. A null
        // region throws NullPointerException here, before any table is consulted.
        if (region.equals("SG")) {
            // Every SG case breaks without assigning, and there is no default, so every SG lookup
            // returns 5000. The cases currently have no effect; adding an assignment to one gives
            // it its own timeout.
            switch (key) {
                // The SG list holds the same keys as the other tables, so giving SG a value means
                // editing a case in place; writing a second label for a key already listed would
                // not compile.
                case "0-0":  break;
                case "0-1":  break;
                case "0-2":  break;
                case "0-3":  break;
                case "0-5":  break;
                case "0-6":  break;
                case "0-7":  break;
                case "0-8":  break;
                case "0-9":  break;
                case "0-10":  break;
                case "0-12":  break;
                case "0-13":  break;
                case "0-14":  break;
                case "0-15":  break;
                case "0-16":  break;
                case "0-18":  break;
                case "0-30":  break;
                case "0-129":  break;
                case "1-0":  break;
                case "1-1":  break;
                case "1-2":  break;
                case "1-3":  break;
                case "1-6":  break;
                case "1-8":  break;
                case "1-10":  break;
                case "7-0":  break;
                case "9-0":  break;
                case "10-2":  break;
                case "10-8":  break;
                case "14-1":  break;
                case "14-2":  break;
                case "18-0":  break;
                case "50-8":  break;
                case "50-15":  break;
                case "50-2":  break;
                case "50-3":  break;
                case "51-0":  break;
            }
        } else if (region.equals("MY")) {
            // Unlisted keys fall to the default of 8999, not 5000. A new network therefore gets 8999
            // here unless it is given its own case.
            switch (key) {
                // Example: getTimeout("MY", 0, 0) builds "0-0" and returns 22499. The next entry,
                // 30000, is the largest value in any table.
                case "0-0": timeout = 22499; break;
                case "0-1": timeout = 30000; break;
                case "0-2": timeout = 21499; break;
                case "0-3": timeout = 11499; break;
                // Many MY entries repeat the 8999 default, so deleting one of them changes
                // nothing, while deleting one with another value, such as 0-8 at 6999, moves that
                // key to 8999.
                case "0-5": timeout = 8999; break;
                case "0-6": timeout = 8999; break;
                case "0-7": timeout = 8999; break;
                case "0-8": timeout = 6999; break;
                case "0-9": timeout = 8999; break;
                case "0-10": timeout = 7499; break;
                case "0-12": timeout = 8999; break;
                // 0-13 breaks without assigning, so it returns 5000 rather than the 8999 that
                // unlisted MY keys get.
                case "0-13":  break;
                case "0-14": timeout = 8999; break;
                case "0-15": timeout = 6499; break;
                case "0-16": timeout = 8999; break;
                case "0-18": timeout = 8999; break;
                case "0-30": timeout = 8999; break;
                case "0-129": timeout = 8999; break;
                // 1-0 at 10499 and 1-8 at 10999 are the only MY keys starting with 1 above the
                // default, and 1-3 at 6499 is below it.
                case "1-0": timeout = 10499; break;
                case "1-1": timeout = 8999; break;
                case "1-2": timeout = 8999; break;
                case "1-3": timeout = 6499; break;
                case "1-6": timeout = 8999; break;
                case "1-8": timeout = 10999; break;
                case "1-10": timeout = 8999; break;
                case "7-0": timeout = 8999; break;
                case "9-0": timeout = 8999; break;
                case "10-2": timeout = 8999; break;
                case "10-8": timeout = 8999; break;
                case "14-1": timeout = 8999; break;
                case "14-2": timeout = 8999; break;
                case "18-0": timeout = 8999; break;
                case "50-8": timeout = 8999; break;
                case "50-15": timeout = 8999; break;
                case "50-2": timeout = 8999; break;
                case "50-3": timeout = 8999; break;
                case "51-0": timeout = 8999; break;
                // Example: getTimeout("MY", 2, 0) builds "2-0", matches no case and returns 8999.
                default: timeout = 8999; break;
            }
        } else if (region.equals("TH")) {
            // Unlisted keys get the 5499 default, and most listed keys carry that same value; the
            // larger values belong to 0-0, 0-1, 0-2, 0-8, 0-16, 1-2, 1-8 and 50-2.
            switch (key) {
                case "0-0": timeout = 8999; break;
                case "0-1": timeout = 16499; break;
                case "0-2": timeout = 16999; break;
                case "0-3": timeout = 5499; break;
                case "0-5": timeout = 5499; break;
                case "0-6": timeout = 5499; break;
                case "0-7": timeout = 5499; break;
                case "0-8": timeout = 5999; break;
                case "0-9": timeout = 5499; break;
                // 0-10 breaks without assigning, as do 0-13 and 0-15, so these three return 5000,
                // just under the 5499 that unlisted TH keys get.
                case "0-10":  break;
                case "0-12": timeout = 5499; break;
                case "0-13":  break;
                case "0-14": timeout = 5499; break;
                case "0-15":  break;
                case "0-16": timeout = 6499; break;
                case "0-18": timeout = 5499; break;
                case "0-30": timeout = 5499; break;
                case "0-129": timeout = 5499; break;
                case "1-0": timeout = 5499; break;
                case "1-1": timeout = 5499; break;
                case "1-2": timeout = 6499; break;
                case "1-3": timeout = 5499; break;
                case "1-6": timeout = 5499; break;
                // At 10499, 1-8 is the third largest TH value, after 0-2 at 16999 and 0-1 at
                // 16499.
                case "1-8": timeout = 10499; break;
                case "1-10": timeout = 5499; break;
                case "7-0": timeout = 5499; break;
                case "9-0": timeout = 5499; break;
                case "10-2": timeout = 5499; break;
                case "10-8": timeout = 5499; break;
                case "14-1": timeout = 5499; break;
                case "14-2": timeout = 5499; break;
                case "18-0": timeout = 5499; break;
                case "50-8": timeout = 5499; break;
                // Order of labels does not affect matching: 50-2 and 50-15 sit in a different
                // order here than in SG and MY, yet each key still meets exactly one label.
                case "50-2": timeout = 7499; break;
                case "50-3": timeout = 5499; break;
                case "51-0": timeout = 5499; break;
                case "50-15": timeout = 5499; break;
                // Example: getTimeout("TH", 9, 1) builds "9-1", matches no case and returns 5499.
                default: timeout = 5499; break;
            }
        } else if (region.equals("ID")) {
            // Same table and default (25999) as the final else branch, entry for entry. Editing
            // one without the other makes ID and the other regions diverge.
            switch (key) {
                // Example: getTimeout("ID", 0, 0) returns 27999, while getTimeout("ID", 0, 4) has
                // no case and returns 25999.
                case "0-0": timeout = 27999; break;
                case "0-1": timeout = 30000; break;
                case "0-2": timeout = 30000; break;
                case "0-3": timeout = 30000; break;
                case "0-5": timeout = 25999; break;
                // 0-6 gives 14999, well under the neighbouring 25999 and 30000 entries; 0-16 below
                // is lower still.
                case "0-6": timeout = 14999; break;
                case "0-7": timeout = 30000; break;
                case "0-8": timeout = 26499; break;
                case "0-9": timeout = 25999; break;
                case "0-10": timeout = 27499; break;
                case "0-12": timeout = 25999; break;
                case "0-13": timeout = 30000; break;
                case "0-14": timeout = 25999; break;
                // 0-16 is given 9499 here, far below the 25999 most entries use. Keys cannot be
                // assumed to share the default.
                case "0-16": timeout = 9499; break;
                case "0-18": timeout = 25999; break;
                case "0-30": timeout = 25999; break;
                case "0-129": timeout = 25999; break;
                // 1-0 at 17999 and 1-8 at 11499 are other keys that sit well below the 25999
                // default.
                case "1-0": timeout = 17999; break;
                case "1-1": timeout = 25999; break;
                case "1-2": timeout = 25999; break;
                // 1-3 gives 6499, the smallest ID value; MY, TW and the final table use 6499 for
                // this key as well, while TH uses 5499.
                case "1-3": timeout = 6499; break;
                case "1-6": timeout = 25999; break;
                case "1-8": timeout = 11499; break;
                case "1-10": timeout = 25999; break;
                case "7-0": timeout = 25999; break;
                case "9-0": timeout = 25999; break;
                case "10-2": timeout = 25999; break;
                case "10-8": timeout = 25999; break;
                case "14-1": timeout = 25999; break;
                case "14-2": timeout = 25999; break;
                case "18-0": timeout = 25999; break;
                case "50-8": timeout = 24999; break;
                case "50-2": timeout = 25999; break;
                case "50-3": timeout = 25999; break;
                case "51-0": timeout = 25999; break;
                case "50-15": timeout = 25999; break;
                // 0-15 is placed after 50-15 rather than among the other 0 keys; position has no
                // effect, and it yields 25499.
                case "0-15": timeout = 25499; break;
                default: timeout = 25999; break;
            }
        } else if (region.equals("VN")) {
            // There is no default, so any key without an assignment, including 0-0 and 0-13 that
            // have no case, returns 5000. Only 0-1, 0-2, 0-8 and 1-2 are given other timeouts.
            switch (key) {
                // Example: getTimeout("VN", 1, 2) returns 5999, while getTimeout("VN", 1, 3)
                // returns 5000.
                case "0-1": timeout = 16999; break;
                case "0-2": timeout = 16999; break;
                // A case that only breaks behaves the same as having no case for the key, since
                // neither touches timeout and this switch has no default.
                case "0-3":  break;
                case "0-5":  break;
                case "0-6":  break;
                case "0-7":  break;
                // 0-8 is set to 5499, only 499 above the 5000 that the surrounding keys return.
                case "0-8": timeout = 5499; break;
                case "0-9":  break;
                case "0-10":  break;
                case "0-12":  break;
                case "0-14":  break;
                case "0-15":  break;
                case "0-16":  break;
                case "0-18":  break;
                case "0-30":  break;
                case "0-129":  break;
                case "1-0":  break;
                case "1-1":  break;
                case "1-2": timeout = 5999; break;
                case "1-3":  break;
                case "1-6":  break;
                case "1-8":  break;
                case "1-10":  break;
                case "7-0":  break;
                case "9-0":  break;
                case "10-2":  break;
                case "10-8":  break;
                case "14-1":  break;
                case "14-2":  break;
                case "18-0":  break;
                case "50-8":  break;
                case "50-2":  break;
                case "50-3":  break;
                case "51-0":  break;
                case "50-15":  break;
            }
        } else if (region.equals("TW")) {
            // There is no default. Only 0-0, 0-1 and 1-3 set a timeout; every other key returns
            // 5000.
            switch (key) {
                // Example: getTimeout("TW", 0, 1) returns 22499, and getTimeout("TW", 0, 2)
                // reaches a case that only breaks and returns 5000.
                case "0-0": timeout = 5499; break;
                case "0-1": timeout = 22499; break;
                case "0-2":  break;
                case "0-3":  break;
                case "0-5":  break;
                case "0-6":  break;
                case "0-7":  break;
                case "0-8":  break;
                case "0-9":  break;
                case "0-10":  break;
                case "0-12":  break;
                case "0-13":  break;
                case "0-14":  break;
                case "0-15":  break;
                case "0-16":  break;
                case "0-18":  break;
                case "0-30":  break;
                case "0-129":  break;
                case "1-0":  break;
                case "1-1":  break;
                case "1-2":  break;
                // 1-3 at 6499 matches the value MY, ID and the final table give this key.
                case "1-3": timeout = 6499; break;
                case "1-6":  break;
                case "1-8":  break;
                case "1-10":  break;
                case "7-0":  break;
                case "9-0":  break;
                case "10-2":  break;
                case "10-8":  break;
                case "14-1":  break;
                case "14-2":  break;
                case "18-0":  break;
                case "50-8":  break;
                case "50-2":  break;
                case "50-3":  break;
                case "51-0":  break;
                case "50-15":  break;
            }
        } else {
            // Covers every region not matched above, including null-free unknown codes and
            // lower-case spellings. Unlisted keys get 25999.
            switch (key) {
                // Example: getTimeout("US", 0, 0) returns 27999, and getTimeout("sg", 0, 0) also
                // returns 27999, not the 5000 that "SG" returns.
                case "0-0": timeout = 27999; break;
                case "0-1": timeout = 30000; break;
                case "0-2": timeout = 30000; break;
                case "0-3": timeout = 30000; break;
                case "0-5": timeout = 25999; break;
                case "0-6": timeout = 14999; break;
                case "0-7": timeout = 30000; break;
                case "0-8": timeout = 26499; break;
                case "0-9": timeout = 25999; break;
                case "0-10": timeout = 27499; break;
                case "0-12": timeout = 25999; break;
                case "0-13": timeout = 30000; break;
                case "0-14": timeout = 25999; break;
                // 0-16 at 9499 and 1-3 at 6499 are the two lowest values here, the same as in ID.
                case "0-16": timeout = 9499; break;
                case "0-18": timeout = 25999; break;
                case "0-30": timeout = 25999; break;
                case "0-129": timeout = 25999; break;
                case "1-0": timeout = 17999; break;
                case "1-1": timeout = 25999; break;
                case "1-2": timeout = 25999; break;
                case "1-3": timeout = 6499; break;
                case "1-6": timeout = 25999; break;
                case "1-8": timeout = 11499; break;
                case "1-10": timeout = 25999; break;
                case "7-0": timeout = 25999; break;
                case "9-0": timeout = 25999; break;
                case "10-2": timeout = 25999; break;
                case "10-8": timeout = 25999; break;
                case "14-1": timeout = 25999; break;
                case "14-2": timeout = 25999; break;
                case "18-0": timeout = 25999; break;
                case "50-8": timeout = 24999; break;
                case "50-2": timeout = 25999; break;
                case "50-3": timeout = 25999; break;
                case "51-0": timeout = 25999; break;
                case "50-15": timeout = 25999; break;
                // Example: getTimeout("US", 0, 15) returns 25499, and getTimeout("US", 3, 0) falls
                // to the 25999 default.
                case "0-15": timeout = 25499; break;
                default: timeout = 25999; break;
            }
        }
        // This is the only return, and each value it can give lies from 5000 to 30000, since no
        // table assigns anything outside that range.
        return timeout;
    }
}
