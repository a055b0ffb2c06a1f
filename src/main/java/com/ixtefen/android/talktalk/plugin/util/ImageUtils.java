/*
 * Blurs bitmaps with the RenderScript intrinsic blur and builds CDN image URLs for bubbles and
 * missions. Each URL holds a category segment, the cached density bucket from DisplayMetricsUtil
 * and the numeric id.
 */
package com.ixtefen.android.talktalk.plugin.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.ixtefen.android.talktalk.protocol.BubbleInfo;

import java.util.Locale;

public class ImageUtils {
  /**
   * Computed once at class load from 16 dp, e.g. 32 px at density 2.0.
   */
  public static final int defaultRadiusPx = DisplayMetricsUtil.dpToPx(16);

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static Bitmap blurBitmap(Context context, Bitmap sourceBitmap, int radius) {

    Bitmap bitmap = null;
    if (sourceBitmap != null) {
      // The blur writes into a mutable copy, so the source bitmap is left untouched; a null source
      // returns null.
      bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);

      // A new RenderScript context is created on every call and destroyed after use.
      RenderScript rs = RenderScript.create(context);

      Allocation input = Allocation.createFromBitmap(rs, sourceBitmap);
      Allocation output = Allocation.createFromBitmap(rs, bitmap);

      // U8_4 means four bytes per pixel, matching bitmaps such as ARGB_8888.
      ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
      // The intrinsic accepts only radii greater than 0 and up to 25; any other value throws.
      script.setRadius(radius);
      script.setInput(input);
      script.forEach(output);

      // Copies the blurred pixels from the output allocation back into the copied bitmap.
      output.copyTo(bitmap);

      // Frees the native RenderScript objects, with the context last, after the bitmap no longer
      // needs them.
      script.destroy();
      input.destroy();
      output.destroy();
      rs.destroy();
    }

    return bitmap;
  }

  public static String bubbleImageUrl(BubbleInfo bubbleInfo) {
    // A null bubble gives null. For example, id 7 on an xhdpi device gives .../bubble/xhdpi/7.png,
    // and Locale.ENGLISH keeps the digits ASCII.
    return bubbleInfo == null ? null : String.format(
        Locale.ENGLISH,
        "http://cdn.assets.example/live/live_android/%1$s/%2$s/%3$d.png",
        "bubble",
        DisplayMetricsUtil.getDensityBucket(),
        bubbleInfo.id
    );
  }
  /**
   * Same pattern as bubbleImageUrl, with a "mission" segment and no null case.
   */
  public static String missionImageUrl(long id) {
    return String.format(
        Locale.ENGLISH,
        "http://cdn.assets.example/live/live_android/%1$s/%2$s/%3$d.png",
        "mission",
        DisplayMetricsUtil.getDensityBucket(),
        id
    );
  }
}
