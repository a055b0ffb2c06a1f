package com.ixtefen.android.talktalk.ui.widget;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.widget.TTButton;
import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;

/**
 * Cover picker panel with album, camera and cancel buttons; create builds and binds it in code.
 */
public final class CoverButtonLayout extends CoverPicker implements a_2, b_2 {

    private boolean injected = false;
    private final c_2 viewHelper = new c_2();

    public CoverButtonLayout(Context context) {
        super(context);
        initViews();
    }

    public static CoverPicker create(Context context) {
        CoverButtonLayout result = new CoverButtonLayout(context);
        // Built without XML inflation, so onFinishInflate is called by hand to inflate and bind.
        result.onFinishInflate();
        return result;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating and binding twice.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.cover_button_layout, this);
            viewHelper.a((a_2) this);
        }
        super.onFinishInflate();
    }

    // Registers this view for the view-changed callback while its own notifier is current.
    private void initViews() {
        // The previous value is restored afterwards, so registration does not leak into other
        // views.
        final c_2 previousDecorView = c_2.a(viewHelper);
        c_2.a((b_2) this);
        c_2.a(previousDecorView);
    }

    @Override
    public void a(a_2 finder) {
        takePhotoButton = (TTButton) finder.findViewById(R.id.ttTakePhotoButton);
        final View ttAlbumButton = finder.findViewById(R.id.ttAlbumButton);
        // Each listener is set only if the layout holds that button.
        if (ttAlbumButton != null) {
            ttAlbumButton.setOnClickListener(view -> onAlbumClick());
        }
        if (takePhotoButton != null) {
            takePhotoButton.setOnClickListener(view -> onTakePhotoClick());
        }
        final View ttCancelButton = finder.findViewById(R.id.ttCancelButton);
        if (ttCancelButton != null) {
            ttCancelButton.setOnClickListener(view -> onCancelClick());
        }
    }
}
