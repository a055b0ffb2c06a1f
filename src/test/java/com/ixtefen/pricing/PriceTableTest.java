/*
 * Checks PriceTable.getTimeout, which picks a value from a table chosen by region code, then by
 * connection type and, on mobile, by the telephony network type, falling back to the region's
 * default when the network is not listed.
 */
package com.ixtefen.pricing;

import static org.junit.Assert.assertEquals;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Test;

/** ConnectionManager uses the result as the lobby connect timeout in ms. */
public class PriceTableTest {
    private static final int MOBILE = ConnectivityManager.TYPE_MOBILE;
    private static final int WIFI = ConnectivityManager.TYPE_WIFI;
    private static final int ETHERNET = ConnectivityManager.TYPE_ETHERNET;

    @Test
    public void regionTablePicksTheTimeoutForTheNetwork() {
        // The same region and connection type give 16999 on EDGE and 5000 on LTE, so the mobile
        // network type takes part in the lookup.
        assertEquals(16999, PriceTable.getTimeout("TH", MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals(5499, PriceTable.getTimeout("TH", WIFI, 0));
        assertEquals(5000, PriceTable.getTimeout("TH", MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(9499, PriceTable.getTimeout("ID", MOBILE, TelephonyManager.NETWORK_TYPE_GSM));
    }

    @Test
    public void unlistedNetworkTakesTheRegionDefault() {
        // ETHERNET has an entry in none of these tables, so each line shows a region's default.
        assertEquals(5499, PriceTable.getTimeout("TH", ETHERNET, 1));
        assertEquals(8999, PriceTable.getTimeout("MY", ETHERNET, 1));
        assertEquals(5000, PriceTable.getTimeout("VN", ETHERNET, 1));
        // Unknown and lower-case regions use the last table.
        assertEquals(25999, PriceTable.getTimeout("th", ETHERNET, 1));
        assertEquals(30000, PriceTable.getTimeout("XX", MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
    }
}
