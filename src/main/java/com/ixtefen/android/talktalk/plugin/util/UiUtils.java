/*
 * Shows Snackbar and Toast messages and adjusts views for the status bar. Each Snackbar overload
 * hands off to one of two workers. The resource-id overloads first turn the id into text using the
 * view's resources. Each worker colours the whole message white with a span and then shows it. The
 * status-bar helpers read the platform's status_bar_height dimension and add it to a view's top
 * padding or top margin.
 */
package com.ixtefen.android.talktalk.plugin.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

public class UiUtils {

    /**
     * The view must be non-null, because the resource lookup runs before any null check.
     */
    public static void showSnackbarResId(View view, int stringResId) {
        showSnackbarText(view, view.getResources().getString(stringResId));
    }

    public static void showSnackbarText(View view, String stringText) {
        showSnackbarTextWithDuration(view, stringText, Snackbar.LENGTH_SHORT);
    }

    public static void showSnackbarResIdWithAction(View view, int stringResId, int actionStringResId, View.OnClickListener listener) {
        // A duration of 0 is the value of Snackbar.LENGTH_LONG.
        showSnackbarResIdWithActionAndDuration(view, stringResId, actionStringResId, 0, listener);
    }

    public static void showSnackbarResIdWithDuration(View view, int stringResId, int duration) {
        showSnackbarTextWithDuration(view, view.getResources().getString(stringResId), duration);
    }

    public static void showSnackbarTextWithDuration(View view, String stringText, int duration) {
        // Only this worker returns quietly on a null view; the resource-id overloads use the view
        // first, and the action worker has no check.
        if (view == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(stringText);
        // The span runs from index 0 to the text length, so every character is drawn white.
        spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(com.ixtefen.android.talktalk.plugin.R.color.white)), 0, stringText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Snackbar.make(view, spannableString, duration).show();
    }

    public static void showSnackbarResIdWithActionAndDuration(View view, int stringResId, int actionStringResId, int duration, View.OnClickListener listener) {
        showSnackbarTextWithActionAndDuration(view, view.getResources().getString(stringResId), actionStringResId, duration, listener);
    }

    /**
     * actionText is a string resource id passed to Snackbar.setAction, which runs listener when
     * the action is tapped.
     */
    public static void showSnackbarTextWithActionAndDuration(View view, String stringText, final int actionText, int durationMs, final View.OnClickListener listener) {
        SpannableString spannableString = new SpannableString(stringText);
        spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(com.ixtefen.android.talktalk.plugin.R.color.white)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Snackbar.make(view, spannableString, durationMs).setAction(actionText, listener).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(View view, int stringResId) {
        showToast(view.getContext(), view.getContext().getString(stringResId));
    }

    /**
     * The result is 0 when the platform defines no status_bar_height dimen, because getIdentifier
     * returns 0 for an unknown name.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Each call adds the height again, so repeated calls on one view stack the padding.
     */
    public static void addStatusBarPadding(Context context, View view) {
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
    }

    /**
     * The top margin absorbs the top padding and the status bar height, e.g. margin 10, padding 4
     * and height 24 give 38. Params that are not FrameLayout.LayoutParams throw inside the try and
     * are only logged.
     */
    public static void addStatusBarTopMargin(Context context, View view) {
        try {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = params.topMargin + view.getPaddingTop() + getStatusBarHeight(context);
            view.setLayoutParams(params);
        } catch (Exception e) {
            com.common.log.Logger.error(e);
        }
    }

}
