/*
 * Renders a family badge as an inline span: a background drawable for the badge's level, stretched
 * to fit the badge title, with the title drawn over it at a fixed small size. The static builders
 * choose the drawable for levels 1 to 4 and fall back to the level-1 image for any other level.
 * They attach one span over the whole title, so the badge replaces the title characters. Width is
 * fixed at construction and reported by getSize, so draw has to stay within that width.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;

public class BadgeSpan extends ImageSpan {

  /**
   * Sizes are converted once, when the class loads, using the display metrics available then.
   */
  static final int TEXT_SIZE = DisplayMetricsUtil.dpToPx(10);
  static final int PADDING_START = DisplayMetricsUtil.dpToPx(16);
  static final int PADDING_END = DisplayMetricsUtil.dpToPx(4);
  static final int HEIGHT = DisplayMetricsUtil.dpToPx(14);

  public int totalWidth;
  public float textWidth;
  String levelText;
  String title;
  public int textColor;

  /**
   * The title must be non-null. It is measured with a fresh Paint at TEXT_SIZE, so the badge is
   * textWidth plus both paddings wide, and the drawable is resized to that width by HEIGHT.
   */
  public BadgeSpan(Drawable b, int level, String title, int color) {
    super(b);
    textColor = color;
    levelText = String.valueOf(level);
    this.title = title;
    Paint p = new Paint();
    p.setTextSize(TEXT_SIZE);
    textWidth = p.measureText(this.title, 0, this.title.length());
    totalWidth = (int) (textWidth + PADDING_START + PADDING_END);
    getDrawable().setBounds(0, 0, totalWidth, HEIGHT);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end,
      float x, int top, int y, int bottom, Paint paint) {
    Drawable b = getDrawable();
    canvas.save();
    int transY = 0;
    // Vertical offset for the background is half of the intrinsic height minus the text's
    // ascent-to-descent span, then shifted so the drawable's bottom meets the line bottom. For
    // example, intrinsic 42, descent 8 and ascent -30 give 2, plus bottom minus HEIGHT.
    transY =  b.getIntrinsicHeight() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent;
    transY /= 2;
    transY+= bottom - b.getBounds().bottom;
    canvas.translate(x, transY);
    b.draw(canvas);
    canvas.restore();
    // The caller's paint is changed here and not restored, so any text drawn after the span with
    // the same paint keeps this size and color.
    paint.setTextSize(TEXT_SIZE);
    paint.setColor(textColor);
    // The baseline ys + y works out to about (bottom - top - leading - ascent) / 2. For example,
    // bottom 60, top 0, leading 0, ascent -9 and y 45 give -21 / 2 = -10, and -10 + 45 = 35.
    int ys = (int) (bottom - top - paint.getFontMetricsInt().leading - y * 2 - paint.ascent());
    ys /= 2;
    canvas.drawText(title, 0, title.length(), x + PADDING_START, ys + y, paint);
  }

  @Override
  public int getSize(Paint p, CharSequence ch, int start,
      int end, Paint.FontMetricsInt metrics) {
    // Metrics are ignored, so the span never changes the line height; it only claims totalWidth.
    return totalWidth;
  }

  /**
   * Returns null for a null badge. Otherwise it returns a builder whose whole text is covered by
   * the white-text badge span.
   */
  public static SpannableStringBuilder buildBadgeText(Context context, BadgeInfo badgeInfo) {
    SpannableStringBuilder ssb = null;
    if (badgeInfo != null) {
      String title = badgeInfo.title;
      ssb = new SpannableStringBuilder(title);
      ssb.setSpan(createBadgeSpan(context, badgeInfo), 0, title.length(), 0);
    }
    return ssb;
  }

  /**
   * badgeInfo must be non-null. Levels outside 1 to 4 keep the level-1 drawable that is loaded
   * first.
   */
  public static BadgeSpan createBadgeSpan(Context context, BadgeInfo badgeInfo) {
    Drawable icon = ContextCompat.getDrawable(context, R.drawable.live_img_familybadge_level_1);
    switch (badgeInfo.level) {
      case 1:
        icon = ContextCompat.getDrawable(context, R.drawable.live_img_familybadge_level_1);
        break;
      case 2:
        icon = ContextCompat.getDrawable(context, R.drawable.live_img_familybadge_level_2);
        break;
      case 3:
        icon = ContextCompat.getDrawable(context, R.drawable.live_img_familybadge_level_3);
        break;
      case 4:
        icon = ContextCompat.getDrawable(context, R.drawable.live_img_familybadge_level_4);
        break;
    }
    return new BadgeSpan(icon, badgeInfo.level, badgeInfo.title, Color.WHITE);
  }

  /**
   * Works like buildBadgeText but uses the entry drawable set and yellow-toned text, and builds
   * the span inline instead of through createBadgeSpan.
   */
  public static SpannableStringBuilder buildColoredBadgeText(Context context, BadgeInfo badgeInfo) {
    SpannableStringBuilder ssb = null;
    if (badgeInfo != null) {
      String title = badgeInfo.title;
      ssb = new SpannableStringBuilder(title);
      Drawable icon = ContextCompat.getDrawable(context, R.drawable.live_entry_img_familybadge_level_1);
      switch (badgeInfo.level) {
        case 1:
          icon = ContextCompat.getDrawable(context, R.drawable.live_entry_img_familybadge_level_1);
          break;
        case 2:
          icon = ContextCompat.getDrawable(context, R.drawable.live_entry_img_familybadge_level_2);
          break;
        case 3:
          icon = ContextCompat.getDrawable(context, R.drawable.live_entry_img_familybadge_level_3);
          break;
        case 4:
          icon = ContextCompat.getDrawable(context, R.drawable.live_entry_img_familybadge_level_4);
          break;
      }
      ssb.setSpan(new BadgeSpan(icon, badgeInfo.level, title, Color.parseColor("#FFCD0E")), 0, title.length(), 0);
    }
    return ssb;
  }
}
