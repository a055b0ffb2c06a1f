/*
 * Binds the children of end_stream_watcher_layout to the fields of FollowCardView after inflating
 * that layout into itself. Each constructor calls init, which registers this view on a notifier
 * held by this instance. The first onFinishInflate inflates the layout and fires that notifier.
 * onViewChanged then fills five fields by id and calls createBackgroundTarget, before the parent's
 * onFinishInflate runs.
 */
package com.ixtefen.android.talktalk.widget;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TTEndStreamWatcher_
    extends FollowCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes a repeated onFinishInflate skip both the inflation and the binding.
     */
    private boolean inflated  = false;
    /**
     * Used only to route the after-inflation callback back to this instance's onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier  = new OnViewChangedNotifier();

    public TTEndStreamWatcher_(Context context) {
        super(context);
        init();
    }

    public TTEndStreamWatcher_(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public TTEndStreamWatcher_(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    public TTEndStreamWatcher_(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflating with this as root places the layout's children inside this view.
            inflate(getContext(), R.layout.end_stream_watcher_layout, this);
            // Fires onViewChanged, which must not run before inflate because its lookups need the
            // children.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void init() {
        // Registration is static and goes to the current notifier, hence the swap to viewNotifier
        // and back.
        OnViewChangedNotifier viewInjectorOld = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewInjectorOld);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // A child whose type does not match its cast throws ClassCastException at that line.
        singerView = (TextView)viewFinder.internalFindViewById(R.id.ttLiveName);
        avatarView = (ImageView)viewFinder.internalFindViewById(R.id.ttLiveAvatar);
        viewersView = (TextView)viewFinder.internalFindViewById(R.id.ttViewers);
        backgroundView = (ImageView)viewFinder.internalFindViewById(R.id.ttBackgroundImage);
        // The follow button field is bound to the view with the ttHomeButton id.
        followButton = (Button)viewFinder.internalFindViewById(R.id.ttHomeButton);
        // Runs after the five fields are set.
        createBackgroundTarget();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an unknown id, and the cast leaves that null as it is.
        return (T) findViewById(id);
    }
}
