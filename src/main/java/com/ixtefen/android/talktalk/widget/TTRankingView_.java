/*
 * Binds a rank badge's child views. Constructors register the view on its own notifier, and
 * onFinishInflate inflates layout_ranking once and notifies. onViewChanged then assigns rankText
 * and rankIcon and calls reset.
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

public final class TTRankingView_ extends RankBadgeView
		implements HasViews,
		OnViewChangedListener {

	/**
	 * Stops a repeated onFinishInflate from inflating the layout a second time.
	 */
	private boolean initialized = false;
	private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

	public TTRankingView_(Context context) {
		super(context);
		registerListeners();
	}

	public TTRankingView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerListeners();
	}

	@Override
	public void onFinishInflate() {
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.layout_ranking, this);
			viewHolder.notifyViewChanged((HasViews) this);
		}
		super.onFinishInflate();
	}

	private void registerListeners() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHolder);
		// Registration goes to the globally installed notifier, so the view's own notifier is
		// installed just for this call and the previous one is put back.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		rankText = (TextView) finder.internalFindViewById(R.id.tt_ranking_label);
		rankIcon = (ImageView) finder.internalFindViewById(R.id.tt_ranking_icon);
		// reset is reached only through the notify in onFinishInflate, after both fields are
		// assigned.
		reset();
	}

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
