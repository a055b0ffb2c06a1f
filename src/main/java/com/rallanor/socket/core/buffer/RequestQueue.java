/*
 * Holds two handler registries, one for incoming packets and one for timeout reports, plus a
 * SessionTracker that times each enqueued request. A request stays in pending until add closes it
 * or the tracker calls onTimeout. The registries and pending are guarded by this object's lock,
 * while handlers always run after the lock is released.
 */
package com.rallanor.socket.core.buffer;

import com.b.a.a.buffer.ByteSink;
import com.b.a.a.buffer.ByteStream;
import com.b.a.a.buffer.HandlerRegistry;
import com.b.a.a.buffer.MessageHandler;
import com.b.a.a.buffer.SessionTracker;
import com.b.a.a.buffer.StreamSession;
import com.b.a.a.client.EventSink;
import com.b.a.a.protocol.Message2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes each packet of a link to the sink registered for its command id, and keeps the requests
 * sent on it until a handler closes their tag; a request left open past the timeout is reported,
 * with its tag, to the stream registered under the request's id.
 */
public class RequestQueue implements EventSink, SessionTracker.Listener {

    private static final long TIMEOUT_MILLIS = 10000;

    private final HandlerRegistry sinks = new HandlerRegistry();
    private final HandlerRegistry streams = new HandlerRegistry();
    private final SessionTracker tracker;
    /**
     * Open requests and their tags, oldest first.
     */
    private final LinkedHashMap<StreamSession, String> pending = new LinkedHashMap<>();

    public RequestQueue() {
        this(TIMEOUT_MILLIS);
    }

    public RequestQueue(long timeoutMillis) {
        tracker = new SessionTracker(timeoutMillis);
    }

    /**
     * Registering another sink with the same id replaces the first.
     */
    public synchronized void registerSink(final ByteSink sink) {
        // The key is whatever sink.size() returns, so a sink must return its command id there.
        sinks.register(sink.size(), new MessageHandler() {
            @Override
            public void handle(byte[] data, int length) {
                sink.write(data, length);
            }
        });
    }

    public synchronized void registerStream(final ByteStream stream) {
        // Streams are keyed likewise by stream.available(), and onTimeout matches that key against
        // the request's getId().
        streams.register(stream.available(), new MessageHandler() {
            @Override
            public void handle(byte[] data, int length) {
                stream.read(data, length);
            }
        });
    }

    public synchronized void enqueue(Message2 request, String tag) {
        // tracker.open starts the request's timer with this queue as listener, and the returned
        // session becomes the entry's key in insertion order.
        pending.put(tracker.open(request, this), tag);
    }

    /**
     * Closes the oldest open request with this tag.
     */
    public synchronized void add(String tag) {
        // The walk goes oldest first, so of two open requests with the same tag the earlier one is
        // closed; an unknown tag changes nothing.
        Iterator<Map.Entry<StreamSession, String>> it = pending.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<StreamSession, String> entry = it.next();
            if (entry.getValue().equals(tag)) {
                it.remove();
                tracker.close(entry.getKey());
                return;
            }
        }
    }

    /**
     * Packets of a type with no sink are dropped.
     */
    @Override
    public void onEvent(int type, byte[] data, int length) {
        final MessageHandler sink;
        // Only the lookup holds the lock; the sink runs outside it, so a slow sink does not hold
        // up registration, enqueue or add on other threads.
        synchronized (this) {
            sink = sinks.getHandler(type);
        }
        if (sink != null) {
            sink.handle(data, length);
        }
    }

    @Override
    public void onTimeout(StreamSession session) {
        final String tag;
        final MessageHandler stream;
        synchronized (this) {
            // A null tag means add already closed this request, so a timeout that races a close
            // reports nothing.
            tag = pending.remove(session);
            stream = streams.getHandler(session.getMessage().getId());
        }
        if (tag != null && stream != null) {
            // The tag's bytes come from the platform default charset.
            byte[] tagBytes = tag.getBytes();
            stream.handle(tagBytes, tagBytes.length);
        }
    }
}
