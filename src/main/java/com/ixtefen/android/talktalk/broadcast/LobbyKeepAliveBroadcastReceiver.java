/*
 * Drives the lobby keep-alive cycle: scheduleKeepAlive arms an RTC alarm, which does not wake the
 * device, 10 seconds ahead, and cancelKeepAlive removes it, both through the same PendingIntent.
 * On receipt, if the ConnectionManager is connected a LobbyKeepAliveJob is queued on the
 * JobManager; otherwise a reconnect broadcast is sent instead.
 */
package com.ixtefen.android.talktalk.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.LobbyKeepAliveJob;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.path.android.jobqueue.JobManager;
import com.common.log.Logger;

public class LobbyKeepAliveBroadcastReceiver extends BroadcastReceiver {

    JobManager eventBus;

    ConnectionManager connectionManager;

    public static void scheduleKeepAlive(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + 10000, buildKeepAliveIntent(context));
    }

    public static void cancelKeepAlive(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(buildKeepAliveIntent(context));
    }

    /**
     * cancel matches only an equal intent, so both methods build it here with the same action and
     * request code 0.
     */
    private static PendingIntent buildKeepAliveIntent(Context context) {
        Intent alarmIntent = new Intent("com.ixtefen.android.talktalk.intent.lobby.keepalive");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injects only when connectionManager is still unset; eventBus is not checked separately.
        if (connectionManager == null) {
            TalkTalkApplication.getInstance().getComponent().inject(this);
        }

        if (connectionManager.isConnected()) {
            Logger.info("Keep alive scheduled");
            LobbyKeepAliveJob keepAliveJob = new LobbyKeepAliveJob();
            // addJobInBackground hands the job to the JobManager without blocking onReceive.
            eventBus.addJobInBackground(keepAliveJob);
        } else {
            LobbyRetryBroadcastReceiver.requestReconnect(context);
        }
    }
}
