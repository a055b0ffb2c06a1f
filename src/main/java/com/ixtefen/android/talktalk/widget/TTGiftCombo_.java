/*
 * Inflates gift_combo_layout into a GiftComboView, binds its circular progress bar, and then calls
 * initRunnables. The three constructors register this view on its own notifier through init. The
 * first onFinishInflate inflates the layout and fires the notifier, which reaches onViewChanged
 * before the parent's onFinishInflate.
 */
package com.ixtefen.android.talktalk.widget;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;

import com.ixtefen.android.talktalk.plugin.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TTGiftCombo_
    extends GiftComboView
    implements HasViews, OnViewChangedListener
{

    /**
     * Limits the inflation and binding to the first onFinishInflate.
     */
    private boolean inflated  = false;
    private final OnViewChangedNotifier viewNotifier  = new OnViewChangedNotifier();

    public TTGiftCombo_(Context context) {
        super(context);
        init();
    }

    public TTGiftCombo_(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public TTGiftCombo_(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Attaches the layout's children directly under this view.
            inflate(getContext(), R.layout.gift_combo_layout, this);
            // Runs after inflation so that ttComboProgress can be found.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void init() {
        // Swaps in viewNotifier so the static registration below targets this instance, then puts
        // the previous notifier back.
        OnViewChangedNotifier viewInjectorOld = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewInjectorOld);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Throws ClassCastException if ttComboProgress is not a CircularProgressBar.
        progressBar = (CircularProgressBar)viewFinder.internalFindViewById(R.id.ttComboProgress);
        // Called only once progressBar has been assigned.
        initRunnables();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; the unchecked cast returns whatever findViewById found,
        // null included.
        return (T) findViewById(id);
    }
}
