/*
 * Receives broadcasts and does nothing with them, since onReceive has an empty body.
 */
package com.ixtefen.android.talktalk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MonitorMediaBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
