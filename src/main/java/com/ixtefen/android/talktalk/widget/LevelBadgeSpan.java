/*
 * Renders a user level as an ImageSpan: the background art is picked by level range, and the level
 * number is drawn in white on top of it. The constructor measures the number with the badge text
 * size to fix the span's width and the drawable's bounds. getSize reports that width, and draw
 * paints the art and then the digits.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;

public class LevelBadgeSpan extends ImageSpan {
    public int totalWidth;
    public int textHeight;
    String numberText;
    int leftPadding;
    int rightPadding;

    static final int badgeMinWidth = DisplayMetricsUtil.dpToPx(10);
    static final int badgeHeight = DisplayMetricsUtil.dpToPx(14);
    static final int singleDigitWidth = DisplayMetricsUtil.dpToPx(15);
    static final int doubleDigitWidth = DisplayMetricsUtil.dpToPx(13);
    static final int narrowGap = DisplayMetricsUtil.dpToPx(2);
    static final int wideGap = DisplayMetricsUtil.dpToPx(3);
    static final int badgeTextSize = DisplayMetricsUtil.dpToPx(10);
    static final int hairline = DisplayMetricsUtil.dpToPx(1);

    public LevelBadgeSpan(Drawable drawable, int number)
    {
        super(drawable, ImageSpan.ALIGN_BASELINE);

        numberText = String.valueOf(number);
        // Two-digit levels get a narrower left area and a wider right gap. For level 7 the width
        // is 15dp + 2dp + max(text, 10dp); for level 12 it is 13dp + 3dp + max(text, 10dp).
        leftPadding = number > 9 ? doubleDigitWidth : singleDigitWidth;
        rightPadding = number > 9 ? wideGap : narrowGap;

        Paint paint = new Paint();
        paint.setTextSize(badgeTextSize);
        float maxTxtWidth = paint.measureText(numberText, 0, numberText.length());

        Rect bounds = new Rect();
        paint.getTextBounds(numberText, 0, numberText.length(), bounds);
        textHeight = bounds.height();

        int textWidth = maxTxtWidth > badgeMinWidth ? (int)maxTxtWidth : badgeMinWidth;

        totalWidth = textWidth + rightPadding + leftPadding;
        getDrawable().setBounds(0,0, totalWidth, badgeHeight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // Aligns the drawable's bottom with the line bottom, then shifts it by half of the
        // intrinsic height minus the font's descent-to-ascent span to center it on the text.
        int transY = bottom - b.getBounds().bottom;
        float transX = x;

        int imageHeight = b.getIntrinsicHeight();
        int fontAscent = paint.getFontMetricsInt().ascent;
        int fontDescent = paint.getFontMetricsInt().descent;

        transY += (imageHeight - fontDescent + fontAscent) / 2;
        canvas.translate(transX, transY);
        b.draw(canvas);
        canvas.restore();

        // This changes the color and text size of the caller's Paint, which it keeps after this
        // call.
        paint.setColor(Color.WHITE);
        paint.setTextSize(badgeTextSize);

        int textHeight = (int)(bottom - top - paint.getFontMetricsInt().leading - y*2 - paint.ascent())/2;
        // The digits start after leftPadding, so they sit to the right of the area reserved on the
        // left.
        canvas.drawText(numberText, 0, numberText.length(), x + leftPadding, textHeight + y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A fixed width is returned, and fm is left untouched, so line height comes from the
        // surrounding text.
        return totalWidth;
    }

    public static SpannableStringBuilder buildLevelText(Context context, int level)
    {
        SpannableStringBuilder builder = null;
        // Returns null for levels 0 or below. Otherwise the span covers the whole digit string.
        if (level > 0) {
            String levelText = String.valueOf(level);
            builder = new SpannableStringBuilder(levelText);
            builder.setSpan(createBadge(context, level), 0, levelText.length(), 0);
        }

        return builder;
    }

    public static LevelBadgeSpan createBadge(Context context, int level)
    {
        LevelBadgeSpan badgeSpan = null;

        if (level > 0)
        {
            int levelArtRes;

            // The ranges are 1–9, 10–19, 20–29 and 30–35, and everything from 36 up uses the last
            // art.
            if (level < 10) levelArtRes = R.drawable.level_1_9;
            else if (level < 20) levelArtRes = R.drawable.level_10_19;
            else if (level < 30) levelArtRes = R.drawable.level_20_29;
            else if (level < 36) levelArtRes = R.drawable.level_30_35;
            else levelArtRes = R.drawable.level_36_40;

            Drawable badgeDrawable = ContextCompat.getDrawable(context, levelArtRes);
            badgeSpan = new LevelBadgeSpan(badgeDrawable, level);
        }

        return badgeSpan;
    }
}
