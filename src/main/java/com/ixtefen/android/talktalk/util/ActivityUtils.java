/*
 * Builds and removes the one ongoing notification of a live show in progress. notifyLeaving makes
 * sure the notification channel exists, packs the show's name, room id, icon and stream key into
 * an intent for the broadcast screen, wraps it in a PendingIntent and posts it under id 202.
 * setWindowFlag cancels a notification by id, so passing 202 removes what notifyLeaving posted.
 * Both methods look up NotificationManager and do nothing when it is unavailable.
 */
package com.ixtefen.android.talktalk.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.ui.RTMPBroadCastActivity_;

/**
 * The ongoing notification of a live show the broadcaster has left the screen of: tapping it
 * reopens the broadcast screen with the show's details, to take it up again.
 */
public final class ActivityUtils {

    /**
     * The same id creates the channel on Android O and later and builds the notification; the two
     * must match, or on those versions the notification is not shown.
     */
    private static final String CHANNEL_ID = "live_show";

    private ActivityUtils() {
    }

    /** Posts the ongoing notification (id 202) that reopens the broadcast screen in recover mode. */
    public static void notifyLeaving(Context context, String channelName, String roomId, String icon, String streamKey) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O. Creating one with an id that already exists does not
        // add a second, so this safely runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.tt_go_live), NotificationManager.IMPORTANCE_LOW));
        }
        // The stream key travels in the intent through the builder's setUserSig, together with the
        // recover flag.
        Intent intent = RTMPBroadCastActivity_.intent(context)
                .setNeedsRecover(true)
                .setIdentifier(channelName)
                .setRoomId(roomId)
                .setIcon(icon)
                .setUserSig(streamKey)
                .get();
        // NEW_TASK is needed because the context need not be an activity. SINGLE_TOP reuses the
        // broadcast screen when it is already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 202 with FLAG_UPDATE_CURRENT makes a later call replace the extras of the
        // earlier PendingIntent, so the notification never opens stale show details.
        PendingIntent pending = PendingIntent.getActivity(context, 202, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The text falls back to the generic go-live string when channelName is null or empty.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.tt_app_name))
                .setContentText(TextUtils.isEmpty(channelName) ? context.getString(R.string.tt_go_live) : channelName)
                .setContentIntent(pending)
                .setOngoing(true);
        // Posting under an id already shown replaces that notification rather than adding another.
        manager.notify(202, builder.build());
    }

    /** Takes down the notification with the id (202: the live show left, now back). */
    public static void setWindowFlag(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
