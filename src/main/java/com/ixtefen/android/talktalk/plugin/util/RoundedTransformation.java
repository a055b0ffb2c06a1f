/*
 * Picasso transformation that redraws the source into a new ARGB_8888 bitmap of the same size,
 * clipped to a rounded rectangle with the given corner radius. It recycles the source afterwards.
 */
package com.ixtefen.android.talktalk.plugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {

  private final int radius;

  public RoundedTransformation(int radius) {
    this.radius = radius;
  }

  @Override public Bitmap transform(Bitmap source) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    // The shader paints the source pixels wherever the rounded rectangle is filled; CLAMP only
    // matters at the edges.
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

    Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius,
        paint);

    // Picasso expects the source to be recycled when a different bitmap is returned. createBitmap
    // always returns a new one, so this branch always runs.
    if (source != output) {
      source.recycle();
    }

    return output;
  }

  /**
   * The key includes the radius, so Picasso caches results separately for each radius.
   */
  @Override public String key() {
    return "rounded(r=" + radius + ")";
  }
}
