// Stand-in for Crashlytics Answers (not served by any registry the build uses): keeps the events
// logged, in order (getLoggedEvents), and writes each to the log instead of sending it.
package com.crashlytics.android.answers;

import com.common.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Answers {
    private static final Answers INSTANCE = new Answers();
    private final List<CustomEvent> events = new CopyOnWriteArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * Answers would upload the event; this stub only keeps and logs it.
     */
    public void logCustom(CustomEvent event) {
        events.add(event);
        Logger.info("Answers event %s", event);
    }

    /** The events logged so far; a test may clear it. */
    public List<CustomEvent> getLoggedEvents() {
        return events;
    }
}
