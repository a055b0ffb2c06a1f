/*
 * Keeps score entries in a TreeSet sorted by their natural order, and the greatest entry is taken
 * or peeked first. Combo entries are grouped by base combo in combosById, so one group stays a
 * single queued item whose max combo rises. Replacing the active or pending combo forgets a
 * finished group. Entries comparing equal to one already queued are not added.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import java.util.HashMap;
import java.util.TreeSet;

public class GiftQueue {
	private TreeSet<ScoreEntry> queue = new TreeSet<ScoreEntry>();
	private HashMap<Integer, ComboEntry> combosById = new HashMap<Integer, ComboEntry>();
	private ComboEntry activeCombo;
	private ComboEntry pendingCombo;

	public GiftQueue() {
		queue.clear();
		combosById.clear();
	}

	/**
	 * A bonus of 1 always starts a new group and replaces the map entry. Other combo entries join
	 * the unfinished group of the same base combo by raising its max combo and are not queued
	 * themselves.
	 */
	public void enqueue(ScoreEntry entry) {
		if (entry instanceof ComboEntry) {
			ComboEntry item = (ComboEntry) entry;
			int baseCombo = item.getBaseCombo();
			int combo = item.getMaxCombo();
			if (item.getBonus() == 1) {
				queue.add(item);
				combosById.put(baseCombo, item);
			} else {
				ComboEntry previousCombo = combosById.get(baseCombo);
				if (previousCombo == null || previousCombo.isFinished()) {
					queue.add(entry);
					combosById.put(baseCombo, (ComboEntry) entry);
				} else {
					// The entry is removed before its max combo changes and re-added so the TreeSet
					// re-sorts it. An entry already polled out is not put back.
					boolean queued = queue.remove(previousCombo);
					previousCombo.updateMaxCombo(combo);
					if(queued) {
						queue.add(previousCombo);
					}
				}
			}
		} else {
			queue.add(entry);
		}
	}

	/**
	 * Removes and returns the greatest entry by ScoreEntry order, or null when empty.
	 */
	public ScoreEntry dequeueLast() {
		return queue.pollLast();
	}

	public ScoreEntry peekLast() {
		return queue.size() == 0 ? null : queue.last();
	}

	/**
	 * The old combo's group is forgotten only if it is finished, so a later entry with that base
	 * starts a new group.
	 */
	public void setActiveCombo(ComboEntry activeCombo) {
		if (this.activeCombo != null) {
			int baseCombo = this.activeCombo.getBaseCombo();
			ComboEntry previous = combosById.get(baseCombo);
			if (previous != null && previous.isFinished()) {
				combosById.remove(baseCombo);
			}
		}
		this.activeCombo = activeCombo;
	}

	public void setPendingCombo(ComboEntry pendingCombo) {
		if (this.pendingCombo != null) {
			int baseCombo = this.pendingCombo.getBaseCombo();
			ComboEntry previous = combosById.get(baseCombo);
			if (previous != null && previous.isFinished()) {
				combosById.remove(baseCombo);
			}
		}
		this.pendingCombo = pendingCombo;
	}
}
