/*
 * Shows a remotely loaded image inline in text. createSpannable wraps a short string in a span
 * that asks Picasso for the image at the given size. When the bitmap arrives, the span stores it
 * and invalidates the TextView so draw runs again. Until then draw paints nothing, and getSize
 * reserves only the width.
 */
package com.ixtefen.android.talktalk.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoImageSpan extends ImageSpan {
	
	private int width;
	private int height;
	private Drawable drawable;
	/**
	 * Picasso holds targets weakly, so this field keeps a strong reference that stops the load
	 * callback from being collected before it fires.
	 */
	private Target target;

	private PicassoImageSpan(final TextView view, String url, final int width, final int height, Drawable placeHolder) {
		super(placeHolder);
		if (placeHolder != null) {
			placeHolder.setBounds(0, 0, width, height);
		}
		this.width = width;
		this.height = height;
		// onlyScaleDown leaves small images at their own size, but the bounds set in
		// onBitmapLoaded still stretch the drawable to width by height.
		Picasso.with(view.getContext())
				.load(url)
				.resize(width, height)
				.onlyScaleDown()
				.into(target = new Target() {
					@Override
					public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
						Drawable d = new BitmapDrawable(view.getResources(), bitmap);
						d.setBounds(0, 0, PicassoImageSpan.this.width, PicassoImageSpan.this.height);
						drawable = d;
						view.invalidate();
					}

					@Override
					public void onBitmapFailed(Drawable errorDrawable) {
					}

					@Override
					public void onPrepareLoad(Drawable placeHolderDrawable) {
					}
				});
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		return width;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		if (drawable != null) {
			canvas.save();
			// Example: bounds height 40, ascent -30 and descent 8 give transY = bottom - 40 and
			// transAlign = (40 - 8 - 30) / 2 = 1, so the image top lands at bottom - 39.
			int transY = bottom - drawable.getBounds().bottom;
			// center the image vertically against the font metrics
            int transAlign =  (drawable.getBounds().height() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2;

            canvas.translate(x, transY+transAlign);
            drawable.draw(canvas);
            canvas.restore();
		}
	}

	public static SpannableStringBuilder createSpannable(TextView view, String avatarUrl, int width, int height, Drawable placeHolder) {
		SpannableStringBuilder builder = null;
		// A null or empty URL yields null instead of a builder, so callers must check the result.
		if (!TextUtils.isEmpty(avatarUrl)) {
			builder = new SpannableStringBuilder("img");
			PicassoImageSpan span = new PicassoImageSpan(view, avatarUrl, width, height, placeHolder);
			builder.setSpan(span, 0, "img".length(), 0);
		}
		return builder;
	}
}
