/*
 * Binds the children of end_stream_dj_layout to the view fields of StreamInfoView after inflating
 * that layout into itself. Each constructor calls init, which registers this view on its own
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires the notifier.
 * That calls onViewChanged, which looks up eight children through internalFindViewById and then
 * calls createBackgroundTarget. Only after that binding does the parent's onFinishInflate run.
 */
package com.ixtefen.android.talktalk.widget;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TTEndStreamDj_
    extends StreamInfoView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the fields are bound only on the first
     * call.
     */
    private boolean inflated  = false;
    /**
     * Held per instance: init registers this view on it, and onFinishInflate fires it once the
     * children exist.
     */
    private final OnViewChangedNotifier viewNotifier  = new OnViewChangedNotifier();

    /**
     * Every constructor chains to the matching parent constructor and then calls init, so the
     * listener is registered before any inflation.
     */
    public TTEndStreamDj_(Context context) {
        super(context);
        init();
    }

    public TTEndStreamDj_(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public TTEndStreamDj_(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    public TTEndStreamDj_(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as root attaches the layout's children under this view, where
            // findViewById can reach them.
            inflate(getContext(), R.layout.end_stream_dj_layout, this);
            // Must come after inflate, because the lookups in onViewChanged need the inflated
            // children.
            viewNotifier.notifyViewChanged(this);
        }
        // Runs last, so the parent's onFinishInflate already finds the fields assigned.
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void init() {
        // The static register call below acts on whichever notifier is current, so viewNotifier is
        // swapped in first.
        OnViewChangedNotifier viewInjectorOld = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewInjectorOld);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // If the view with this id has a different type, the cast throws ClassCastException here.
        avatarView = (ImageView)viewFinder.internalFindViewById(R.id.ttLiveAvatar);
        backgroundView = (ImageView)viewFinder.internalFindViewById(R.id.ttBackgroundImage);
        infoContainer = (LinearLayout)viewFinder.internalFindViewById(R.id.ttLiveStats);
        closeButton = (Button)viewFinder.internalFindViewById(R.id.ttHomeButton);
        goldView = (TextView)viewFinder.internalFindViewById(R.id.ttGoldCoins);
        viewersView = (TextView)viewFinder.internalFindViewById(R.id.ttLiveViewers);
        titleView = (TextView)viewFinder.internalFindViewById(R.id.ttLiveName);
        timeView = (TextView)viewFinder.internalFindViewById(R.id.ttLiveDuration);
        // Called only after all eight fields are assigned.
        createBackgroundTarget();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and a null from findViewById passes through the caller's cast
        // unchanged.
        return (T) findViewById(id);
    }
}
