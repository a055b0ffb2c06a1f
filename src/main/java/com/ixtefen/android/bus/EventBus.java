/*
 * Keeps a process-wide registry that maps each action name to the receivers whose filter lists it,
 * and delivers posted events to them on the main looper. post() picks the matching receivers under
 * a lock, queues them with the event and sends one handler message. The handler drains the queue
 * in deliverPending() outside the lock, so receivers run on the main thread after post has
 * returned. The filtersByReceiver monitor guards the maps and the pending queue.
 */
package com.ixtefen.android.bus;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A local event bus that delivers posted events to registered receivers
 * on the main thread, without relying on intents.
 */
public class EventBus {

    /**
     * The only message the handler acts on; post sends it only when none is already waiting.
     */
    private static final int MSG_EXECUTE_PENDING = 1;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built bus.
     */
    private static volatile EventBus instance;
    private static final Object LOCK = new Object();  // final lock obj for synchronizing instantiation

    /**
     * Filters per receiver, so unregister knows which action lists to search; registering twice
     * stores two filters here.
     */
    private final HashMap<EventReceiver, ArrayList<EventFilter>> filtersByReceiver =
            new HashMap<EventReceiver, ArrayList<EventFilter>>();
    private final HashMap<String, ArrayList<Receiver>> receiversByAction =
            new HashMap<String, ArrayList<Receiver>>();
    /**
     * Events waiting for the handler, guarded by the same lock as the maps.
     */
    private final ArrayList<PendingEvent> pendingEvents = new ArrayList<PendingEvent>();

    private final Handler handler;

    private final Context context;

    /**
     * Gets the singleton event bus.
     * @param ctxt Any context.
     * @return Singleton.
     */
    public static EventBus getInstance(Context ctxt) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    // Keeps the application context, so the first caller's activity isn't
                    // retained; later callers' contexts are ignored.
                    instance = new EventBus(ctxt.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private EventBus(Context ctxt) {
        context = ctxt;
        // Bound to the main looper, so deliverPending and every onReceive run on the main thread
        // whichever thread posted.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_EXECUTE_PENDING:
                        deliverPending();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    public void register(EventReceiver receiver) {
        synchronized (filtersByReceiver) {
            // getFilter is called again below, and the entry keeps this first result, so a
            // receiver should return the same filter each time.
            final Receiver entry = new Receiver(receiver.getFilter(), receiver);

            ArrayList<EventFilter> filters = filtersByReceiver.get(receiver);
            if (filters == null) {
                filters = new ArrayList<EventFilter>(1);
                filtersByReceiver.put(receiver, filters);
            }
            filters.add(receiver.getFilter());

            for (int i = 0; i < receiver.getFilter().getActionCount(); i++) {
                final String action = receiver.getFilter().getAction(i);
                ArrayList<Receiver> entries = receiversByAction.get(action);
                if (entries == null) {
                    entries = new ArrayList<Receiver>(1);
                    receiversByAction.put(action, entries);
                }
                // Registering the same receiver twice adds a second entry per action, so it gets
                // each event twice.
                entries.add(entry);
            }

        }
    }

    public void unregister(EventReceiver receiver) {
        synchronized (filtersByReceiver) {
            ArrayList<EventFilter> filters = filtersByReceiver.remove(receiver);
            if (filters != null) {
                for (int i = 0; i < filters.size(); i++) {
                    EventFilter filter = filters.get(i);
                    for (int j = 0; j < filter.getActionCount(); j++) {
                        final String action = filter.getAction(j);
                        ArrayList<Receiver> entries = receiversByAction.get(action);
                        if (entries != null) {
                            // k-- after the removal re-checks the element that shifted into slot
                            // k, so back-to-back entries of one receiver are all removed.
                            for (int k = 0; k < entries.size(); k++) {
                                Receiver entry = entries.get(k);
                                if (entry.receiver == receiver) {
                                    entries.remove(k);
                                    k--;
                                }
                            }
                            // Empty lists are dropped, so post finds null for actions nobody
                            // listens to.
                            if (entries.size() <= 0) {
                                receiversByAction.remove(action);
                            }
                        }
                    }

                }
            }

        }

    }

    public boolean post(EventParams event) {
        synchronized (filtersByReceiver) {
            final String action = event.getName();
            ArrayList<Receiver> receivers = receiversByAction.get(event.getName());
            if (receivers != null) {
                ArrayList<Receiver> receiversList = null;
                for (int i = 0; i < receivers.size(); i++) {
                    final Receiver receiver = receivers.get(i);
                    if (receiver.queued) {
                        continue;   // Has been queued already.
                    }
                    // matchAction rejects an empty action name; listed entries otherwise match.
                    if (receiver.filter.matchAction(action) < 0) {
                        continue; // Does not match filter.
                    }
                    if (receiversList == null) {
                        receiversList = new ArrayList<Receiver>();
                    }
                    receiversList.add(receiver);
                    receiver.queued = true;
                }
                if (receiversList != null) {
                    // Clear the queued flags again.
                    for (int i = 0; i < receiversList.size(); i++) {
                        receiversList.get(i).queued = false;
                    }
                    // The list is a snapshot, so a receiver unregistered after this post still
                    // gets this event.
                    pendingEvents.add(new PendingEvent(event, receiversList));
                    // One waiting message drains every queued event, so several posts before it
                    // runs share it.
                    if (!handler.hasMessages(MSG_EXECUTE_PENDING)) {
                        handler.sendEmptyMessage(MSG_EXECUTE_PENDING);
                    }
                    // true means at least one receiver was queued, not that delivery has happened.
                    return true;
                }
            }
        }
        return false;
    }

    private void deliverPending() {
        // Loops because receivers may post during dispatch; those events are taken in the next
        // pass instead of waiting for another message.
        for (;;) {
            PendingEvent[] pendingDispatch = null;
            final int pendingEventsSize;

            synchronized (filtersByReceiver) {
                pendingEventsSize = pendingEvents.size();
                if (pendingEventsSize <= 0) {
                    return;     // Nothing to deliver.
                }
                pendingDispatch = new PendingEvent[pendingEventsSize];
                // Copy and clear under the lock, then dispatch unlocked, so onReceive can call
                // post, register or unregister.
                pendingEvents.toArray(pendingDispatch);
                pendingEvents.clear();
            }

            for (int i = 0; i < pendingDispatch.length; i++) {
                final PendingEvent event = pendingDispatch[i];
                for (int j = 0; j < event.receivers.size(); j++) {
                    // Events go out in post order, each to its receivers in registration order.
                    event.receivers.get(j).receiver.dispatch(context, event.event);
                }
            }
        }
    }

    /**
     * An event paired with the receivers chosen for it at post time.
     */
    private static class PendingEvent {

        final EventParams event;
        final ArrayList<Receiver> receivers;

        PendingEvent(EventParams event, ArrayList<Receiver> receivers) {
            this.event = event;
            this.receivers = receivers;
        }
    }

    private static class Receiver {

        final EventFilter filter;
        final EventReceiver receiver;
        /**
         * Set only while post selects receivers and cleared before it returns.
         */
        boolean queued;

        Receiver(EventFilter filter, EventReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }


        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(128);
            sb.append("Receiver{");
            sb.append(receiver);
            sb.append(" filter=");
            sb.append(filter);
            sb.append("}");
            return sb.toString();
        }
    }
}
