/*
 * Builds the phone version of the guardian list. The constructor registers the view as a listener
 * on its own AndroidAnnotations notifier. create then calls onFinishInflate, which inflates the
 * layout into the view and fires that notifier, so onViewChanged binds emptyText and recyclerView
 * and sets up the list before create returns.
 */
package com.ixtefen.android.talktalk.widget;

import android.view.View;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.ixtefen.android.talktalk.plugin.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MobileGuardianView extends GuardianView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so calling it again does not inflate the layout a second
     * time or repeat the binding.
     */
    private boolean attached = false;
    private final OnViewChangedNotifier injector;

    public MobileGuardianView(Context context) {
        super(context);
        this.injector = new OnViewChangedNotifier();
        this.injectDependencies();
    }

    public static GuardianView create(Context context) {
        MobileGuardianView instance = new MobileGuardianView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if(!this.attached) {
            this.attached = true;
            inflate(this.getContext(), R.layout.mobile_guardian_view_layout, this);
            this.injector.notifyViewChanged((HasViews)this);
        }

        super.onFinishInflate();
    }

    private void injectDependencies() {
        // The static register call adds the listener to whichever notifier is current, so this
        // view's notifier is swapped in for the call and the previous one is put back.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        emptyText = (TTTextView)finder.internalFindViewById(R.id.ttGuardianEmpty);
        recyclerView = (RecyclerView) finder.internalFindViewById(R.id.ttGuardianViewList);
        setupRecyclerView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
