/*
 * Draws a horizontal divider line under each child currently laid out in a RecyclerView, in
 * onDrawOver so it is painted on top of the children. The paint is configured once in the
 * constructor and reused for every line.
 */
package com.ixtefen.android.talktalk.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;

    private final int inset;

    public BottomDividerDecoration(int inset, int color, int size) {
        this.inset = inset;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(size);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int count = parent.getChildCount();

        // Iterate ALL of the children of the RecyclerView
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line's y is the child's bottom edge plus its bottom margin, so it sits below any
            // margin space rather than across the item.
            final int startY = child.getBottom() + params.bottomMargin;

            // Only the left end is moved in by the inset; the right end stays at the child's right
            // edge. For example, a child at x 0 and width 300 with inset 16 gets a line from 16 to
            // 300.
            float left = child.getX() + inset;
            float right = child.getX() + child.getWidth();

            c.drawLine(left,
                    startY,
                    right,
                    startY, paint);
        }
    }
}
