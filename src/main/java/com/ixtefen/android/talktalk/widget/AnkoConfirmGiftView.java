/*
 * Binds the confirm-gift layout to the fields and click handlers of ConfirmGiftView through the
 * AndroidAnnotations view-change notifier. The constructor registers this view with its own
 * notifier. create then runs onFinishInflate, which inflates the layout once and fires the
 * notifier. In response, onViewChanged looks up each child, wires the cancel, checkbox, layout and
 * confirm clicks to the parent's methods, and builds the dialog. Instances are meant to come from
 * create, since the constructor alone leaves the layout uninflated and the dialog unbuilt.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnkoConfirmGiftView extends ConfirmGiftView
        implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier ankoContext = new OnViewChangedNotifier();

    public AnkoConfirmGiftView(Context context, ConfirmListener listener) {
        super(context, listener);
        setupAnko();
    }

    public static ConfirmGiftView create(Context context, ConfirmListener listener) {
        AnkoConfirmGiftView view = new AnkoConfirmGiftView(context, listener);
        // Called by hand because this view is built with new rather than by an inflater, so
        // nothing else calls onFinishInflate for it.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again and
        // rebinding the fields.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.confirm_gift_view, this);
            ankoContext.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener while its own notifier is the active one
    private void setupAnko() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(ankoContext);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Restoring the previously active notifier means later registrations by other views don't
        // land on this view's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is missing from the layout; click listeners are attached
        // only to the views that were found.
        super.quantityText = (TextView) hasViews.internalFindViewById(R.id.ttConfirmQuantity);
        super.checkBox = (ImageView) hasViews.internalFindViewById(R.id.ttDontAskCheckBox);
        super.giftImage = (ImageView) hasViews.internalFindViewById(R.id.ttConfirmImage);
        super.singerAvatar = (ImageView) hasViews.internalFindViewById(R.id.ttConfirmAvatar);
        super.singerNameText = (TextView) hasViews.internalFindViewById(R.id.ttConfirmSingerName);
        super.costText = (TextView) hasViews.internalFindViewById(R.id.ttConfirmCost);
        View cancelButton2 = hasViews.internalFindViewById(R.id.ttConfirmCancelButton);
        if (cancelButton2 != null) {
            cancelButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnkoConfirmGiftView.this.cancel();
                }
            });
        }
        if (checkBox != null) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnkoConfirmGiftView.this.onCheckBoxClick();
                }
            });
        }
        View dontAskLayout2 = hasViews.internalFindViewById(R.id.ttDontAskLayout);
        if (dontAskLayout2 != null) {
            dontAskLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnkoConfirmGiftView.this.onLayoutClick();
                }
            });
        }
        View confirmButton2 = hasViews.internalFindViewById(R.id.ttConfirmButton);
        if (confirmButton2 != null) {
            confirmButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnkoConfirmGiftView.this.confirm();
                }
            });
        }
        // Built last because the dialog takes this whole view as its content; confirm and cancel
        // need the dialog to exist.
        super.createDialog();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier's lookups resolve against this view's own inflated children.
        return (T) findViewById(id);
    }
}
