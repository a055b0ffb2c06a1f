/*
 * Lays out its children in a frame whose height follows a width-to-height ratio set by
 * setAspectRatio, capped at the available height, and draws a white three-by-three grid over them.
 * onMeasure derives the size from the two aspect fields, and dispatchDraw reads the measured size
 * after the children are drawn.
 */
package com.ixtefen.cropimage.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropFrame extends FrameLayout {

    private Paint paint;
    private int aspectWidth = 1;
    private int aspectHeight = 1;

    public CropFrame(Context context) {
        super(context);
        init(context);
    }

    public CropFrame(Context context, AttributeSet aSet) {
        super(context, aSet);
        init(context);
    }

    public CropFrame(Context context, AttributeSet aSet, int defStyle) {
        super(context, aSet, defStyle);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // FrameLayout skips onDraw by default. This call keeps the normal view drawing path enabled.
        setWillNotDraw(false);
    }

    public void setAspectRatio(int width, int height) {
        this.aspectWidth = width;
        this.aspectHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Height follows the ratio, rounded down: width 1080 at 4:3 gives 1080*3/4 = 810. An
        // aspectWidth of 0 throws ArithmeticException.
        int height = width * aspectHeight / aspectWidth;
        // When capped, the width is kept, so the ratio no longer holds: 1080 wide with maxHeight
        // 600 measures 1080x600.
        if (height > maxHeight) {
            height = maxHeight;
        }
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the grid lines land on top. Cells round down: width 1000
        // gives lines at 333 and 666.
        super.dispatchDraw(canvas);
        int cellW = getMeasuredWidth() / 3;
        int cellH = getMeasuredHeight() / 3;
        canvas.drawLine(0, cellH, getMeasuredWidth(), cellH, paint);
        canvas.drawLine(0, cellH * 2, getMeasuredWidth(), cellH * 2, paint);
        canvas.drawLine(cellW, 0, cellW, getMeasuredHeight(), paint);
        canvas.drawLine(cellW * 2, 0, cellW * 2, getMeasuredHeight(), paint);
    }
}
