/*
 * Binds the number keypad layout to NumberKeyboardView's fields through the AndroidAnnotations
 * view-change notifier. create builds the view and runs onFinishInflate, which inflates the layout
 * once and fires the notifier. In response, onViewChanged looks up the table, backspace button,
 * text field and OK button, sends OK clicks to confirmInput, and finally calls setupKeys, which
 * needs those fields set.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;

import com.ixtefen.android.talktalk.plugin.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OtherNumberKeyboardView extends NumberKeyboardView
        implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier ankoContext = new OnViewChangedNotifier();

    public OtherNumberKeyboardView(Context context) {
        super(context);
        setupAnko();
    }

    public static NumberKeyboardView create(Context context) {
        OtherNumberKeyboardView view = new OtherNumberKeyboardView(context);
        // Needed because a view built in code never gets onFinishInflate from an inflater.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Keeps a repeated onFinishInflate call from inflating and binding the layout twice.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.other_number_layout, this);
            ankoContext.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener while its own notifier is the active one
    private void setupAnko() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(ankoContext);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Restores the previously active notifier, so the registration above is the only one that
        // goes to this view's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        super.keyboardTable = (TableLayout) hasViews.internalFindViewById(R.id.ttCustomKeyboard);
        super.backspaceButton = (ImageButton) hasViews.internalFindViewById(R.id.ttBackspace);
        super.numberInput = (EditText) hasViews.internalFindViewById(R.id.ttOtherNumberText);
        super.confirmButton = (Button) hasViews.internalFindViewById(R.id.ttOkButton);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherNumberKeyboardView.this.confirmInput();
                }
            });
        }
        // Runs last because setupKeys dereferences every field assigned above.
        super.setupKeys();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
