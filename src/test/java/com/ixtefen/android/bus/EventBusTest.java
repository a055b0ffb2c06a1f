/*
 * Checks that the context-bound event bus hands an event only to receivers whose filter names its
 * action, and that it delivers later on the main looper even when the event is posted from another
 * thread. Recorder keeps every event it gets and the looper it ran on.
 */
package com.ixtefen.android.bus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private static class Recorder extends EventReceiver {
        final EventFilter filter;
        final List<EventParams> got = new ArrayList<>();
        /**
         * Set in onReceive so the test can compare it with the main looper.
         */
        Looper looper;

        Recorder(String action) {
            filter = new EventFilter(action);
        }

        @Override
        protected EventFilter getFilter() {
            return filter;
        }

        @Override
        protected void onReceive(Context context, EventParams event) {
            looper = Looper.myLooper();
            got.add(event);
        }
    }

    @Test
    public void deliversOnMainLooperOnlyToReceiverWhoseFilterNamesTheEvent() throws Exception {
        EventBus bus = EventBus.getInstance(RuntimeEnvironment.getApplication());
        Recorder joined = new Recorder("JoinChannelResultEvent");
        Recorder other = new Recorder("KickUserResultEvent");
        bus.register(joined);
        bus.register(other);
        try {
            EventParams event = new EventParams("JoinChannelResultEvent");
            event.put("data", 7);
            // Posts from a worker thread, and post answers true because a registered filter names
            // this action.
            Thread poster = new Thread(() -> assertTrue(bus.post(event)));
            poster.start();
            poster.join();
            // No receiver filters on this action, so post answers false.
            assertFalse(bus.post(new EventParams("NobodyListens")));
            // Nothing arrives until the main looper runs, because delivery is queued there.
            assertTrue(joined.got.isEmpty());

            shadowOf(getMainLooper()).idle();

            assertEquals(1, joined.got.size());
            assertEquals(7, joined.got.get(0).getInt("data", 0));
            assertSame(getMainLooper(), joined.looper);
            assertTrue(other.got.isEmpty());
        } finally {
            // Unregistering in finally keeps these receivers off the shared bus instance even when
            // an assertion fails.
            bus.unregister(joined);
            bus.unregister(other);
        }
    }
}
