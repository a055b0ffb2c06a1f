/*
 * Caches screen density figures from DisplayMetrics in static fields. init keeps a weak reference
 * to the application context and fills the cache from that context's display metrics. It does this
 * on the first call, or again once the referenced context has been collected. update can also be
 * called directly to refresh every cached value from any metrics.
 */
package com.ixtefen.pay.android.c;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;

public class DisplayUtil {

    private static float density;
    private static int densityInt;
    private static float scaledDensity;
    private static int densityDpi;
    private static String densityBucket;
    private static WeakReference<Context> appContext;

    public static void init(Context context) {
        // While the stored context is still reachable, repeated init calls return without touching
        // the cache.
        if (appContext == null || appContext.get() == null) {
            // Store application context, not the Activity context
            Context applicationContext = context.getApplicationContext();
            appContext = new WeakReference<Context>(applicationContext);
            update(appContext.get().getResources().getDisplayMetrics());
        }
    }

    public static void update(DisplayMetrics metrics) {
        density = metrics.density;

        // densityDpi divided by density, rounded half-up by adding 0.5 before truncating; for
        // example, 320 dpi at density 2.0 gives 160.5, which becomes 160.
        densityInt = (int) ((metrics.densityDpi / density) + 0.5f);

        scaledDensity = metrics.scaledDensity;

        densityDpi = metrics.densityDpi;

        // exact standard densities map to their bucket, anything above xhdpi is xxhdpi, the rest mdpi
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                densityBucket = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityBucket = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityBucket = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityBucket = "xhdpi";
                break;
            default:
                // Non-standard values such as 400 dpi land here and become xxhdpi; values at or
                // below xhdpi fall back to mdpi.
                if (metrics.densityDpi > DisplayMetrics.DENSITY_XHIGH) {
                    densityBucket = "xxhdpi";
                } else {
                    densityBucket = "mdpi";
                }
                break;
        }
    }

}
