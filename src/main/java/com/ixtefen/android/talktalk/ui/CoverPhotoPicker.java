/*
 * Drives picking a cover photo from the camera or a gallery chooser, copying it into a private
 * temp file, cropping it and reporting the cropped file's URI. The host activity must forward its
 * results and save-state calls here. Request code 2 is the camera, 3 the chooser and 4 the crop
 * screen. For 2 and 3, a background copy runs, and its continuation on the UI thread launches the
 * crop with the temp and cropped file paths. An OK result for 4 calls onPhotoSelected with
 * croppedUri.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.ixtefen.android.beetalklive.R;
import com.common.log.Logger;
import com.ixtefen.android.talktalk.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public class CoverPhotoPicker {

    interface CoverPhotoCallback {
        void onPhotoSelected(Uri finalUri);
    }

    private Activity activity;
    private CoverPhotoCallback callback;
    /**
     * Camera output URI passed as EXTRA_OUTPUT. It is saved with the instance state because the
     * activity may be recreated while the camera writes to it. It is null when no external
     * pictures directory or temp file was available.
     */
    private Uri imageUri;

    //Temp file to store the picked image before cropping
    private volatile File tempCaptureFile = null;

    //Temp file to store cropped image for final cover photo picked
    private volatile File croppedFile = null;

    //Uri of the temp file holding the picked image
    private volatile Uri tempUri = null;

    //Uri of cropped image copied to cropped file
    private volatile Uri croppedUri = null;

    CoverPhotoPicker(Activity activity, final Bundle savedInstanceState, CoverPhotoCallback callback) {
        this.activity = activity;
        // Both working files have fixed names in an app-private directory, so every pick reuses
        // and overwrites the same two files.
        File directory = new ContextWrapper(this.activity).getDir("", Context.MODE_PRIVATE);
        tempCaptureFile = new File(directory, "stream_cover_temp.jpg");
        tempUri = Uri.fromFile(tempCaptureFile);
        croppedFile = new File(directory, "stream_cover_cropped.jpg");
        croppedUri = Uri.fromFile(croppedFile);
        // A restored bundle brings back the URI that the pending capture writes to; only a fresh
        // start creates a new one.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("uri");
        } else {
            imageUri = createImageUri();
        }
        this.callback = callback;
    }

    void launchPicker(int selectedPos) {
        // Position 0 selects the camera; any other position opens a chooser limited to image
        // types.
        if (selectedPos == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            activity.startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.tt_choose_image)), 3);
        }
    }

    void saveState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable("uri", imageUri);
    }

    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false only when an OK camera or chooser result started the copy, and true in
        // every other case, including cancelled results and the crop result.
        boolean uriUsed = true;

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2 || requestCode == 3) {
                // The chooser returns its pick in the result intent, while the camera has written
                // into imageUri.
                final Uri source = requestCode == 3 ? data.getData() : imageUri;
                Task.callInBackground(new Callable<Exception>() {

                    @Override
                    public Exception call() {
                        return copyToTempFile();
                    }

                    public Exception copyToTempFile() {
                        try {
                            // Existing cropped and temp files are deleted and recreated empty, so
                            // nothing from an earlier pick lingers before the copy.
                            if (croppedFile.exists() && croppedFile.delete()) {
                                croppedFile.createNewFile();
                            }
                            if (tempCaptureFile.exists() && tempCaptureFile.delete()) {
                                tempCaptureFile.createNewFile();
                            }
                            FileUtils.copyUriToFile(activity.getContentResolver(), source, tempCaptureFile);
                            return null;
                        } catch (IOException exception) {
                            Logger.error(exception);
                            // The exception is returned rather than thrown, so the continuation
                            // can read it through getResult.
                            return exception;
                        }
                    }
                }).continueWith(new Continuation<Exception, Void>() {
                    @Override
                    public Void then(Task<Exception> task) {
                        return handleResult(task);
                    }

                    public Void handleResult(Task<Exception> task) {
                        // A non-null result means the copy failed. It is only logged, and the crop
                        // screen is not started.
                        if (task.getResult() != null) {
                            Logger.error(task.getResult());
                        } else {
                            CropCoverPhotoActivity_.intent(activity)
                                    .setImagePath(tempUri.getPath())
                                    .setOutputImagePath(croppedUri.getPath())
                                    .startForResult(4);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
                uriUsed = false;
            } else if (requestCode == 4) {
                callback.onPhotoSelected(croppedUri);
            }
        }
        return uriUsed;
    }

    private Uri createImageUri() {
        Uri uri = null;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return uri;
        }
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "TalkTalk_" + timeStamp;

        if (!dir.exists()) {
            dir.mkdir();
        }
        File image;
        try {
            image = File.createTempFile(imageFileName, ".jpg", dir);
            uri = FileProvider.getUriForFile(activity, "com.ixtefen.android.talktalk.fileprovider", image);
        } catch (IOException e) {
            Logger.error(e);
        }

        return uri;
    }
}
