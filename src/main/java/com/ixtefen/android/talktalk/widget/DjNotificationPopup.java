/*
 * Shows a fixed-size, focusable popup where the user types a message and sends it as a follow
 * notification. Cancel, an outside touch or hideAndDismiss closes it. Send hides the keyboard,
 * starts sendMessage and dismisses at once, so the result arrives after the popup is gone and is
 * reported only through events on the plugin event bus. The constructor fetches settings, bus and
 * profile from PluginManager, and the send path shares them. That path first checks a cooldown in
 * SettingStore, then posts either a finished event or a not-ready event that carries the remaining
 * interval.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowUserNotifyTask;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SettingStore;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyResponse;

import java.util.concurrent.Callable;

public class DjNotificationPopup extends PopupWindow {
    private Context context;
    private ViewGroup contentView;
    private UserProfile userInfo;
    private EditText messageInput;
    private SettingStore pushState;
    private EventBusHelper eventBus;

    DjNotificationPopup(Context context_) {
        super(context_);
        context = context_;

        // With setOutsideTouchable below, touches outside the window arrive as ACTION_OUTSIDE;
        // they dismiss the popup and are consumed, while every other touch goes on to the content.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setOutsideTouchable(true);
        setFocusable(true);

        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_dj_notification, null);
        setContentView(contentView);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dj_notification_width));
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.dj_notification_height));

        messageInput = (EditText) contentView.findViewById(R.id.tt_message_content);
        contentView.findViewById(R.id.tt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });
        contentView.findViewById(R.id.tt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismiss, while messageInput is still attached to
                // the popup's window and its token is still valid.
                hideKeyboard();
                sendMessage();
                dismiss();
            }
        });

        pushState = PluginManager.getInstance().getSettings();
        eventBus = PluginManager.getInstance().getEventBus();
        userInfo = PluginManager.getInstance().getProfile();
    }

    void showCentered(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Lets the owner close the popup the same way Cancel does, with the keyboard hidden first.
     */
    void hideAndDismiss() {
        hideKeyboard();
        dismiss();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
    }

    /**
     * When the cooldown check fails, nothing is sent and listeners only learn how long to wait.
     * Otherwise the request blocks a background thread and its response is handled on the UI
     * thread. A null response posts no event at all.
     */
    private void sendMessage() {
        if (!pushState.shouldShowFollowNotify()) {
            notifyPushNotReady();
            return;
        }

        bolts.Task.callInBackground(new Callable<FollowUserNotifyResponse>() {
            @Override
            public FollowUserNotifyResponse call() {
                return new FollowUserNotifyTask(userInfo.getUserId(), messageInput.getText().toString()).awaitResponse();
            }
        }).continueWith(new bolts.Continuation<FollowUserNotifyResponse, Void>() {
            @Override
            public Void then(bolts.Task<FollowUserNotifyResponse> task) {
                FollowUserNotifyResponse resp = task.getResult();
                if (resp != null) {
                    com.common.log.Logger.info(resp.toString());

                    // Res is boxed, so it is null-checked before the compare. Only 0 counts as
                    // success; it stores the current time as whole epoch seconds (e.g. 5,999 ms
                    // becomes 5) and announces that the send finished.
                    if (resp.Res != null && resp.Res == 0) {
                        pushState.setPushButtonTime((int) (System.currentTimeMillis() / 1000));
                        eventBus.post(FollowerFinishedEvent.createFollowerFinishedEvent());
                    } else {
                        com.common.log.Logger.error("server returned error " + resp.toString());

                        // A non-zero or missing Res is reported with the same not-ready event as a
                        // cooldown refusal.
                        notifyPushNotReady();
                    }
                }

                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The remaining interval from SettingStore becomes the event's data, so listeners can show how
     * long to wait.
     */
    private void notifyPushNotReady() {
        int l = pushState.getRemainingInterval();
        eventBus.post(NotReadyEvent.createNotReadyEvent((int) l));
    }

    public static class NotReadyEvent {
        public static EventParams createNotReadyEvent(int wait) {
            EventParams params = new EventParams("EVENT_PUSH_BUTTON_NOT_READY");
            params.put("data", wait);
            return params;
        }

        /**
         * Expects an event built by createNotReadyEvent; the cast fails if data holds anything but
         * an Integer.
         */
        public static int getData(EventParams event) {
            return (Integer) event.getObject("data");
        }
    }

    public static class FollowerFinishedEvent {
        /**
         * Carries no data; listeners react to the event name alone.
         */
        public static EventParams createFollowerFinishedEvent() {
            EventParams params = new EventParams("EVENT_NOTIFY_FOLLOWER_FINISHED");
            return params;
        }
    }
}
