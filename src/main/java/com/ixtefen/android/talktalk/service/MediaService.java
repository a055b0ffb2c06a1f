/*
 * MediaService is a started, non-bindable service tied to streaming. On creation it schedules a
 * single monitor broadcast 5 seconds ahead and listens for the streaming background and foreground
 * broadcasts. When a foreground broadcast arrives, it leaves the foreground state and removes its
 * notification. onDestroy cancels the alarm and unregisters both receivers, and removing the app's
 * task releases application resources and stops the service.
 */
package com.ixtefen.android.talktalk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;

public class MediaService extends Service {

    private PendingIntent alarmIntent;
    private BroadcastReceiver backgroundReceiver;
    private BroadcastReceiver foregroundReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("media service created");
        // FLAG_UPDATE_CURRENT reuses one PendingIntent for this action, so onDestroy can cancel
        // exactly the alarm scheduled here. An RTC alarm fires once and does not wake a sleeping
        // device.
        alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent("com.ixtefen.android.talktalk.intent.streaming.monitor"), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) this.getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 5 * 1000, alarmIntent);
        backgroundReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // nothing to do when streaming moves to the background
            }
        };
        foregroundReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // stopForeground(true) also removes the ongoing notification.
                stopForeground(true);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixtefen.android.talktalk.intent.streaming.background");
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.ixtefen.android.talktalk.intent.streaming.foreground");
        // Both receivers are registered here and unregistered in onDestroy. A second onDestroy
        // without a matching onCreate would make unregisterReceiver throw.
        registerReceiver(backgroundReceiver, filter);
        registerReceiver(foregroundReceiver, filter1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("media service dismissed");
        ((AlarmManager) this.getSystemService(ALARM_SERVICE)).cancel(alarmIntent);
        unregisterReceiver(backgroundReceiver);
        unregisterReceiver(foregroundReceiver);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Resources are released before stopSelf, so they are freed even while onDestroy is still
        // pending.
        TalkTalkApplication.getInstance().releaseResources();
        stopSelf();
    }
}
