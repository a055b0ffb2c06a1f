/*
 * Image span that holds its drawable through a weak reference and fetches it again from ImageSpan
 * once the cached one has been collected. It reports the paint's own font metrics, so an image
 * never enlarges the line. The image is drawn vertically centered on the text.
 */
package com.ixtefen.android.talktalk.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class WeakDrawableSpan extends ImageSpan {


  private WeakReference<Drawable> drawableRef;

  public WeakDrawableSpan(Drawable d) {
    super(d);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end,
      Paint.FontMetricsInt fm) {
    // Width is the right edge of the drawable's bounds, so bounds must be set on the drawable
    // before layout.
    Drawable d = getCachedDrawable();
    Rect rect = d.getBounds();

    if (fm != null) {
      Paint.FontMetricsInt pfm = paint.getFontMetricsInt();

      fm.ascent = pfm.ascent;
      fm.descent = pfm.descent;
      fm.top = pfm.top;
      fm.bottom = pfm.bottom;
    }

    return rect.right;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end,
      float x, int top, int y, int bottom, Paint paint) {
    Drawable b = getCachedDrawable();
    canvas.save();

    int transY = 0;
    // Centers using the bounds height. For example, height 40, descent 10 and ascent -30 give 0,
    // so the image's bottom lines up with the line bottom.
    transY =  b.getBounds().height() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent;

    transY /= 2;

    transY+= bottom - b.getBounds().bottom;

    canvas.translate(x, transY);
    b.draw(canvas);
    canvas.restore();

  }

  private Drawable getCachedDrawable() {
    WeakReference<Drawable> wr = drawableRef;
    Drawable d = null;

    if (wr != null)
      d = wr.get();

    // Also covers the first call, when no reference exists yet.
    if (d == null) {
      d = getDrawable();
      drawableRef = new WeakReference<>(d);
    }

    return d;
  }

}
