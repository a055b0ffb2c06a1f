/*
 * Builds a rounded, see-through dark label in a PopupWindow once, in the constructor, and reuses
 * it for every showing. show and showAt do nothing while the popup is visible, so repeated calls
 * never stack popups. updateOffset stores the offset for the next showAt and also moves a visible
 * popup at once. The popup takes no focus and ignores outside touches, so the screen beneath keeps
 * input; only a tap on the label or a call to dismiss closes it.
 */
package com.ixtefen.android.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short tip in a popup: either dropped under the view it is about (show), or across the top of
 * the window at a vertical offset that can follow the keyboard (showAt, updateOffset). A tap on it
 * dismisses it.
 */
public class FacebookShareToast {

    private final PopupWindow popup;
    /**
     * Pixels below the top of the window at which showAt places the tip.
     */
    private int yOffset;

    public FacebookShareToast(Context context, String text, int yOffset) {
        this.yOffset = yOffset;
        float density = context.getResources().getDisplayMetrics().density;
        // 10 dp of horizontal padding and half that vertically; at density 3 that is 30 px and 15
        // px.
        int padding = (int) (10 * density);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 200 of 255, so the content below shows through slightly.
        background.setColor(Color.argb(200, 0, 0, 0));
        background.setCornerRadius(4 * density);
        label.setBackground(background);
        popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(false);
        popup.setFocusable(false);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the tip just under the anchor. */
    public void show(View anchor) {
        if (!popup.isShowing()) {
            popup.showAsDropDown(anchor, 0, 0);
        }
    }

    /** Shows the tip centred across the top of the anchor's window, yOffset pixels down. */
    public void showAt(View anchor) {
        if (!popup.isShowing()) {
            popup.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        }
    }

    /** Moves a tip shown with showAt to a new vertical offset. */
    public void updateOffset(int yOffset) {
        this.yOffset = yOffset;
        if (popup.isShowing()) {
            // x stays 0, and -1 for width and height keeps the current size, so only the vertical
            // position changes.
            popup.update(0, yOffset, -1, -1);
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
