/*
 * Reads the system display metrics once, in the static initializer, and caches the density, the
 * status bar height and a density bucket name. Screen width and height are read fresh on each
 * call, so they follow rotation, while the cached values never change.
 */
package com.ixtefen.android.talktalk.plugin.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayMetricsUtil {

  private static float density;
  private static int densityDpiRounded;
  private static float scaledDensity;
  public static final int densityDpi;
  private static int statusBarHeight;
  private static String densityBucket;

  static {
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    density = metrics.density;
    // Divides dpi by density and rounds half up, e.g. densityDpi 480 with density 3.0 gives 160 +
    // 0.5, stored as 160.
    densityDpiRounded = (int) (metrics.densityDpi / density + 0.5f);
    scaledDensity = metrics.scaledDensity;
    densityDpi = metrics.densityDpi;
    // Looks the status bar height up by name in the system resources and falls back to 0 if it is
    // not found.
    int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId);
    } else {
      statusBarHeight = 0;
    }
    // Exact standard densities map to their own bucket. Anything else above xxhigh becomes xxhdpi
    // and everything below becomes hdpi, e.g. 400 dpi gives hdpi and 640 dpi gives xxhdpi.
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
      case DisplayMetrics.DENSITY_XXHIGH:
        densityBucket = "xxhdpi";
        break;
      default:
        densityBucket = metrics.densityDpi > DisplayMetrics.DENSITY_XXHIGH ?
            "xxhdpi" : "hdpi";
        break;
    }
  }

  /**
   * Rounds half up for positive values, e.g. 15 dp at density 1.5 is 22.5 + 0.5, which gives 23
   * px.
   */
  public static int dpToPx(int dp) {
    return (int) (dp * density + 0.5f);
  }

  public static String getDensityBucket() {
    return densityBucket;
  }

  public static int getStatusBarHeight() {
    return statusBarHeight;
  }

  public static int getScreenWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight() {
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }

}
