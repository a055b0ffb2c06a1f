/*
 * Draws a vertical divider along the right edge of each child currently laid out in a
 * RecyclerView, on top of the children. Unlike the bottom divider, the inset shortens both ends of
 * the line.
 */
package com.ixtefen.android.talktalk.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class VerticalDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;

    private final int inset;

    VerticalDividerDecoration(int inset, int color, int size) {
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
            // getX and getY include the view's translation, so the line follows children that are
            // being moved.
            final float startX = child.getX() + child.getWidth();

            // For a child at y 100 and height 80 with inset 10, the line runs from 110 to 170.
            final float startY = child.getY() + inset;
            final float stopY = child.getY() + child.getHeight() - inset;

            c.drawLine(startX,
                    startY,
                    startX,
                    stopY, paint);
        }
    }
}
