/*
 * Tracks sessions awaiting an answer and times each one out. open numbers the session, adds it to
 * the list and schedules a one-shot check on a single daemon timer thread that is created on first
 * use. When the check fires it calls close, and it notifies the listener only if that removal
 * succeeds. Because an explicit close and the timer both go through the same synchronized removal,
 * each session ends exactly once, by its close or by its timeout, never both.
 */
package com.b.a.a.buffer;

import com.b.a.a.protocol.Message2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the sessions still waiting for an answer. A session not closed within the timeout is
 * dropped and its listener told, on the tracker's timer thread.
 */
public class SessionTracker {

    public interface Listener {
        void onTimeout(StreamSession session);
    }

    private final long timeoutMillis;
    private final List<StreamSession> open = new ArrayList<>();
    /**
     * Starts at zero and is pre-incremented, so the first session gets 1 and the second gets 2.
     */
    private int sequence;
    private ScheduledExecutorService timer;

    public SessionTracker(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public synchronized StreamSession open(Message2 message, Listener listener) {
        final StreamSession session = new StreamSession(message, ++sequence, listener);
        open.add(session);
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "SESSION_TIMER");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                // close has already released the tracker's lock when onTimeout runs, so other
                // threads can open or close sessions while the listener works.
                if (close(session)) {
                    session.listener.onTimeout(session);
                }
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
        return session;
    }

    /**
     * Returns false when the session was already closed or had timed out.
     */
    public synchronized boolean close(StreamSession session) {
        return open.remove(session);
    }
}
