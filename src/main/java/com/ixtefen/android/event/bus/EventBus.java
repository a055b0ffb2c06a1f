/*
 * Routes named events to subscribers, kept per bus in a map from name to subscriber list; one lock
 * on that map guards all of it. register and unregister keep list membership and the subscriber's
 * acquire/release count in step. post copies the list under the lock, then delivers outside it,
 * either at once on the caller's thread or through a Handler on the main looper. isActive is
 * checked at the moment each delivery runs.
 */
package com.ixtefen.android.event.bus;

import android.os.Handler;
import android.os.Looper;

import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.EventSubscriber;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's static event bus: subscribers register under an event name on a bus, and a post
 * reaches each of them that is still active, on the thread it asks for.
 */
public final class EventBus {

    public enum BusType {
        NETWORK_BUS
    }

    public enum ThreadMode {
        /** delivered through the main looper */
        MAIN_THREAD,
        /** delivered on the posting thread, within post */
        POSTING_THREAD
    }

    private static final Map<BusType, Map<String, List<EventSubscriber>>> buses =
            new EnumMap<BusType, Map<String, List<EventSubscriber>>>(BusType.class);

    private EventBus() {
    }

    /**
     * A subscriber is held once per name; each new registration acquires it.
     */
    public static void register(String name, EventSubscriber subscriber, BusType bus) {
        synchronized (buses) {
            Map<String, List<EventSubscriber>> byName = buses.get(bus);
            if (byName == null) {
                byName = new HashMap<String, List<EventSubscriber>>();
                buses.put(bus, byName);
            }
            List<EventSubscriber> list = byName.get(name);
            if (list == null) {
                list = new ArrayList<EventSubscriber>();
                byName.put(name, list);
            }
            // A repeat registration stops here, before acquire, so each subscriber is acquired
            // once per name no matter how often it registers.
            if (list.contains(subscriber)) {
                return;
            }
            list.add(subscriber);
        }
        subscriber.acquire();
    }

    public static void unregister(String name, EventSubscriber subscriber, BusType bus) {
        synchronized (buses) {
            Map<String, List<EventSubscriber>> byName = buses.get(bus);
            List<EventSubscriber> list = byName == null ? null : byName.get(name);
            // Only a subscriber that was actually removed is released, so unregistering twice, or
            // under a name never registered, releases nothing.
            if (list == null || !list.remove(subscriber)) {
                return;
            }
            // An emptied name is dropped, so a later post finds no list and returns at once.
            if (list.isEmpty()) {
                byName.remove(name);
            }
        }
        subscriber.release();
    }

    /**
     * A subscriber released before its main-thread delivery runs is skipped.
     */
    public static void post(String name, final Event event, BusType bus) {
        final List<EventSubscriber> targets;
        synchronized (buses) {
            Map<String, List<EventSubscriber>> byName = buses.get(bus);
            List<EventSubscriber> list = byName == null ? null : byName.get(name);
            if (list == null) {
                return;
            }
            // The copy lets subscribers register or unregister from inside onEvent without
            // changing the list being walked, and no lock is held during delivery.
            targets = new ArrayList<EventSubscriber>(list);
        }
        Handler main = null;
        for (final EventSubscriber subscriber : targets) {
            if (subscriber.getThreadMode() == ThreadMode.MAIN_THREAD) {
                // One Handler is made per post, and only when some target asks for the main
                // thread.
                if (main == null) {
                    main = new Handler(Looper.getMainLooper());
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(subscriber, event);
                    }
                });
            } else {
                deliver(subscriber, event);
            }
        }
    }

    private static void deliver(EventSubscriber subscriber, Event event) {
        if (subscriber.isActive()) {
            subscriber.onEvent(event);
        }
    }
}
