/*
 * Binds a BroadcastTitleLayout to layout_broadcast_title in AndroidAnnotations' view style. Each
 * constructor registers the view with its own OnViewChangedNotifier. When the view is inflated
 * from XML, onFinishInflate inflates the child layout into it once and fires that notifier.
 * onViewChanged then assigns the parent's view fields by id, makes a tap on the avatar area open
 * the picker, and calls prepareCoverFiles, so the cover paths exist before any cover is chosen.
 */
package com.ixtefen.android.talktalk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.widget.TTTextView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TTStartStreamDj_ extends BroadcastTitleLayout
        implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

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


    /**
     * Uses the four-argument parent constructor, which is marked for Lollipop and later.
     */
    public TTStartStreamDj_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerViewListener();
    }


    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated call from inflating the layout a second time.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.layout_broadcast_title, this);
            // Binds fields through onViewChanged before super.onFinishInflate, so the parent sees them
            // assigned.
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view for the view-changed callback while its own notifier is current.
    private void registerViewListener() {
        OnViewChangedNotifier previousDecorView = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Restoring the previous notifier keeps later registrations going to whichever notifier
        // was current before.
        OnViewChangedNotifier.replaceNotifier(previousDecorView);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller chooses T unchecked; a view of the wrong type throws ClassCastException where
        // the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // An id missing from the layout leaves its field null, and the parent methods that use it
        // then throw.
        this.loadingIcon = (ImageView) finder.internalFindViewById(R.id.ttLoadingIcon);
        this.startButton = finder.internalFindViewById(R.id.ttStartButton);
        this.coverIcon = (ImageView) finder.internalFindViewById(R.id.ttBroadcastSmallIcon);
        this.avatarLayout = (RelativeLayout) finder.internalFindViewById(R.id.ttAvatarLayout);
        this.titleEdit = (EditText) finder.internalFindViewById(R.id.ttBroadcastTitle);
        this.avatarImage = (ImageView) finder.internalFindViewById(R.id.ttBroadcastAvatar);
        this.startButtonText = (TextView) finder.internalFindViewById(R.id.ttStartButtonText);
        this.coverPlaceHolder = (TTTextView) finder.internalFindViewById(R.id.ttCoverPlaceHolder);
        if (avatarLayout != null) {
            // Only set when the avatar area exists; a tap opens the cover picker.
            avatarLayout.setOnClickListener(view -> showPicker());
        }
        // Called after the fields are bound, so later calls to cropAndSetCover find coverFile,
        // croppedFile and coverUri set.
        prepareCoverFiles();
    }
}
