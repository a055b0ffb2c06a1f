/*
 * Follows a broadcast cover photo from the picker to the server with the real activities and
 * services. The gallery path answers the chooser with a generated JPEG, runs the crop screen,
 * returns its result to the broadcast screen, and starts the show. The test then checks that the
 * uploaded file and the URL in the video-broadcast permission request match the cropped bytes. The
 * camera path only checks the capture intent the screen sends. The shared LiveHarness starts the
 * servers and signs the broadcaster in before each test and stops everything afterwards.
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The cover photo: picked, copied, cropped, shown, uploaded, and the show goes live with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CoverPhotoTest {

    private LiveHarness live;

    @Before
    public void setUp() throws Exception {
        // The property is set before the harness starts and cleared in tearDown, so it holds only
        // while this class's tests run.
        System.setProperty("robolectric.bindRealServices", "true");
        live = LiveHarness.start(true);
        live.signIn();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("robolectric.bindRealServices");
        live.stop();
    }

    /**
     * Writes a 1600x1200 solid blue JPEG at quality 90 into the app's cache dir and returns its
     * file URI, the way a gallery app would answer the pick.
     */
    private static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Clicks a view inside the most recently shown popup window, so it must be called while the
     * cover picker is still the latest popup.
     */
    private static void tap(int id) {
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(id).performClick();
    }

    @Test
    public void aGalleryPhotoIsCroppedShownUploadedAndGoesLive() throws Exception {
        RTMPBroadCastActivity_ activity = live.open(RTMPBroadCastActivity_.class,
                RTMPBroadCastActivity_.intent(RuntimeEnvironment.getApplication()).get());
        ShadowActivity screen = shadowOf(activity);

        // The cover button opens the picker; the album asks the system for an image.
        activity.findViewById(R.id.ttAvatarLayout).performClick();
        tap(R.id.ttAlbumButton);
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        // Request code 3 is the album pick, and the screen wraps its ACTION_GET_CONTENT for images
        // in a chooser.
        assertEquals(3, album.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        Intent pick = album.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answering the chooser's request with the photo URI reaches the activity's result
        // handling as a finished gallery pick.
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(photo()));

        // The copy goes to the crop screen at the code's size.
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        // The one-slot array lets the lambda hand out the intent it polled. The crop screen is
        // started only after the picked photo has been copied, so the test waits for it instead of
        // reading it right away.
        LiveHarness.await("the crop screen", () -> (crop[0] = screen.getNextStartedActivityForResult()) != null);
        assertEquals(4, crop[0].requestCode);
        CropCoverPhotoActivity_ cropper = live.open(CropCoverPhotoActivity_.class, crop[0].intent);
        // The crop view's first child is an ImageView that gets a drawable only once the copied
        // photo has loaded. Saving earlier would have nothing to crop.
        LiveHarness.await("the photo in the crop view",
                () -> ((android.widget.ImageView) cropper.cropImageView.getChildAt(0)).getDrawable() != null);
        cropper.findViewById(R.id.ttSaveButton).performClick();
        LiveHarness.await("the crop", cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop screen writes to the path named by the outputImagePath extra of the intent the
        // broadcast screen sent. The 1600x1200 source comes out as 1440x1108.
        byte[] cropped = Files.readAllBytes(new File(crop[0].intent.getStringExtra("outputImagePath")).toPath());
        Bitmap out = BitmapFactory.decodeByteArray(cropped, 0, cropped.length);
        assertEquals(1440, out.getWidth());
        assertEquals(1108, out.getHeight());

        // Back on the broadcast screen the cropped photo becomes the cover.
        screen.receiveResult(crop[0].intent, Activity.RESULT_OK, null);
        File cover = new File(activity.getDir("", 0), "stream_cover.jpg");
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The picker closing is the signal that the cover has been handled. Only after that is the
        // byte count of the file compared with the crop.
        LiveHarness.await("the cover shown", () -> !picker.isShowing());
        assertEquals(cropped.length, cover.length());

        // Start uploads it; the URL is kept and the show goes live with it.
        activity.inputField.setText("Night show");
        // Clicking keyboardAnchor starts the show, the same way LiveHarness.goLive does.
        activity.keyboardAnchor.performClick();
        // Channel frames of type 160 parse as RequestVideoBroadcastPermission. The first one can
        // go out only after the cover upload, so once it has arrived the stored cover URL can be
        // read.
        LiveHarness.await("the broadcast permission", () -> live.hosts.channel.received().stream().anyMatch(f -> f.type == 160));
        String url = TalkTalkApplication.getComponent().settingsManager().getCoverPhotoUrl();
        assertNotNull(url);
        RequestVideoBroadcastPermission asked = live.hosts.channel.received().stream().filter(f -> f.type == 160)
                .findFirst().get().as(RequestVideoBroadcastPermission.class);
        assertEquals(url, asked.MobileInfo.IconUrl);
        // The upload host stores the file under the last path segment of the URL. Its bytes must
        // equal the cropped JPEG, so the crop goes up unchanged.
        assertTrue(java.util.Arrays.equals(cropped, live.hosts.data.file(url.substring(url.lastIndexOf('/') + 1))));
    }

    @Test
    public void theCameraWritesToTheSharedFileUri() {
        RTMPBroadCastActivity_ activity = live.open(RTMPBroadCastActivity_.class,
                RTMPBroadCastActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // Both permissions are granted before the tap, so the take-photo path does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A capture activity is registered for ACTION_IMAGE_CAPTURE so that the screen's capture
        // intent resolves to an activity.
        android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        cameraApp.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        cameraApp.activityInfo.applicationInfo.packageName = "com.example.camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        activity.findViewById(R.id.ttAvatarLayout).performClick();
        tap(R.id.ttTakePhotoButton);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 2 is the camera capture, kept apart from 3 for the album and 4 for the
        // crop.
        assertEquals(2, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the authority of EXTRA_OUTPUT is checked: the URI must come from the app's
        // FileProvider.
        assertEquals("com.ixtefen.android.talktalk.fileprovider", output.getAuthority());
    }
}
