/*
 * Binds an offline view's child views once its XML inflation finishes. Each constructor registers
 * the view on its own OnViewChangedNotifier. onFinishInflate inflates the layout once and fires
 * that notifier, so onViewChanged fills the inherited fields and calls init. Views are bound only
 * if onFinishInflate runs, which the framework does after inflating this view from XML.
 */
package com.ixtefen.android.talktalk.widget;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TTOfflineView_ extends OfflineView
		implements HasViews, OnViewChangedListener {

	/**
	 * Prevents the child layout from being inflated twice if onFinishInflate is called again.
	 */
	private boolean initialized = false;
	private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

	public TTOfflineView_(Context context) {
		super(context);
		startLoadingScroll();
	}

	public TTOfflineView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		startLoadingScroll();
	}

	public TTOfflineView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		startLoadingScroll();
	}

	public TTOfflineView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		startLoadingScroll();
	}

	@Override
	public void onFinishInflate() {
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.offline_view_layout, this);
			viewHolder.notifyViewChanged((HasViews) this);
		}
		// super runs after binding, so the parent's onFinishInflate sees the fields already set.
		super.onFinishInflate();
	}

	private void startLoadingScroll() {
		// registerOnViewChangedListener adds to whichever notifier is installed globally. The
		// view's own notifier is swapped in for the call and the previous one is restored, which
		// keeps other views' registrations separate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHolder);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		backgroundImage = (ImageView) finder.internalFindViewById(R.id.ttCoverImage);
		loadingImage = (ImageView) finder.internalFindViewById(R.id.ttLoadingView);
		tipText = (TextView) finder.internalFindViewById(R.id.ttLiveShowLoadingTip);
		init();
	}

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
