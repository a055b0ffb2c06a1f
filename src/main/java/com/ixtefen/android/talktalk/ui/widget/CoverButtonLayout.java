/*
 * Builds the bottom cover-picker view in AndroidAnnotations' view style: the constructor registers
 * the view with its own OnViewChangedNotifier, onFinishInflate inflates cover_button_layout into
 * the view once and fires that notifier, and onViewChanged finds the take-photo, album and cancel
 * buttons and routes their clicks to the CoverPicker click handlers. The view is built in code, so
 * create calls onFinishInflate itself.
 */
package com.ixtefen.android.talktalk.ui.widget;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.widget.TTButton;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoverButtonLayout extends CoverPicker implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public CoverButtonLayout(Context context) {
        super(context);
        initViews();
    }

    public static CoverPicker create(Context context) {
        // A view built in code never gets onFinishInflate from the system, so create calls it to
        // inflate and wire the buttons before returning.
        CoverButtonLayout result = new CoverButtonLayout(context);
        result.onFinishInflate();
        return result;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated call from inflating the layout a second time.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.cover_button_layout, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view for the view-changed callback while its own notifier is current.
    private void initViews() {
        final OnViewChangedNotifier previousDecorView = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousDecorView);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // takePhotoButton is a field inherited from CoverPicker. Each lookup is null-checked, so a
        // button missing from the layout is simply left without a listener.
        takePhotoButton = (TTButton) finder.internalFindViewById(R.id.ttTakePhotoButton);
        final View ttAlbumButton = finder.internalFindViewById(R.id.ttAlbumButton);
        if (ttAlbumButton != null) {
            ttAlbumButton.setOnClickListener(view -> onAlbumClick());
        }
        if (takePhotoButton != null) {
            takePhotoButton.setOnClickListener(view -> onTakePhotoClick());
        }
        final View ttCancelButton = finder.internalFindViewById(R.id.ttCancelButton);
        if (ttCancelButton != null) {
            ttCancelButton.setOnClickListener(view -> onCancelClick());
        }
    }
}
