/*
 * While the channel is connected, each broadcast sends a KeepAlive through a KeepAliveRequest and
 * arms an alarm that broadcasts the channel keep-alive action 30 seconds later. Once the channel
 * is down it neither sends nor re-arms, so the chain of alarms stops.
 */
package com.ixtefen.android.talktalk.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.KeepAliveRequest;
import com.ixtefen.android.talktalk.protocol.KeepAlive;

public class ChannelKeepAliveBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        final ConnectionManager connectionManager = ConnectionManager.getInstance();

        if (connectionManager.isChannelConnected()) {

            KeepAlive keepAlive = new KeepAlive(0);
            new KeepAliveRequest(keepAlive).execute();

            Intent alarmIntent = new Intent("com.ixtefen.android.talktalk.intent.channel.keepalive");
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
            // set replaces any earlier alarm for it rather than adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC,
                    System.currentTimeMillis() + 30000,
                    pendingIntent);

        }

    }
}
