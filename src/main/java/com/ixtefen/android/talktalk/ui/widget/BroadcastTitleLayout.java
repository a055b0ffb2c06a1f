/*
 * Builds a vertical form for starting a broadcast: a title field capped at 30 characters, a cover
 * image chosen through a bottom popup, and a start button that can switch into an uploading state.
 * The view fields are declared here but assigned by a subclass once its layout is inflated
 * (TTStartStreamDj_ here), which also calls prepareCoverFiles, so most methods assume that binding
 * has already happened. Picker choices are passed to a BroadcastTitleListener, which decides how
 * to take or pick the photo. The chosen image comes back through cropAndSetCover, which copies it
 * into coverFile off the UI thread and then, on the UI thread, shows it and reports coverUri.
 */
package com.ixtefen.android.talktalk.ui.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.log.Logger;
import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.uikit.widget.FacebookShareToast;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.util.FileUtils;
import com.ixtefen.android.talktalk.plugin.util.RoundedTransformation;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.widget.KeyboardUtils;
import com.ixtefen.android.talktalk.widget.TTTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public class BroadcastTitleLayout extends LinearLayout {

    /**
     * Package-private so the subclass can assign them in onViewChanged; they stay null until that
     * has run.
     */
    EditText titleEdit;
    View startButton;
    ImageView avatarImage;
    ImageView loadingIcon;
    TextView startButtonText;
    ImageView coverIcon;
    RelativeLayout avatarLayout;
    TTTextView coverPlaceHolder;
    /**
     * Created on first use by showPicker; dismissPicker accepts it still being null.
     */
    private PopupWindow pickerPopup;
    private BroadcastTitleListener callback;
    private FacebookShareToast titleTipPopup;
    private FacebookShareToast coverTipPopup;
    private CoverPicker coverPicker;
    /**
     * The background task in cropAndSetCover reads these paths while the UI thread writes them, so
     * volatile makes the values set by prepareCoverFiles visible to that thread.
     */
    private volatile File croppedFile = null;
    private volatile File coverFile = null;
    private volatile Uri coverUri = null;

    public BroadcastTitleLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BroadcastTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BroadcastTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    public BroadcastTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
    }

    /**
     * Points the three cover fields at fixed file names inside a private app directory from
     * getDir, so every cover uses the same paths. cropAndSetCover needs this to have run first, or
     * coverFile and croppedFile are still null.
     */
    public void prepareCoverFiles() {
        File folder = new ContextWrapper(getContext()).getDir("", Context.MODE_PRIVATE);
        coverFile = new File(folder, "stream_cover.jpg");
        coverUri = Uri.fromFile(coverFile);
        croppedFile = new File(folder, "stream_cover_cropped.jpg");
    }

    public void setCallback(BroadcastTitleListener callback) {
        this.callback = callback;
    }

    public String getTitle() {
        return titleEdit.getText().toString();
    }

    public void showTitleTip() {
        if (titleTipPopup == null) {
            // Built once and reused; unlike the cover tip it is given the status bar height.
            titleTipPopup = new FacebookShareToast(getContext(), getResources().getString(R.string.tt_start_broadcast_no_title_tip), DisplayMetricsUtil.getStatusBarHeight());
        }
        titleTipPopup.show(titleEdit);
    }

    public void setTitle(String title) {
        // Cuts long titles to their first 30 characters (a 35-character title keeps indexes 0 to
        // 29) and puts the cursor at the end. A null title throws at length().
        int length = title.length();
        if (length > 30) {
            title = title.substring(0, 30);
        }
        titleEdit.setText(title);
        titleEdit.setSelection(title.length());
    }

    public void setIcon(String iconPath) {
        // A null or empty path is ignored; otherwise the string is parsed as a URI and goes
        // through loadAvatar's own checks.
        if (!TextUtils.isEmpty(iconPath)) {
            Uri uri = Uri.parse(iconPath);
            loadAvatar(uri);
        }
    }

    public void dismissPicker() {
        if (pickerPopup != null && pickerPopup.isShowing()) {
            pickerPopup.dismiss();
        }
    }

    public void showPicker() {
        if (pickerPopup == null) {
            createPicker();
        }
        // Casts the context to Activity, so this view needs an Activity context or the cast
        // throws. The keyboard is hidden before the popup is shown at the bottom of the decor
        // view.
        KeyboardUtils.hideKeyboard(BroadcastTitleLayout.this);
        pickerPopup.showAtLocation(((Activity) getContext()).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    private void createPicker() {
        // create inflates the buttons itself, so the picker is ready before its callback is set
        // and it is placed in the popup.
        coverPicker = CoverButtonLayout.create(getContext());
        coverPicker.setCallback(new CoverPicker.PickerCallback() {
            @Override
            public void onTakePhotoSelected() {
                // Taking a photo needs both storage and camera permissions.
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions must already be granted before the listener is asked to
                    // take the photo.
                    if (callback != null) {
                        callback.onTakePhoto();
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), Manifest.permission.CAMERA)) {
                    // Reached when a permission is missing and neither permission reports that a
                    // rationale should be shown.
                    if (callback != null) {
                        callback.onPermissionRationale();
                    }
                } else {
                    // Reached when a permission is missing and at least one of the two reports
                    // that a rationale should be shown.
                    if (callback != null) {
                        callback.onPermissionDenied();
                    }
                }
            }

            @Override
            public void onAlbumSelected() {
                // No permission check is done here; the album choice just hands over to the
                // listener.
                if (callback != null) {
                    callback.onPermissionCheck();
                }
            }

            @Override
            public void onCancelSelected() {
                dismissPicker();
            }
        });
        // Full screen width with wrapped height. The transparent but non-null background together
        // with outside-touchable lets a touch outside dismiss the popup, and focusable lets it
        // take key events such as back.
        pickerPopup = new PopupWindow(coverPicker, DisplayMetricsUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
        pickerPopup.setOutsideTouchable(true);
        pickerPopup.setFocusable(true);
        // setElevation exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pickerPopup.setElevation(20);
        }
    }

    public void dismissTips() {
        if (titleTipPopup != null && titleTipPopup.isShowing()) {
            titleTipPopup.dismiss();
        }

        if (coverTipPopup != null && coverTipPopup.isShowing()) {
            coverTipPopup.dismiss();
        }
    }

    public void showUploading() {
        // Locks the start button and the title while the upload runs and spins the loading icon;
        // hideUploading undoes each step, and clearAnimation stops the rotation.
        startButton.setEnabled(false);
        loadingIcon.setVisibility(VISIBLE);
        titleEdit.setEnabled(false);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        loadingIcon.startAnimation(animation);
        // The empty argument fills the string's format placeholder with nothing.
        startButtonText.setText(getContext().getString(R.string.tt_uploading_photo, ""));
    }

    public void hideUploading() {
        startButton.setEnabled(true);
        titleEdit.setEnabled(true);
        loadingIcon.setVisibility(GONE);
        loadingIcon.clearAnimation();
        startButtonText.setText(getContext().getString(R.string.tt_start_broadcast));
    }

    public void loadAvatar(Uri uri) {
        // Returns early for a null URI or one with no path, so the cover views keep their current
        // look.
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            return;
        }
        // Scales down to the avatar size but never up. Skipping both reading and writing the
        // memory cache matters because coverUri always names the same file, so a cached bitmap
        // would show an earlier cover.
        Picasso.with(getContext())
                .load(uri)
                .resize(getResources().getDimensionPixelSize(R.dimen.dj_stream_avatar_width), getResources().getDimensionPixelSize(R.dimen.dj_stream_avatar_height))
                .onlyScaleDown()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .transform(new RoundedTransformation(getResources().getDimensionPixelSize(R.dimen.button_radius)))
                .into(avatarImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // A loaded image switches to the with-picture background and shows the
                        // small cover icon; onError restores the empty-cover look.
                        avatarLayout.setBackgroundResource(R.drawable.cover_with_picture_button_background);
                        coverIcon.setVisibility(VISIBLE);
                        coverPlaceHolder.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onError() {
                        avatarLayout.setBackgroundResource(R.drawable.cover_normal_button_selector);
                        coverIcon.setVisibility(INVISIBLE);
                        coverPlaceHolder.setVisibility(VISIBLE);
                    }
                });
    }

    /**
     * No cropping happens here: the picked URI is copied into coverFile on a background thread.
     * croppedFile is deleted in the finally block whether or not the copy worked. The result is
     * then handled on the UI thread.
     */
    public void cropAndSetCover(Uri uri) {
        // Copies the picked image into the cover file in the background, then updates the UI.
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return copyCover();
            }

            public Boolean copyCover() {
                // True only if the copy returns without an IOException. Any other exception faults
                // the task instead, and handleCropResult treats that as a failure.
                boolean result = false;
                try {
                    FileUtils.copyUriToFile(getContext().getContentResolver(),
                            uri, coverFile);
                    result = true;
                } catch (IOException e) {
                    Logger.error(e);
                } finally {
                    if (croppedFile.exists()) {
                        croppedFile.delete();
                    }
                }
                return result;
            }
        })
                .continueWith(new Continuation<Boolean, Void>() {
                    @Override
                    public Void then(Task<Boolean> task) {
                        return handleCropResult(task);
                    }

                    // Runs on Task.UI_THREAD_EXECUTOR, so it may touch views. The copy counts as a
                    // success only if the task isn't faulted and its result is TRUE; anything else
                    // shows the error snackbar and leaves the picker open.
                    public Void handleCropResult(Task<Boolean> task) {
                        if (!task.isFaulted() && task.getResult() != null && task.getResult()) {
                            dismissPicker();
                            // Reloads from coverUri, the file just written, rather than from the
                            // URI that was picked.
                            loadAvatar(coverUri);
                            if (callback != null) {
                                callback.onCoverCropped(coverUri);
                            }
                        } else {
                            UiUtils.showSnackbarResId(avatarLayout, R.string.tt_cover_crop_error);
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public void showCoverTip() {
        if (coverTipPopup == null) {
            // Built once and reused, with an offset of 0, unlike the title tip.
            coverTipPopup = new FacebookShareToast(getContext(), getResources().getString(R.string.tt_start_broadcast_no_cover_tip), 0);
        }
        coverTipPopup.show(avatarLayout);
    }

    /**
     * Implemented by the host screen; the picker choices and the finished copy are reported
     * through these callbacks.
     */
    public interface BroadcastTitleListener {

        void onPermissionCheck();

        void onCoverCropped(Uri uri);

        void onTakePhoto();

        void onPermissionDenied();

        void onPermissionRationale();
    }
}
