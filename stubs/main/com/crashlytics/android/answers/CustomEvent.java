// Stand-in for Crashlytics Answers (not served by any registry the build uses): a named event with
// numeric attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    private final String eventName;
    private final Map<String, Number> attributes = new LinkedHashMap<>();

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Number> getCustomAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return eventName + attributes;
    }
}
