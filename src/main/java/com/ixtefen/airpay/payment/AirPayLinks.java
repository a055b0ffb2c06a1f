/*
 * Helpers for the payment flow: they map a payment URL's host to a region code, open the wallet
 * app's store page for that region, read the order status and merchant order id from a result
 * intent, and pull a Base64-encoded return URL out of a query string. Region codes 1 and 2 are
 * shared between getRegionFromUrl and openStore. 0 means unknown, and openStore does nothing for
 * it. Parse failures are logged through Logger and turn into a null or 0 result rather than being
 * thrown.
 */
package com.ixtefen.airpay.payment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AirPayLinks {

    public static void openStore(Context context, int region) {
        switch (region) {
            case 1:
                openMarketPage(context, "com.beeasy.airpay");
                break;
            case 2:
                openMarketPage(context, "com.beeasy.toppay");
                break;
        }
    }

    private static void openMarketPage(Context context, String packageId) {
        try {
            // The market: scheme opens a store app; if none handles it, the catch opens the same
            // page on the web store.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageId)));
        }
    }

    public static int getRegionFromUrl(String paymentUrl) {
        int region = 0;
        try {
            URL url = new URL(paymentUrl);
            String host = url.getHost();
            // Suffix match, so any subdomain maps too, e.g. pay.wallet-th.example gives 1; any
            // other host leaves region at 0.
            if (host.endsWith("wallet-th.example")) {
                region = 1;
            } else if (host.endsWith("wallet-vn.example")) {
                region = 2;
            }
        } catch (MalformedURLException e) {
            Logger.logException(e);
        }
        return region;
    }

    public static Pair<String, Integer> parseOrderResult(Intent intent, UniqueId requestId) {
        Pair<String, Integer> result = null;
        UniqueId intentUid = new UniqueId(intent.getIntExtra("airpay_request", -1));
        // A null requestId skips the id check; otherwise an intent whose airpay_request extra
        // (default -1) differs yields null.
        if (requestId != null && !requestId.equals(intentUid)) {
            // Do nothing if ids mismatch.
        } else if (intent.hasExtra("order_staus")) {
            int code = intent.getIntExtra("order_staus", 0);
            String orderId = intent.getStringExtra("air_pay_merchant_order_id");
            result = new Pair<String, Integer>(orderId, code);
        }
        return result;
    }

    public static String getReturnUrl(String url) {
        String returnUrl = null;
        try {
            URL uri = new URL(url);
            Map<String, String> queryMap = AirPayLinks.parseQueryParams(uri);
            // parseQueryParams gives null when there is no query or it has no '&', so a URL whose
            // only parameter is return_url yields null.
            if (queryMap == null) {
                return null;
            }
            returnUrl = queryMap.get("return_url");
            if (returnUrl != null) {
                // The value was already URL-decoded; it is then Base64-decoded to bytes and turned
                // into a string with the platform default charset.
                returnUrl = new String(Base64.decode(returnUrl, Base64.DEFAULT));
            }
        } catch (UnsupportedEncodingException | MalformedURLException e) {
            Logger.logException(e);
        }
        return returnUrl;
    }

    private static Map<String, String> parseQueryParams(URL baseUrl) throws UnsupportedEncodingException {
        Map<String, String> queryMap = new HashMap<>();
        String query = baseUrl.getQuery();
        if (query == null || !query.contains("&")) {
            return null;
        }
        String[] params = query.split("&");
            for (String param : params) {
                // A parameter without "=" gives -1 here and is skipped.
                int i = param.indexOf("=");
                if (i < 0) {
                    continue;
                }
                // Names and values are URL-decoded as UTF-8; a repeated name keeps its last value.
                String paramName = URLDecoder.decode(param.substring(0, i), "UTF-8");
                String paramValue = URLDecoder.decode(param.substring(i + 1), "UTF-8");
                queryMap.put(paramName, paramValue);
            }

        return queryMap;
    }
}
