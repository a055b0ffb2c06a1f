/*
 * Counts local increments against a Sequencer and, while enabled, reports whether the sequencer's
 * count has caught up; nextSequence advances the sequencer by the running total.
 */
package com.b.a.a.client;

import com.b.a.a.protocol.Sequencer;

public class PingCounter {

    private Sequencer sequencer;

    private boolean enabled;

    public PingCounter(Sequencer sequencer) {
        this.sequencer = sequencer;
        enabled = true;
    }

    private int count;
    private int total;

    public boolean isDue() {
        // With count 0, any sequencer count of zero or more is due.
        return enabled && sequencer.getCount() >= count;
    }

    public void increment() {
        count++;
        total++;
    }

    public void reset() {
        count = 0;
        total = 0;
    }

    public int nextSequence() {
        return sequencer.advance(total);
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

}
