package com.ixtefen.android.talktalk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.widget.TTTextView;
import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;

/**
 * Subclass of BroadcastTitleLayout that inflates layout_broadcast_title into itself and binds its
 * fields once the hierarchy is finished.
 */
public final class TTStartStreamDj_ extends BroadcastTitleLayout
        implements a_2, b_2 {

    private boolean injected = false;
    private final c_2 viewHelper = new c_2();

    public TTStartStreamDj_(Context context) {
        super(context);
        registerViewListener();
    }

    public TTStartStreamDj_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public TTStartStreamDj_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewListener();
    }


    public TTStartStreamDj_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerViewListener();
    }


    @Override
    public void onFinishInflate() {
        // Guards against inflating and binding twice if onFinishInflate runs more than once.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.layout_broadcast_title, this);
            // Binds fields through a(a_2) before super.onFinishInflate, so the parent sees them
            // assigned.
            viewHelper.a((a_2) this);
        }
        super.onFinishInflate();
    }

    // Registers this view for the view-changed callback while its own notifier is current.
    private void registerViewListener() {
        // The previous value is restored afterwards, so registration does not leak into other
        // views.
        c_2 previousDecorView = c_2.a(viewHelper);
        c_2.a((b_2) this);
        c_2.a(previousDecorView);
    }

    @Override
    public void a(a_2 finder) {
        this.loadingIcon = (ImageView) finder.findViewById(R.id.ttLoadingIcon);
        this.startButton = finder.findViewById(R.id.ttStartButton);
        this.coverIcon = (ImageView) finder.findViewById(R.id.ttBroadcastSmallIcon);
        this.avatarLayout = (RelativeLayout) finder.findViewById(R.id.ttAvatarLayout);
        this.titleEdit = (EditText) finder.findViewById(R.id.ttBroadcastTitle);
        this.avatarImage = (ImageView) finder.findViewById(R.id.ttBroadcastAvatar);
        this.startButtonText = (TextView) finder.findViewById(R.id.ttStartButtonText);
        this.coverPlaceHolder = (TTTextView) finder.findViewById(R.id.ttCoverPlaceHolder);
        // Null check keeps binding from failing if the layout lacks ttAvatarLayout.
        if (avatarLayout != null) {
            avatarLayout.setOnClickListener(view -> showPicker());
        }
        // Cover file paths are set up only after binding, so the picker and crop code have files
        // to use.
        prepareCoverFiles();
    }
}
