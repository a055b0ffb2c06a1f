/*
 * Tests CropImageView's load-and-crop flow with an injected BitmapLoader, and ExifUtils'
 * orientation mapping. Each view is given params, then measured and laid out at a fixed 1080 by
 * 1600 so the result does not depend on the emulated screen. Loading and cropping report through
 * callbacks. The test stores those results in AtomicReferences and polls them while draining the
 * main looper.
 */
package com.ixtefen.cropimage.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CropImageViewTest {

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so about 5
     * seconds. On timeout it returns null, and the caller's assertion then fails.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    /**
     * Params are set before measure and layout. EXACTLY specs force the view to 1080 by 1600
     * whatever its content asks for.
     */
    private CropImageView laidOut(Activity activity, CropParams params) {
        CropImageView view = new CropImageView(activity);
        activity.setContentView(view);
        view.setParams(params);
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
        return view;
    }

    @Test
    public void cropWritesTheFrameAtTheOutputSizeAsJpeg() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File target = new File(activity.getCacheDir(), "out.jpg");
        // Output size and aspect ratio are both 1440 by 1108, so the written file must have
        // exactly that size even though the source is 800 by 1200.
        CropImageView view = laidOut(activity, new CropParams().setTargetPath(target.getPath())
                .setQuality(80).setOutputSize(1440, 1108).setAspectRatio(1440, 1108).setBackgroundColor(Color.BLACK));
        // A solid red source bitmap. Both loader overloads return it, so whichever path the view
        // takes, it gets the same image.
        final Bitmap source = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        AtomicReference<Bitmap> loaded = new AtomicReference<>();
        AtomicReference<CropImageView.CropResult> result = new AtomicReference<>();
        view.setImageLoadCallback(new CropImageView.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                loaded.set(bitmap);
            }

            @Override
            public void onImageLoadFailed() {
            }
        });
        view.setCropImageCallback(result::set);
        view.setBitmapLoader(new CropImageView.BitmapLoader() {
            @Override
            public Bitmap loadBitmap() {
                return source;
            }

            @Override
            public Bitmap loadBitmap(int maxWidth, int maxHeight) {
                return source;
            }
        });
        // The crop starts only after the load callback has delivered a bitmap.
        assertNotNull(await(loaded));

        view.crop();

        assertEquals(CropImageView.CropResult.SUCCESS, await(result));
        byte[] jpeg = java.nio.file.Files.readAllBytes(target.toPath());
        // The bytes 0xFF 0xD8 are the JPEG start-of-image marker, which shows the file is a JPEG.
        // Decoding it then checks the size.
        assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        Bitmap written = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(1440, written.getWidth());
        assertEquals(1108, written.getHeight());
    }

    @Test
    public void failedLoadAndCropWithoutImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageView view = laidOut(activity, new CropParams().setTargetPath(new File(activity.getCacheDir(), "x.jpg").getPath()));
        AtomicReference<Boolean> failed = new AtomicReference<>();
        AtomicReference<CropImageView.CropResult> result = new AtomicReference<>();
        view.setImageLoadCallback(new CropImageView.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                failed.set(false);
            }

            @Override
            public void onImageLoadFailed() {
                failed.set(true);
            }
        });
        view.setCropImageCallback(result::set);
        // The plain overload throws and the sized one returns null, so either load path fails and
        // onImageLoadFailed is the callback that must fire.
        view.setBitmapLoader(new CropImageView.BitmapLoader() {
            @Override
            public Bitmap loadBitmap() {
                throw new IllegalStateException("unreadable");
            }

            @Override
            public Bitmap loadBitmap(int maxWidth, int maxHeight) {
                return null;
            }
        });
        assertTrue(await(failed));

        view.crop();

        // Even with no image loaded, crop still answers through the callback, and the result is
        // NO_IMAGE.
        assertEquals(CropImageView.CropResult.NO_IMAGE, await(result));
    }

    @Test
    public void exifOrientationToDegrees() {
        // ROTATE_90 and ROTATE_270 map to 90 and 270 degrees. A file that does not exist reads as
        // an orientation that maps to 0.
        assertEquals(90, ExifUtils.toDegrees(ExifInterface.ORIENTATION_ROTATE_90));
        assertEquals(270, ExifUtils.toDegrees(ExifInterface.ORIENTATION_ROTATE_270));
        assertEquals(0, ExifUtils.toDegrees(ExifUtils.readOrientation("/no/such/file.jpg")));
    }
}
