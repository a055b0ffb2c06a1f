/*
 * Draws its text as an outlined label: a stroke pass in outlineColor, then a fill pass in
 * contentColor on top, both at the current text size. Colors and padding come from TextOutline
 * attributes or from constructor arguments, and must be set before initPaints builds the paints.
 * onDraw replaces normal TextView drawing, so the text is drawn on one line at the top-left
 * padding, without gravity or wrapping.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ixtefen.android.talktalk.plugin.R;

public class TextViewOutline extends TTTextView {

	private int outlineColor = Color.WHITE;
	private int contentColor = Color.WHITE;
	private int outlinePadding = 0;

	private Paint strokePaint;
	private Paint fillPaint;

	/**
	 * This constructor leaves outlineColor at its white default.
	 */
	public TextViewOutline(Context context, int contentColor, int outlinePadding) {
		super(context);
		this.contentColor = contentColor;
		this.outlinePadding = outlinePadding;
		initPaints();
	}
	
	public TextViewOutline(Context context, AttributeSet attr) {
		super(context, attr);
		readAttributes(context, attr);
		initPaints();
	}

	public TextViewOutline(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		readAttributes(context, attr);
		initPaints();
	}

	private void readAttributes(Context context, AttributeSet attr) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attr, R.styleable.TextOutline, 0, 0);
		try {
			outlineColor = a.getColor(R.styleable.TextOutline_outlineColor, Color.WHITE);
			contentColor = a.getColor(R.styleable.TextOutline_contentColor, Color.WHITE);
			outlinePadding = a.getDimensionPixelSize(R.styleable.TextOutline_outlinePadding, 0);
		} finally {
			a.recycle();
		}
	}

	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(contentColor);
		fillPaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(outlineColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		// The 4 px stroke is centred on the glyph edge, so about 2 px of outline shows around the
		// fill.
		strokePaint.setStrokeWidth(4);

		setPadding(outlinePadding, outlinePadding, outlinePadding, outlinePadding);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float textSize = getTextSize();
		fillPaint.setTextSize(textSize);
		strokePaint.setTextSize(textSize);
		// The baseline is paddingTop minus the negative ascent: padding 5 and ascent -20 put it at
		// y 25, so glyph tops sit at the padding.
		canvas.drawText(this.getText().toString(), getPaddingLeft(), getPaddingTop() - strokePaint.ascent(), strokePaint);
		canvas.drawText(this.getText().toString(), getPaddingLeft(), getPaddingTop() - fillPaint.ascent(), fillPaint);
	}
}
