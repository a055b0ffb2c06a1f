package com.ixtefen.android.bus;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A filter to filter actions for {@link com.ixtefen.android.bus.EventBus}.
 */
public class EventFilter {

    private final ArrayList<String> actions = new ArrayList<String>();

    public EventFilter() {
    }

    public EventFilter(String action) {
        addAction(action);
    }

    /**
     * A null action throws on intern(). Duplicates are ignored, so each action is indexed once per
     * filter.
     */
    public void addAction(String action) {
        if (!actions.contains(action)) {
            actions.add(action.intern());
        }
    }

    public final int getActionCount() {
        return actions.size();
    }

    public final String getAction(int i) {
        return actions.get(i);
    }

    /**
     * Checks to see if the given action matches the filter.
     * @param action Any action string.
     * @return Greater than 0 to indicate a match.
     */
    public int matchAction(String action) {
        // Returns -1 for null or empty actions, and 1 otherwise when the action is in the list;
        // callers test for a negative result.
        return (!TextUtils.isEmpty(action) && actions.contains(action)) ? 1 : -1;
    }
}
