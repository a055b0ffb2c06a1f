/*
 * Base view for a three-choice picker that forwards each button click to one PickerCallback. Until
 * setCallback is called with a non-null value, or after it is set to null, clicks do nothing.
 */
package com.ixtefen.android.talktalk.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.ixtefen.android.talktalk.widget.TTButton;

/**
 * The cover picker sheet: take a photo, pick one from the album, or cancel. Subclasses bind the
 * buttons and route their clicks here; each click goes on to the callback.
 */
public abstract class CoverPicker extends LinearLayout {

    /**
     * Package-private so that a subclass in this package can bind it.
     */
    TTButton takePhotoButton;
    private PickerCallback callback;

    public CoverPicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setCallback(PickerCallback callback) {
        // Only one callback is held, and a later call replaces the earlier one.
        this.callback = callback;
    }

    void onAlbumClick() {
        if (callback != null) {
            callback.onAlbumSelected();
        }
    }

    void onTakePhotoClick() {
        if (callback != null) {
            callback.onTakePhotoSelected();
        }
    }

    void onCancelClick() {
        if (callback != null) {
            callback.onCancelSelected();
        }
    }

    public interface PickerCallback {
        void onTakePhotoSelected();

        void onAlbumSelected();

        void onCancelSelected();
    }
}
