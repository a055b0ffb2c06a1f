/*
 * Forwards register, unregister and post to the EventBus obtained from the plugin's application
 * context. It looks the bus up on every call and keeps no state of its own.
 */
package com.ixtefen.android.talktalk.plugin.util;

import com.ixtefen.android.bus.EventBus;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;

public class EventBusHelper {

  public void register(EventReceiver receiver) {
    EventBus.getInstance(PluginManager.getInstance().getApplicationContext()).register(receiver);
  }

  public void unregister(EventReceiver receiver) {
    EventBus.getInstance(PluginManager.getInstance().getApplicationContext()).unregister(receiver);
  }

  public void post(EventParams event) {
    EventBus.getInstance(PluginManager.getInstance().getApplicationContext()).post(event);
  }

  /**
   * Wraps the bare event name in a new EventParams before posting it.
   */
  public void post(String event) {
    EventBus.getInstance(PluginManager.getInstance().getApplicationContext()).post(new EventParams(event));
  }

}
