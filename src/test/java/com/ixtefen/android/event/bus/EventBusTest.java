/*
 * Checks the static, name-keyed event bus. A subscriber registered for one name on the network bus
 * gets that event on the main looper and no other names. Once unregistered it gets nothing,
 * including posts already queued. Because delivery waits in the main looper queue, the test idles
 * the looper before each check.
 */
package com.ixtefen.android.event.bus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void deliversToRegisteredSubscriberOnMainUntilUnregistered() throws Exception {
        final List<Object> got = new ArrayList<>();
        final List<Looper> loopers = new ArrayList<>();
        AbstractEventSubscriber subscriber = new AbstractEventSubscriber() {
            @Override
            public void onEvent(Event event) {
                got.add(event.data);
                loopers.add(Looper.myLooper());
            }
        };
        EventBus.register("NetworkTimeoutEvent", subscriber, EventBus.BusType.NETWORK_BUS);
        // Registration marks the subscriber active, and unregistering clears it, as checked
        // further down.
        assertTrue(subscriber.isActive());

        Thread poster = new Thread(() -> EventBus.post("NetworkTimeoutEvent", new Event("login"), EventBus.BusType.NETWORK_BUS));
        poster.start();
        poster.join();
        // This event is posted under a different name, so it never reaches the subscriber.
        EventBus.post("LoginEvent", new Event("other"), EventBus.BusType.NETWORK_BUS);
        // Still empty: the worker's post is waiting in the main looper queue.
        assertTrue(got.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("login"), got);
        assertSame(getMainLooper(), loopers.get(0));

        // a post already queued for main is not delivered once unregistered
        EventBus.post("NetworkTimeoutEvent", new Event("late"), EventBus.BusType.NETWORK_BUS);
        EventBus.unregister("NetworkTimeoutEvent", subscriber, EventBus.BusType.NETWORK_BUS);
        assertFalse(subscriber.isActive());
        // Both "late", queued before unregistering, and "after" are dropped when the looper runs,
        // so got still holds only "login".
        EventBus.post("NetworkTimeoutEvent", new Event("after"), EventBus.BusType.NETWORK_BUS);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("login"), got);
    }
}
