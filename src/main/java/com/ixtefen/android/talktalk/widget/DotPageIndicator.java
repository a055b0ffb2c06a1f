/*
 * Draws a row of evenly spaced dots centred in the view, one per page of an attached ViewPager,
 * with the selected page's dot darker. setViewPager registers this view as the pager's page-change
 * listener and registers a data-set observer on its adapter, after detaching from any earlier
 * pager and adapter. Selecting a page updates currentPage, and adapter changes update pageCount
 * through refreshCount; both trigger a redraw.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One dot per page of a ViewPager, the current one highlighted; follows page and count changes. */
public class DotPageIndicator extends View implements ViewPager.OnPageChangeListener {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius;
  private final float gap;
  private ViewPager viewPager;
  /**
   * The adapter the observer was registered on, kept on its own so it can still be unregistered
   * after the pager has switched to a different adapter.
   */
  private PagerAdapter registeredAdapter;
  private int pageCount;
  private int currentPage;

  /**
   * Runs when the adapter reports a data change, so adding or removing pages changes the number of
   * dots.
   */
  private final DataSetObserver countObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      refreshCount();
    }
  };

  public DotPageIndicator(Context context) {
    this(context, null);
  }

  public DotPageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    // A 3 dp radius and an 8 dp gap converted to pixels; at density 2 that is 6 px and 16 px.
    radius = 3 * density;
    gap = 8 * density;
  }

  public void setViewPager(ViewPager pager, int initialPage) {
    if (viewPager != null) {
      viewPager.removeOnPageChangeListener(this);
    }
    if (registeredAdapter != null) {
      registeredAdapter.unregisterDataSetObserver(countObserver);
      registeredAdapter = null;
    }
    viewPager = pager;
    pager.addOnPageChangeListener(this);
    PagerAdapter adapter = pager.getAdapter();
    if (adapter != null) {
      adapter.registerDataSetObserver(countObserver);
      registeredAdapter = adapter;
    }
    // initialPage is used as given; refreshCount only clamps it down when it lies past the last
    // page.
    currentPage = initialPage;
    refreshCount();
  }

  private void refreshCount() {
    PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
    pageCount = adapter == null ? 0 : adapter.getCount();
    // Keeps the selection inside the new count. For example, page 4 with a count dropping to 3
    // becomes 2, and a count of 0 gives 0.
    if (currentPage >= pageCount) {
      currentPage = Math.max(0, pageCount - 1);
    }
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Nothing is drawn for zero pages or one page.
    if (pageCount <= 1) {
      return;
    }
    // Width of the whole row. With 3 pages, a 6 px radius and a 16 px gap, that is 3·12 + 2·16 =
    // 68 px; x then starts at the first dot's centre.
    float width = pageCount * radius * 2 + (pageCount - 1) * gap;
    float x = (getWidth() - width) / 2f + radius;
    float y = getHeight() / 2f;
    for (int i = 0; i < pageCount; i++) {
      paint.setColor(i == currentPage ? 0xFF666666 : 0xFFCCCCCC);
      canvas.drawCircle(x, y, radius, paint);
      x += radius * 2 + gap;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    currentPage = position;
    invalidate();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
