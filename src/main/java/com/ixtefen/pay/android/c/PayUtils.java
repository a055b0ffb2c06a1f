/*
 * Stateless Android helpers used around payment flows. They check whether a context's Activity is
 * finishing, test for empty text, read string resources and fingerprint the app's signing
 * certificate. They also turn URL queries, Bundles and JSON text into simple lookups. Each method
 * works on its own arguments and does not call the others.
 */
package com.ixtefen.pay.android.c;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utilities for simple common operations.
 */
public class PayUtils {

    private static Random random = new Random();

    /**
     * Returns false only for a finishing Activity, or for a wrapper whose direct base is a
     * finishing Activity. Only one level of wrapping is unwrapped, and every other context counts
     * as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity && ((Activity) baseContext).isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whitespace-only text counts as non-empty; only null or zero length returns true.
     */
    public static boolean isEmptyString(String string) {
        return string == null || string.length() == 0;
    }

    public static boolean isEmptySequence(CharSequence chars) {
        return chars == null || chars.length() == 0;
    }

    public static String getStringRes(Activity activity, int id) {
        return activity.getResources().getString(id);
    }

    /**
     * Returns the SHA1 hash of the app's first signing certificate as
     * colon-separated upper-case hex, or null if it cannot be read.
     */
    public static String getSignatureHash(Context context) {
        PackageInfo info;
        String result = null;
        String packageName = context.getApplicationContext().getPackageName();
        PackageManager pManager = context.getPackageManager();
        try {
            info = pManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            if (info == null) {
                return result;
            }

            Signature[] signatures = info.signatures;

            // Only the first signature is hashed; a missing or empty signature array leaves the
            // result null.
            if (signatures != null && signatures.length > 0) {
                byte[] cert = signatures[0].toByteArray();

                try {
                    java.security.MessageDigest md;
                    md = java.security.MessageDigest.getInstance("SHA1");
                    byte[] digest = md.digest(cert);
                    StringBuffer hexString = new StringBuffer();
                    for (int i = 0; i < digest.length; i++) {
                        // Masking with 0xFF treats the byte as unsigned, so byte -1 becomes "ff"
                        // instead of a negative value.
                        String appendString = Integer.toHexString(0xFF & digest[i]);

                        if (hexString.length() > 0) {
                            hexString.append(":");
                        }
                        // Pads single-digit values so every byte takes two characters; for
                        // example, 0x0A gives "a", which becomes "0a".
                        if (appendString.length() == 1) {
                            hexString.append("0");
                        }
                        hexString.append(appendString);

                    }
                    // A SHA1 digest has 20 bytes, so the text is 20 upper-case pairs joined by 19
                    // colons, such as "0A:FF:…", 59 characters in all.
                    result = hexString.toString().toUpperCase();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> result = new HashMap<String, String>();
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        // Without this, parameter names not registered on the sanitizer would be left out of the
        // parameter list.
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseUrl(url);
        for (UrlQuerySanitizer.ParameterValuePair value : sanitizer.getParameterList()) {
            // When a name repeats in the query, the later value overwrites the earlier one in the
            // map.
            result.put(value.mParameter, value.mValue);
        }
        return result;
    }

    public static Map<String, String> bundleToMap(Bundle b) {
        HashMap<String, String> params = new HashMap<>();
        for (String key : b.keySet()) {
            // Null Bundle values become empty strings; any other value is converted with toString,
            // so a number 5 becomes "5".
            params.put(key, b.get(key) == null ? "" : b.get(key).toString());
        }
        return params;
    }

    /**
     * Reports only whether a top-level "error" key exists, whatever its value. Text that fails to
     * parse as a JSON object, such as an array, is logged and yields false.
     */
    public static boolean hasErrorField(String result) {
        boolean hasError = false;
        try {
            JSONObject o = new JSONObject(result);
            hasError = o.has("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasError;
    }

}
