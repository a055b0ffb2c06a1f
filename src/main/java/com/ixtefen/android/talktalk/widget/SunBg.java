/*
 * Reveals a drawable resource step by step on a background thread and draws each frame in place of
 * the image view's own content. startBlur starts a BlurThread, which decodes the resource stored
 * by setSunBackgroundRes, so that setter must be called first. Each step writes into the shared
 * blurredBitmap and posts invalidate so that onDraw repaints on the UI thread. It then reports
 * progress to the listener from the worker thread. When RenderScript can be created,
 * CircleEraserScript runs with a growing radius; otherwise Java code clears every pixel outside a
 * growing circle centered in the image.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.util.AttributeSet;

import com.common.log.Logger;
import com.ixtefen.android.eraser.CircleEraserScript;

public class SunBg extends AppCompatImageView {

  /**
   * Null until a BlurThread decodes the resource, then replaced by a blank bitmap of the same size
   * that each step overwrites.
   */
  Bitmap blurredBitmap;
  Paint paint = new Paint();
  int backgroundRes;

  public SunBg(Context context) {
    super(context);
    init(context);
  }

  public SunBg(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SunBg(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {

  }

  /**
   * Each call starts a separate thread with its own RenderScript context, and nothing stops or
   * waits for a thread started earlier.
   */
  public void startBlur() {
    new BlurThread().start();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (blurredBitmap != null) {
      canvas.drawBitmap(blurredBitmap, 0, 0, paint);
    }
  }

  public void setSunBackgroundRes(int res) {
    backgroundRes = res;
  }

  OnProgressListener listener;

  public void setOnProgressListener(OnProgressListener onProgressListener) {
    listener = onProgressListener;
  }

  interface OnProgressListener {
    void onProgress(int progress);
  }

  class BlurThread extends Thread {

    CircleEraserScript blurScript;
    RenderScript renderScript;
    Allocation inAllocation;
    Allocation outAllocation;

    /**
     * If RenderScript or the script cannot be created, renderScript is null and run uses the
     * per-pixel Java path.
     */
    public BlurThread() {
      try {
        renderScript = RenderScript.create(getContext());
        blurScript = new CircleEraserScript(renderScript);
      } catch (Exception e) {
        Logger.logException(e);
        renderScript = null;
      }
    }

    @Override
    public void run() {
      super.run();
      // Steps run at progress 0, 10, … 100, which is eleven in all; because the listener is told
      // after each increment, it hears 10 through 110.
      int progress = 0;
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inMutable = true;
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), backgroundRes, options);
      blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);


      if (renderScript != null) {
        Logger.debug("Renderscript mode");
        inAllocation = Allocation.createFromBitmapResource(renderScript, getResources(), backgroundRes);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType() , 1);
        boolean finished = false;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        blurScript.setThreshold(width);
        blurScript.setStrength(height);

        while (!finished) {
          System.currentTimeMillis();

          // The radius grows with the progress, up to the full width.
          blurScript.setRadius((int) ((float) width * progress / 100.0f));

          blurScript.process(inAllocation, outAllocation);
          outAllocation.copyTo(blurredBitmap);
          post(new Runnable() {
            @Override
            public void run() {
              invalidate();
            }
          });

          progress += 10;

          if (listener != null) {
            listener.onProgress(progress);
          }

          if (progress > 100) {
            finished = true;
          }

          try {
            Thread.sleep(50);
          } catch (InterruptedException e) {
            Logger.logException(e);
          }
        }
        // Released once the last step is done, since every BlurThread creates its own context and
        // allocations.
        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();
      } else {
        Logger.debug("Java mode");
        boolean finished = false;
        int width = bitmap.getWidth();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int hw = w / 2;
        int hh = h / 2;
        int[] pixels = new int[w * h];
        // This path does not sleep between steps, so frames follow as fast as the loop runs.
        while (!finished) {
          // The radius reaches half the width at progress 100; at progress 0 the radius is 0 and
          // the strict test clears every pixel. Example: w=200 and h=100 give a center of (100,
          // 50); at progress 50, r=50, so pixel (160, 50) is cleared because 60² ≥ 50².
          int r = (int) ((float) hw * progress / 100.0f);
          // Re-read from the unchanged source on each step, because the loop below zeroes pixels
          // in this array, and a larger circle must show real pixels rather than the zeros left by
          // the previous frame.
          bitmap.getPixels(pixels, 0, width, 0, 0, w, h);
          // Clear every pixel outside the circle around the center.
          for (int i = 0; i < h; i++) {
            for (int j = 0; j < width; j++) {
              boolean isInCircle = (j - hw) * (j - hw) + (i - hh) * (i - hh) < r * r;
              if (!isInCircle) {
                pixels[i * width + j] = 0;
              }
            }
          }

          blurredBitmap.setPixels(pixels, 0, width, 0, 0, w, h);

          progress += 10;
          if (listener != null) {
            listener.onProgress(progress);
          }

          if (progress > 100) {
            finished = true;
          }

          post(new Runnable() {
            @Override
            public void run() {
              invalidate();
            }
          });
        }
      }
    }
  }

}
