package com.ixtefen.pricing;

public class PriceTable {
    // Looks up the price for a country and a "currencyId-itemId" key; 5000 when no entry sets one.
    public static int getPrice(String country, int currencyId, int itemId) {
        // 5000 is the result for every key the selected table leaves unset. For SG, VN and TW that
        // includes keys with no case at all, since those tables have no default.
        int price = 5000;
        // The dash keeps keys such as 1-10 and 11-0 distinct. Plain concatenation would turn both
        // into "110". Example: currencyId 0 and itemId 129 give "0-129".
        String key = currencyId + "-" + itemId;
        // Matching is exact and case-sensitive, so "sg" lands in the final else table. A null
        // country throws NullPointerException here, before any table is consulted.
        if (country.equals("SG")) {
            // Every SG case breaks without assigning, and there is no default, so every SG lookup
            // returns 5000. The cases currently have no effect; adding an assignment to one gives
            // it its own price.
            switch (key) {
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
        } else if (country.equals("MY")) {
            // Unlisted keys fall to the default of 8999, not 5000. A new item therefore gets 8999
            // here unless it is given its own case.
            switch (key) {
                case "0-0": price = 22499; break;
                case "0-1": price = 30000; break;
                case "0-2": price = 21499; break;
                case "0-3": price = 11499; break;
                case "0-5": price = 8999; break;
                case "0-6": price = 8999; break;
                case "0-7": price = 8999; break;
                case "0-8": price = 6999; break;
                case "0-9": price = 8999; break;
                case "0-10": price = 7499; break;
                case "0-12": price = 8999; break;
                // This key has no assignment, so MY returns 5000 for it, below the 8999 default.
                // Deleting the case would change the result to 8999.
                case "0-13":  break;
                case "0-14": price = 8999; break;
                case "0-15": price = 6499; break;
                case "0-16": price = 8999; break;
                case "0-18": price = 8999; break;
                case "0-30": price = 8999; break;
                case "0-129": price = 8999; break;
                case "1-0": price = 10499; break;
                case "1-1": price = 8999; break;
                case "1-2": price = 8999; break;
                case "1-3": price = 6499; break;
                case "1-6": price = 8999; break;
                case "1-8": price = 10999; break;
                case "1-10": price = 8999; break;
                case "7-0": price = 8999; break;
                case "9-0": price = 8999; break;
                case "10-2": price = 8999; break;
                case "10-8": price = 8999; break;
                case "14-1": price = 8999; break;
                case "14-2": price = 8999; break;
                case "18-0": price = 8999; break;
                case "50-8": price = 8999; break;
                case "50-15": price = 8999; break;
                case "50-2": price = 8999; break;
                case "50-3": price = 8999; break;
                case "51-0": price = 8999; break;
                default: price = 8999; break;
            }
        } else if (country.equals("TH")) {
            // Unlisted keys get the default of 5499. The empty cases for 0-10, 0-13 and 0-15 keep
            // 5000 instead, so removing one changes its result.
            switch (key) {
                case "0-0": price = 8999; break;
                case "0-1": price = 16499; break;
                case "0-2": price = 16999; break;
                case "0-3": price = 5499; break;
                case "0-5": price = 5499; break;
                case "0-6": price = 5499; break;
                case "0-7": price = 5499; break;
                case "0-8": price = 5999; break;
                case "0-9": price = 5499; break;
                case "0-10":  break;
                case "0-12": price = 5499; break;
                case "0-13":  break;
                case "0-14": price = 5499; break;
                case "0-15":  break;
                case "0-16": price = 6499; break;
                case "0-18": price = 5499; break;
                case "0-30": price = 5499; break;
                case "0-129": price = 5499; break;
                case "1-0": price = 5499; break;
                case "1-1": price = 5499; break;
                case "1-2": price = 6499; break;
                case "1-3": price = 5499; break;
                case "1-6": price = 5499; break;
                case "1-8": price = 10499; break;
                case "1-10": price = 5499; break;
                case "7-0": price = 5499; break;
                case "9-0": price = 5499; break;
                case "10-2": price = 5499; break;
                case "10-8": price = 5499; break;
                case "14-1": price = 5499; break;
                case "14-2": price = 5499; break;
                case "18-0": price = 5499; break;
                case "50-8": price = 5499; break;
                case "50-2": price = 7499; break;
                case "50-3": price = 5499; break;
                case "51-0": price = 5499; break;
                case "50-15": price = 5499; break;
                default: price = 5499; break;
            }
        } else if (country.equals("ID")) {
            // Same table and default (25999) as the final else branch, entry for entry. Editing
            // one without the other makes ID and the other countries diverge.
            switch (key) {
                case "0-0": price = 27999; break;
                case "0-1": price = 30000; break;
                case "0-2": price = 30000; break;
                case "0-3": price = 30000; break;
                case "0-5": price = 25999; break;
                case "0-6": price = 14999; break;
                case "0-7": price = 30000; break;
                case "0-8": price = 26499; break;
                case "0-9": price = 25999; break;
                case "0-10": price = 27499; break;
                case "0-12": price = 25999; break;
                case "0-13": price = 30000; break;
                case "0-14": price = 25999; break;
                // 0-16 is priced 9499 here, far below the 25999 most entries use. Keys cannot be
                // assumed to share the default.
                case "0-16": price = 9499; break;
                case "0-18": price = 25999; break;
                case "0-30": price = 25999; break;
                case "0-129": price = 25999; break;
                case "1-0": price = 17999; break;
                case "1-1": price = 25999; break;
                case "1-2": price = 25999; break;
                case "1-3": price = 6499; break;
                case "1-6": price = 25999; break;
                case "1-8": price = 11499; break;
                case "1-10": price = 25999; break;
                case "7-0": price = 25999; break;
                case "9-0": price = 25999; break;
                case "10-2": price = 25999; break;
                case "10-8": price = 25999; break;
                case "14-1": price = 25999; break;
                case "14-2": price = 25999; break;
                case "18-0": price = 25999; break;
                case "50-8": price = 24999; break;
                case "50-2": price = 25999; break;
                case "50-3": price = 25999; break;
                case "51-0": price = 25999; break;
                case "50-15": price = 25999; break;
                // Case order does not matter in a string switch; this key placed last behaves the
                // same as anywhere else.
                case "0-15": price = 25499; break;
                default: price = 25999; break;
            }
        } else if (country.equals("VN")) {
            // There is no default, so any key without an assignment, including 0-0 and 0-13 that
            // have no case, returns 5000. Only 0-1, 0-2, 0-8 and 1-2 are priced differently.
            switch (key) {
                case "0-1": price = 16999; break;
                case "0-2": price = 16999; break;
                case "0-3":  break;
                case "0-5":  break;
                case "0-6":  break;
                case "0-7":  break;
                case "0-8": price = 5499; break;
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
                case "1-2": price = 5999; break;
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
        } else if (country.equals("TW")) {
            // There is no default. Only 0-0, 0-1 and 1-3 set a price; every other key returns
            // 5000.
            switch (key) {
                case "0-0": price = 5499; break;
                case "0-1": price = 22499; break;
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
                case "1-3": price = 6499; break;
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
            // Covers every country not matched above, including null-free unknown codes and
            // lower-case spellings. Unlisted keys get 25999.
            switch (key) {
                case "0-0": price = 27999; break;
                case "0-1": price = 30000; break;
                case "0-2": price = 30000; break;
                case "0-3": price = 30000; break;
                case "0-5": price = 25999; break;
                case "0-6": price = 14999; break;
                case "0-7": price = 30000; break;
                case "0-8": price = 26499; break;
                case "0-9": price = 25999; break;
                case "0-10": price = 27499; break;
                case "0-12": price = 25999; break;
                case "0-13": price = 30000; break;
                case "0-14": price = 25999; break;
                case "0-16": price = 9499; break;
                case "0-18": price = 25999; break;
                case "0-30": price = 25999; break;
                case "0-129": price = 25999; break;
                case "1-0": price = 17999; break;
                case "1-1": price = 25999; break;
                case "1-2": price = 25999; break;
                case "1-3": price = 6499; break;
                case "1-6": price = 25999; break;
                case "1-8": price = 11499; break;
                case "1-10": price = 25999; break;
                case "7-0": price = 25999; break;
                case "9-0": price = 25999; break;
                case "10-2": price = 25999; break;
                case "10-8": price = 25999; break;
                case "14-1": price = 25999; break;
                case "14-2": price = 25999; break;
                case "18-0": price = 25999; break;
                case "50-8": price = 24999; break;
                case "50-2": price = 25999; break;
                case "50-3": price = 25999; break;
                case "51-0": price = 25999; break;
                case "50-15": price = 25999; break;
                case "0-15": price = 25499; break;
                default: price = 25999; break;
            }
        }
        return price;
    }
}
