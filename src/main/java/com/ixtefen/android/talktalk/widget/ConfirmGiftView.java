/*
 * Shows a gift purchase confirmation inside an AlertDialog whose content is this layout itself,
 * under a custom centred title. A subclass fills in the view fields and then calls createDialog;
 * callers then fill the image, quantity, avatar, name and cost through the setters and call
 * showDialog. Tapping the checkbox or its row toggles a flag. confirm passes that flag to the
 * ConfirmListener before dismissing, while cancel only cancels the dialog.
 */
package com.ixtefen.android.talktalk.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.squareup.picasso.Picasso;

public class ConfirmGiftView extends LinearLayout {

    /**
     * Package-private so the binding subclass can assign them; the setters dereference these
     * fields, so binding must happen before any setter runs.
     */
    ImageView giftImage;
    ImageView singerAvatar;
    TextView quantityText;
    TextView singerNameText;
    TextView costText;
    ImageView checkBox;
    private AlertDialog dialog;
    /**
     * Starts false; flipCheckBox keeps the checkbox image in step with it.
     */
    private boolean checked;
    private ConfirmListener listener;

    public ConfirmGiftView(final Context context,
        final ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Each tap inverts the flag and swaps the image to match, e.g. the first tap sets it true and
     * shows the selected box.
     */
    private void flipCheckBox() {
        checked = !checked;
        if (checked) {
            checkBox.setImageResource(
                R.drawable.img_selection_box_select);
        } else {
            checkBox.setImageResource(
                R.drawable.img_selection_box_normal);
        }
    }

    public void createDialog() {
        TextView customTitle = new TextView(getContext());
        customTitle.setText(getResources().getString(R.string.tt_confirm_your_gifts));
        customTitle.setTextAppearance(getContext(), R.style.TextLabel_confirmgifttitle);
        customTitle.setPadding(0, DisplayMetricsUtil.dpToPx(20), 0, 0);
        customTitle.setGravity(Gravity.CENTER);
        customTitle.setBackgroundColor(getResources().getColor(R.color.white));

        dialog = new AlertDialog.Builder(getContext())
            .setCustomTitle(customTitle)
            .setView(this)
            .create();
        // An outside tap cancels the dialog just as cancel() does, so the listener is not told.
        dialog.setCanceledOnTouchOutside(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
    }

    public void onLayoutClick() {
        flipCheckBox();
    }

    public void onCheckBoxClick() {
        flipCheckBox();
    }

    public void confirm() {
        if (listener != null) {
            // The listener gets the checkbox state as it stands at confirm time; cancelling never
            // reaches it.
            listener.onConfirm(checked);
        }
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }

    public boolean isDialogShowing() {
        // Checks for null, so it can be asked before createDialog has run.
        return dialog != null && dialog.isShowing();
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setGiftImage(String imageUrl) {
        Picasso.with(getContext()).load(imageUrl).into(giftImage);
    }

    public void setGiftQuantity(int quantity) {
        quantityText.setText(
            getResources().getString(R.string.tt_multiply_quantity, String.valueOf(quantity)));
    }

    public void setSingerAvatar(String avatarUrl) {
        // A null or empty URL loads the default avatar drawable directly; otherwise that drawable
        // is shown as a placeholder while the URL loads.
        if (TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(getContext()).load(R.drawable.avatar_normal_icon_s).into(singerAvatar);
        } else {
            Picasso.with(getContext()).load(avatarUrl)
                .placeholder(R.drawable.avatar_normal_icon_s)
                .into(singerAvatar);
        }
    }

    public void setSingerName(String singerName) {
        singerNameText.setText(singerName);
    }

    public void setCost(String cost) {
        SpannableStringBuilder builder =
            new SpannableStringBuilder("");
        SpannableString costString = new SpannableString(
            getResources().getString(R.string.tt_silver, cost));
        // Colours and bolds the first cost.length() characters of the formatted string, e.g. a
        // cost of "120" styles characters 0 to 2.
        costString.setSpan(
            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.confirm_gift_cost)), 0,
            cost.length(),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        costString.setSpan(new StyleSpan(Typeface.BOLD), 0, cost.length(),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(costString);
        costText.setText(builder);
    }

    public interface ConfirmListener {
        void onConfirm(boolean checked);
    }
}
