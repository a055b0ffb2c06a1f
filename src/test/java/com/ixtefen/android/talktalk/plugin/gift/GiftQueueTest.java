/*
 * Checks GiftQueue's order when a sender's combo grows. Sender 2's 2-combo is queued after sender
 * 1's 5-combo, then an entry for sender 2 at 9 arrives. dequeueLast then returns sender 2's
 * original entry, the same object, before sender 1's.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The order of the gift banners: the longest combo is shown first. */
public class GiftQueueTest {

    /** As the streaming service queues a combo reply: keyed by sender, the range ends at its total. */
    private static ComboEntry combo(int sender, int comboTimes, int quantity) {
        // The range starts at comboTimes - quantity + 1. For example, combo(2, 9, 7) covers 3 to
        // 9, continuing combo(2, 2, 2), which covers 1 to 2.
        return new ComboEntry("alice", "dj", "", quantity, new GiftInfo(), ScoreEntry.Level.COMBO,
                sender, comboTimes, comboTimes - quantity + 1, 1);
    }

    @Test
    public void aComboThatGrowsPastAnotherIsShownFirst() {
        GiftQueue queue = new GiftQueue();
        ComboEntry longer = combo(1, 5, 5);
        ComboEntry growing = combo(2, 2, 2);
        queue.enqueue(longer);
        queue.enqueue(growing);

        queue.enqueue(combo(2, 9, 7));

        assertSame(growing, queue.dequeueLast());
        assertSame(longer, queue.dequeueLast());
    }
}
