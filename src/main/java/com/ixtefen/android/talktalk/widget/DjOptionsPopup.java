/*
 * Shows a small options menu above an anchor view. Sound, music and notification taps go to an
 * OptionsListener. Effects flips a local on/off flag, reports it to a StreamControlListener and
 * shows or hides a check image. A touch outside the popup dismisses it, and every entry except
 * sound also dismisses it after handling the tap.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixtefen.android.talktalk.plugin.R;

public class DjOptionsPopup extends PopupWindow {

    private ViewGroup content;
    private OptionsListener callback;
    private MobileStreamLayout.StreamControlListener listener;
    private ImageView effectsSelected;
    /**
     * Starts true; each effects tap flips it before reporting, so the first tap reports false.
     */
    private boolean effectsOn = true;

    DjOptionsPopup(Context context, OptionsListener callback) {
        super(context);

        this.callback = callback;

        // Because the popup is outside-touchable, touches beyond it arrive as ACTION_OUTSIDE.
        // Those are consumed and close the popup; all other touches pass through.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    consumed = true;
                }

                return consumed;
            }
        });

        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);

        content = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_dj_options, null);

        setContentView(content);

        content.findViewById(R.id.ttSoundLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other entries, sound leaves the popup open.
                if (DjOptionsPopup.this.callback != null) {
                    DjOptionsPopup.this.callback.onSoundClick();
                }
            }
        });

        effectsSelected = (ImageView) content.findViewById(R.id.ttEffectsSelected);
        content.findViewById(R.id.ttEffectsLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the flag and the check image stay unchanged, but the popup
                // still closes.
                if (DjOptionsPopup.this.listener != null) {
                    effectsOn = !effectsOn;
                    DjOptionsPopup.this.listener.onRenderingStart(effectsOn);
                    effectsSelected.setVisibility(effectsOn ? View.VISIBLE : View.INVISIBLE);
                }

                dismiss();
            }
        });

        content.findViewById(R.id.ttMusicLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DjOptionsPopup.this.callback != null) {
                    DjOptionsPopup.this.callback.onMusicClick();
                }

                dismiss();
            }
        });

        content.findViewById(R.id.ttNotificationLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DjOptionsPopup.this.callback != null) {
                    DjOptionsPopup.this.callback.onNotificationClick();
                }

                dismiss();
            }
        });
    }


    void setEffectsListener(MobileStreamLayout.StreamControlListener listener) {
        this.listener = listener;
    }

    void showAboveAnchor(View anchor) {

        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // have to call this before get width/height
        content.measure(0, 0);
        // Measure specs of 0 mean UNSPECIFIED, so these values are the content's natural size.
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        // showAsDropDown places the popup below the anchor. The y offset lifts it by the anchor's
        // height plus its own, so its bottom sits at the anchor's top, and the x offset centers
        // it. For example, an anchor of 100x40 with content of 160x120 gives x -30 and y -160.
        showAsDropDown(anchor, (anchorWidth - width) / 2, -(anchorHeight + height));
    }

    /**
     * Does the same as dismiss, for callers in this package.
     */
    void dismissMenu() {
        dismiss();
    }

    interface OptionsListener {

        void onSoundClick();

        void onMusicClick();

        void onNotificationClick();
    }
}
