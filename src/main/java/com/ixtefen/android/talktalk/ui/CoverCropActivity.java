/*
 * Hosts a crop view that loads the image at sourcePath, lets the user frame it, writes the cropped
 * result to targetPath and then closes with an activity result. configureCropView wires the crop
 * parameters and three callbacks. It must run after cropImageView, imageContainer, loadingBar and
 * both paths are set. The bitmap loader downsamples the source by a power of two sized to the
 * screen and applies the EXIF rotation. startCrop begins the crop, and the crop callback or
 * cancelCrop ends the activity with RESULT_OK or RESULT_CANCELED.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;
import com.ixtefen.cropimage.library.CropImageView;
import com.ixtefen.cropimage.library.CropParams;
import com.ixtefen.cropimage.library.ExifUtils;

public class CoverCropActivity extends BaseTalkTalkActivity {

    CropImageView cropImageView;
    LinearLayout imageContainer;
    CompatLoadingProgressBar loadingBar;

    String sourcePath;
    String targetPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mobile_stream_background));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void configureCropView() {
        int defaultColor = ContextCompat.getColor(this, R.color.mobile_stream_background);
        // Output size and aspect ratio use the same 1440 by 1108 pair, so the crop frame has
        // exactly the shape of the saved image.
        CropParams params = cropImageView.getParams()
                .setSourcePath(sourcePath)
                .setTargetPath(targetPath)
                .setQuality(80)
                .setOutputSize(1440, 1108)
                .setAspectRatio(1440, 1108)
                .setBackgroundColor(defaultColor);
        cropImageView.setParams(params);

        cropImageView.setImageLoadCallback(new CropImageView.ImageLoadCallback() {

            @Override
            public void onImageLoaded(Bitmap bitmap) {
                imageContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onImageLoadFailed() {
                UiUtils.showSnackbarResId(cropImageView, R.string.tt_cannot_load_image);
            }
        });

        cropImageView.setBitmapLoader(new CropImageView.BitmapLoader() {

            @Override
            public Bitmap loadBitmap() {
                // The no-argument load bounds the decode by the current screen size.
                return loadBitmap(DisplayMetricsUtil.getScreenWidth(), DisplayMetricsUtil.getScreenHeight());
            }

            @Override
            public Bitmap loadBitmap(int maxWidth, int maxHeight) {

                //Check image rotation
                int rotation = ExifUtils.toDegrees(ExifUtils.readOrientation(sourcePath));

                //Read image bounds only
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(sourcePath, bitmapOptions);

                //Calculate min scale that is the power of 2
                int scale;
                // For a 90 or 270 degree photo the stored width becomes the displayed height, so
                // the sides are compared crosswise. Integer division plus min keeps the decoded
                // image at least screen-sized on one side. For example, a 4000 by 3000 source on a
                // 1080 by 1920 screen with no rotation gives min(3, 1) = 1.
                if (rotation == 90 || rotation == 270) {
                    scale = Math.min(bitmapOptions.outHeight / maxWidth, bitmapOptions.outWidth / maxHeight);
                } else {
                    scale = Math.min(bitmapOptions.outWidth / maxWidth, bitmapOptions.outHeight / maxHeight);
                }
                int minScale = 1;
                // Rounds scale up to the next power of two, because the decoder applies
                // inSampleSize as a power of two: scale 3 becomes 4, while 0 or 1 stays 1.
                while (scale > minScale) {
                    minScale *= 2;
                }

                //Try decode bitmap with min scale, follow minScale*2 if fail, max 3 attempts
                bitmapOptions.inJustDecodeBounds = false;
                bitmapOptions.inSampleSize = minScale;
                int attemp = 0;
                Bitmap inputBitmap;
                // Decodes at minScale, then at twice and at four times that value whenever
                // decoding returns null, and gives up after three tries.
                do {
                    bitmapOptions.inSampleSize = minScale;
                    inputBitmap = BitmapFactory.decodeFile(sourcePath, bitmapOptions);
                    minScale *= 2;
                    ++attemp;
                } while (inputBitmap == null && attemp < 3);
                if (inputBitmap == null) {
                    return null;
                }

                //Create output bitmap

                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // After the real decode, outWidth and outHeight hold the decoded size, so the
                // whole bitmap is rotated upright.
                Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap
                        , 0
                        , 0
                        , bitmapOptions.outWidth
                        , bitmapOptions.outHeight
                        , matrix
                        , true);

                // createBitmap may return the same object when nothing changes, so the input is
                // recycled only when a new bitmap was made.
                if (!outputBitmap.equals(inputBitmap)) {
                    inputBitmap.recycle();
                }

                return outputBitmap;
            }
        });

        cropImageView.setCropImageCallback(new CropImageView.CropImageCallback() {

            @Override
            public void onCropFinished(CropImageView.CropResult status) {
                loadingBar.setVisibility(View.INVISIBLE);
                if (status == CropImageView.CropResult.SUCCESS) {
                    finishWithResult(Activity.RESULT_OK);
                } else {
                    finishWithResult(Activity.RESULT_CANCELED);
                }
            }
        });
    }

    void startCrop() {
        cropImageView.crop();
        loadingBar.setVisibility(View.VISIBLE);
    }

    void cancelCrop() {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    private void finishWithResult(int result) {
        setResult(result);
        finish();
    }
}
