/*
 * Builds a gift list that inflates its own layout and wires its views. The constructor registers
 * onViewChanged with a private notifier. createView then calls onFinishInflate, which inflates
 * dj_gift_layout into this view once and fires that notifier, so onViewChanged finds the list and
 * empty views and calls setupRecycler. Registration therefore has to happen before the first
 * onFinishInflate.
 */
package com.ixtefen.android.talktalk.widget;

import android.view.View;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatedGiftListView extends GiftListView implements HasViews, OnViewChangedListener {

  private boolean inflated = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public InflatedGiftListView(final Context context) {
    super(context);
    injectDependencies();
  }

  public static GiftListView createView(final Context context) {
    final InflatedGiftListView view = new InflatedGiftListView(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps a second onFinishInflate call from inflating the layout and running setup
    // again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.dj_gift_layout, this);
      injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void injectDependencies() {
    // Swaps this instance's notifier in as the current one so the static registration lands on it,
    // then restores whichever notifier was current before.
    final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    giftList = (RecyclerView) finder.internalFindViewById(R.id.ttDjGiftListView);
    emptyView = (TextView) finder.internalFindViewById(R.id.ttDjNoGift);
    setupRecycler();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's target type decides the cast, so a mismatched id fails with
    // ClassCastException at the assignment.
    return (T) findViewById(id);
  }
}
