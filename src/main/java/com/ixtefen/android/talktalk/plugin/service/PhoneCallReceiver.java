/*
 * Turns phone-state broadcasts into "PhoneCallEvent" events on the plugin event bus. A ringing
 * state posts true and an idle state posts false; other states, such as off-hook, post nothing.
 * PhoneCallEvents builds and reads these events, keeping the flag under "data".
 */
package com.ixtefen.android.talktalk.plugin.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;

public class PhoneCallReceiver extends BroadcastReceiver {

  private EventBusHelper eventBus;

  @Override
  public void onReceive(final Context context, Intent intent) {

    // The bus is fetched from PluginManager on every broadcast.
    eventBus = PluginManager.getInstance().getEventBus();
    Bundle bundle = intent.getExtras();

    String state;
    state = bundle.getString(TelephonyManager.EXTRA_STATE);

    if (state != null) {
      if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
        eventBus.post(PhoneCallEvents.create(true));
      } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
        eventBus.post(PhoneCallEvents.create(false));
      }
    }
  }

  public static class PhoneCallEvents {
    public static EventParams create(boolean ringing){
      EventParams params = new EventParams("PhoneCallEvent");
      params.put("data", ringing);
      return  params;
    }

    /**
     * Expects params built by create; a missing or non-Boolean "data" value makes the cast or the
     * unboxing throw.
     */
    public static boolean extractData(EventParams params){
      return (Boolean) params.getObject("data");
    }
  }

}
