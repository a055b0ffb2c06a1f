/*
 * Draws a span of text over a rounded rectangle: getSize reports the text's measured width so the
 * layout reserves that much room, and draw fills a rectangle of that width from the line's top to
 * its bottom in backgroundColor, then draws the text on top in textColor. The colours are set on
 * the paint passed in.
 */
package com.ixtefen.android.talktalk.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan
{
	private int backgroundColor = 0;
	private int textColor = 0;
	private int radius = 0;
	private int verticalOffset = 0;
	
	public RoundedBackgroundSpan(int backgroundColor, int textColor, int radius, int verticalOffset) {
    	super();
    	this.backgroundColor = backgroundColor;
    	this.textColor = textColor;
    	this.radius = radius;
    	this.verticalOffset = verticalOffset;
	}

     @Override
     public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
         RectF rect = new RectF(x, top, x + measureText(paint, text, start, end), bottom);
         
         paint.setColor(backgroundColor);
         canvas.drawRoundRect(rect, radius, radius, paint);
         
         paint.setColor(textColor);
         // Baseline that centres the text vertically, shifted by the extra offset.
         int textOffset = top + (int)(((bottom - top)/2) - ((paint.descent() + paint.ascent())/2)) + verticalOffset;
         canvas.drawText(text, start, end, x, textOffset, paint);
     }

     @Override
     public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
         // Leaves fm unchanged, so the span doesn't alter the line's height.
         return Math.round(paint.measureText(text, start, end));
     }
     
     private float measureText(Paint paint, CharSequence text, int start, int end) {
         return paint.measureText(text, start, end);
     }
}
