/*
 * Lets the user place an image under a fixed crop frame and saves the framed part as a JPEG.
 * Layout drives the geometry: onMeasure sizes the CropFrame child, and onSizeChanged computes
 * frameRect and calls fitImage, which sets imageMatrix so the image just covers the frame. Pan and
 * pinch gestures then post changes to imageMatrix, and applyMatrix pulls the image back over the
 * frame and hands the matrix to the ImageView. Loading and cropping run on background threads
 * through bolts Tasks and report to their callbacks on the main thread.
 */
package com.ixtefen.cropimage.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows an image under a CropFrame of the params' aspect ratio. The image always covers the
 * frame; the user pans it with one finger and zooms it with two. crop() writes what lies inside
 * the frame to the target path as a JPEG of the output size and quality.
 */
public class CropImageView extends FrameLayout {

    /**
     * NO_IMAGE is reported straight away, with no background work. WRITE_FAILED covers both an
     * exception in the crop task and a JPEG that could not be written.
     */
    public enum CropResult {
        SUCCESS,
        NO_IMAGE,
        WRITE_FAILED
    }

    public interface ImageLoadCallback {
        void onImageLoaded(Bitmap bitmap);

        void onImageLoadFailed();
    }

    /**
     * loadBitmap() is called on a background thread, so it may decode slowly. A null return counts
     * as a failed load.
     */
    public interface BitmapLoader {
        Bitmap loadBitmap();

        Bitmap loadBitmap(int maxWidth, int maxHeight);
    }

    public interface CropImageCallback {
        void onCropFinished(CropResult result);
    }

    /**
     * Highest zoom, as a multiple of minScale.
     */
    private static final float MAX_ZOOM = 4f;

    private final ImageView imageView;
    private final CropFrame cropFrame;
    /**
     * Image-to-view transform that holds the pan and zoom; applyMatrix copies it to the ImageView.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Frame in view coordinates. It stays empty until the first onSizeChanged, and several methods
     * treat empty as "not yet laid out".
     */
    private final RectF frameRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private CropParams params = new CropParams();
    private ImageLoadCallback imageLoadCallback;
    private CropImageCallback cropImageCallback;
    private Bitmap bitmap;
    /**
     * Scale at which the image just covers the frame, recomputed by fitImage. Zoom never goes
     * below it.
     */
    private float minScale = 1f;
    /**
     * Last pointer position, used to turn each ACTION_MOVE into a delta.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropFrame = new CropFrame(context);
        addView(cropFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        maskPaint.setColor(Color.argb(160, 0, 0, 0));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Clamps the gesture factor so the new scale stays between minScale and
                // minScale·4. For example, with minScale 0.5 and current scale 1.8, factors are
                // held between 0.5/1.8 ≈ 0.28 and 2/1.8 ≈ 1.11.
                float factor = Math.max(minScale / scale, Math.min(detector.getScaleFactor(), minScale * MAX_ZOOM / scale));
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        setWillNotDraw(false);
    }

    public CropParams getParams() {
        return params;
    }

    public void setParams(CropParams params) {
        this.params = params;
        // Once laid out, changing the frame's ratio alone is not enough, so frameRect and the
        // image fit are recomputed now. Before layout, onSizeChanged does this instead.
        cropFrame.setAspectRatio(params.getAspectWidth(), params.getAspectHeight());
        setBackgroundColor(params.getBackgroundColor());
        if (getWidth() > 0 && getHeight() > 0) {
            frameFor(getWidth(), getHeight(), frameRect);
            fitImage();
        }
        // Lets onMeasure resize the CropFrame child to the new ratio.
        requestLayout();
    }

    public void setImageLoadCallback(ImageLoadCallback callback) {
        this.imageLoadCallback = callback;
    }

    public void setCropImageCallback(CropImageCallback callback) {
        this.cropImageCallback = callback;
    }

    /** Loads the image in the background with the loader, then shows it. */
    public void setBitmapLoader(final BitmapLoader loader) {
        Task.callInBackground(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return loader.loadBitmap();
            }
        }).continueWith(new Continuation<Bitmap, Void>() {
            @Override
            public Void then(Task<Bitmap> task) {
                // A loader exception and a null bitmap both lead to onImageLoadFailed, and any
                // earlier bitmap stays shown.
                Bitmap loaded = task.isFaulted() ? null : task.getResult();
                if (loaded == null) {
                    if (imageLoadCallback != null) {
                        imageLoadCallback.onImageLoadFailed();
                    }
                } else {
                    setBitmap(loaded);
                    if (imageLoadCallback != null) {
                        imageLoadCallback.onImageLoaded(loaded);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Runs on the main thread. fitImage does nothing until the view has a frame; onSizeChanged
     * fits the image later.
     */
    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        fitImage();
    }

    /** Crops in the background; the callback runs on the main thread. */
    public void crop() {
        if (bitmap == null) {
            finishCrop(CropResult.NO_IMAGE);
            return;
        }
        // The bitmap, matrix and output size are captured on the main thread, so later pan and
        // zoom do not change a crop already under way.
        final Bitmap source = bitmap;
        final Matrix toOutput = outputMatrix(source);
        final int width = outputWidth();
        final int height = outputHeight();
        final CropParams p = params;
        Task.callInBackground(new Callable<CropResult>() {
            @Override
            public CropResult call() {
                return writeCrop(source, toOutput, width, height, p);
            }
        }).continueWith(new Continuation<CropResult, Void>() {
            @Override
            public Void then(Task<CropResult> task) {
                // An exception thrown in writeCrop ends as WRITE_FAILED.
                finishCrop(task.isFaulted() ? CropResult.WRITE_FAILED : task.getResult());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void finishCrop(CropResult result) {
        if (cropImageCallback != null) {
            cropImageCallback.onCropFinished(result);
        }
    }

    private int outputWidth() {
        // A positive output width in the params wins; otherwise the frame's width in view pixels
        // is used, rounded and at least 1. For example, a 720.4 px frame gives 720.
        return params.getOutputWidth() > 0 ? params.getOutputWidth() : Math.max(1, Math.round(cropRect().width()));
    }

    private int outputHeight() {
        return params.getOutputHeight() > 0 ? params.getOutputHeight() : Math.max(1, Math.round(cropRect().height()));
    }

    /** The frame in view coordinates; before layout, a frame of the image's own size. */
    private RectF cropRect() {
        // After layout this returns the live frameRect itself, so callers must not modify it.
        if (!frameRect.isEmpty()) {
            return frameRect;
        }
        RectF imageFrame = new RectF();
        frameFor(bitmap.getWidth(), bitmap.getHeight(), imageFrame);
        return imageFrame;
    }

    /** Maps the source bitmap to the output: frame to the output's full size. */
    private Matrix outputMatrix(Bitmap source) {
        RectF frame = cropRect();
        Matrix matrix = new Matrix();
        if (frameRect.isEmpty()) {
            // Not laid out: the image is centred under a frame fitted inside it.
            matrix.setTranslate(-frame.left, -frame.top);
        } else {
            matrix.set(imageMatrix);
            matrix.postTranslate(-frame.left, -frame.top);
        }
        // Scales frame-sized coordinates to the output. For example, a 600 px frame with a 300 px
        // output width gives 0.5.
        matrix.postScale(outputWidth() / frame.width(), outputHeight() / frame.height());
        return matrix;
    }

    private static CropResult writeCrop(Bitmap source, Matrix toOutput, int width, int height, CropParams p) {
        // ARGB_8888 takes width·height·4 bytes, which is 4 MB for a 1024×1024 output.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The fill shows wherever the drawn source does not reach.
        canvas.drawColor(p.getBackgroundColor());
        canvas.drawBitmap(source, toOutput, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        File target = new File(p.getTargetPath());
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            boolean written = output.compress(Bitmap.CompressFormat.JPEG, p.getQuality(), out);
            // compress returns false when encoding fails. Quality comes straight from the params;
            // Bitmap.compress expects 0 to 100.
            return written ? CropResult.SUCCESS : CropResult.WRITE_FAILED;
        } catch (IOException e) {
            return CropResult.WRITE_FAILED;
        } finally {
            // The output bitmap is only needed for encoding, so it is freed whether or not the
            // write worked; the source bitmap is left alone.
            output.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the result is already decided
                }
            }
        }
    }

    /** The largest rectangle of the aspect ratio inside width×height, centred. */
    private void frameFor(int width, int height, RectF out) {
        // Example: aspect 16:9 in a 1080×1920 view gives a frame 1080 wide and 607.5 high, top at
        // 656.25. Aspect 1:1 in 1920×1080 would need height 1920, which is too tall, so the frame
        // becomes 1080×1080 with its left edge at 420.
        float aw = params.getAspectWidth();
        float ah = params.getAspectHeight();
        float fw = width;
        float fh = width * ah / aw;
        if (fh > height) {
            fh = height;
            fw = height * aw / ah;
        }
        out.set((width - fw) / 2f, (height - fh) / 2f, (width + fw) / 2f, (height + fh) / 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The CropFrame's size is set before super.onMeasure, so this same pass measures it at the
        // frame size; its gravity keeps it centred.
        if (width > 0 && height > 0) {
            RectF frame = new RectF();
            frameFor(width, height, frame);
            LayoutParams lp = (LayoutParams) cropFrame.getLayoutParams();
            lp.width = Math.round(frame.width());
            lp.height = Math.round(frame.height());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change resets any pan and zoom, because fitImage rebuilds the matrix from
        // scratch.
        frameFor(w, h, frameRect);
        fitImage();
    }

    /** Scales the image to just cover the frame and centres it there. */
    private void fitImage() {
        if (bitmap == null || frameRect.isEmpty()) {
            return;
        }
        // Taking the larger ratio makes both sides cover the frame. For example, a 2000×1000 image
        // under a 500×500 frame gives max(0.25, 0.5) = 0.5: the image shows at 1000×500, with the
        // extra width off to the sides.
        minScale = Math.max(frameRect.width() / bitmap.getWidth(), frameRect.height() / bitmap.getHeight());
        imageMatrix.setScale(minScale, minScale);
        imageMatrix.postTranslate(frameRect.centerX() - bitmap.getWidth() * minScale / 2f,
                frameRect.centerY() - bitmap.getHeight() * minScale / 2f);
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // imageMatrix only ever gets uniform scales and translations here, so the x scale entry is
        // the zoom.
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the frame covered: moves the image back where an edge would show inside it. */
    private void applyMatrix() {
        if (bitmap != null) {
            RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix.mapRect(image);
            float dx = 0;
            float dy = 0;
            // The scale never drops below minScale, so the image is at least as large as the
            // frame; at most one edge of each pair can sit inside it.
            if (image.left > frameRect.left) {
                dx = frameRect.left - image.left;
            } else if (image.right < frameRect.right) {
                dx = frameRect.right - image.right;
            }
            if (image.top > frameRect.top) {
                dy = frameRect.top - image.top;
            } else if (image.bottom < frameRect.bottom) {
                dy = frameRect.bottom - image.bottom;
            }
            imageMatrix.postTranslate(dx, dy);
        }
        // The ImageView gets the matrix even when there is no bitmap, and the view is redrawn so
        // the mask follows.
        imageView.setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch goes to this view's own onTouchEvent, so the CropFrame and ImageView never
        // receive touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without an image, returning false on ACTION_DOWN means this view gets no further
            // events for that gesture.
            return false;
        }
        // The scale detector sees every event first; a move pans only with one finger and no pinch
        // in progress.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen continues the pan from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No mask is drawn before layout.
        if (frameRect.isEmpty()) {
            return;
        }
        // Dims what lies outside the frame.
        canvas.drawRect(0, 0, getWidth(), frameRect.top, maskPaint);
        canvas.drawRect(0, frameRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
        canvas.drawRect(frameRect.right, frameRect.top, getWidth(), frameRect.bottom, maskPaint);
    }
}
