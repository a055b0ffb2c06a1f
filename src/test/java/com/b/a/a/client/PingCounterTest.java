/*
 * Checks PingCounter's retry schedule against a Sequencer that allows 2 failures and returns 1000
 * ms times the number of failures so far.
 */
package com.b.a.a.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.b.a.a.protocol.Sequencer;

import org.junit.Test;

public class PingCounterTest {

    /** Allows 2 failures; waits 1000 ms per failure so far. */
    private final PingCounter counter = new PingCounter(new Sequencer() {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int advance(int total) {
            return 1000 * total;
        }
    });

    @Test
    public void backoffGrowsWithFailuresUntilNotDueAndResets() {
        counter.increment();
        assertTrue(counter.isDue());
        assertEquals(1000, counter.nextSequence());
        counter.increment();
        assertTrue(counter.isDue());
        assertEquals(2000, counter.nextSequence());
        counter.increment();
        // A third failure exceeds the allowed count of 2, so no further attempt is due.
        assertFalse(counter.isDue());

        counter.reset();
        assertTrue(counter.isDue());
        // reset clears the failure count, so the next delay is 1000 * 0.
        assertEquals(0, counter.nextSequence());

        counter.setEnabled(false);
        // Disabling makes isDue false even with no failures.
        assertFalse(counter.isDue());
    }
}
