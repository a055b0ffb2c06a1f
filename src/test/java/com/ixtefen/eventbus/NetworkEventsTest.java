/*
 * Checks that the upload-progress event from NetworkEvents reaches a subscriber registered as
 * "UploadProgressEvent" on the network bus, and stops reaching it after unregistering. The main
 * looper is idled after each execute before the received values are checked.
 */
package com.ixtefen.eventbus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkEventsTest {

  @Test
  public void aValueSetAndExecutedReachesTheNetworkBusSubscriberUntilUnregistered() {
    List<Object> got = new ArrayList<>();
    AbstractEventSubscriber subscriber = new AbstractEventSubscriber() {
      @Override
      public void onEvent(Event event) {
        got.add(event.data);
      }
    };
    EventBus.register("UploadProgressEvent", subscriber, EventBus.BusType.NETWORK_BUS);
    // setValue returns the event, so execute can be chained. The 40 must arrive as the event's
    // data.
    NetworkEvents.getInstance().uploadProgressEvent.setValue(40).execute();
    shadowOf(getMainLooper()).idle();
    assertEquals(List.of(40), got);

    EventBus.unregister("UploadProgressEvent", subscriber, EventBus.BusType.NETWORK_BUS);
    NetworkEvents.getInstance().uploadProgressEvent.setValue(80).execute();
    shadowOf(getMainLooper()).idle();
    // The 80 sent after unregistering is not delivered, so the list still holds only 40.
    assertEquals(List.of(40), got);
  }
}
