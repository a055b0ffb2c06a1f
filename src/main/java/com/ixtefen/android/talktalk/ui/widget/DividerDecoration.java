/*
 * Draws a line under each visible child of a RecyclerView, on top of the items, starting offset
 * pixels in from the child's left edge and running to its right edge, in the given colour and
 * stroke width.
 */
package com.ixtefen.android.talktalk.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private final int offset;

    public DividerDecoration(int offset, int dividerColor, int dividerHeight) {
        this.offset = offset;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dividerColor);
        paint.setStrokeWidth(dividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Example: a child with bottom 200, bottom margin 8, x 0 and width 300, with offset
            // 16, gets a line from (16, 208) to (300, 208).
            float y = view.getBottom() + params.bottomMargin;
            c.drawLine(view.getX() + offset, y, view.getX() + view.getWidth(), y, paint);
        }
    }
}
