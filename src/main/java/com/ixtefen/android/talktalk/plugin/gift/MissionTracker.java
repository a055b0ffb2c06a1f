/*
 * Counts gifts per gift type listed in GiftCountList and tracks, for each type, how many missions
 * in MissionList its count has reached. completed is the smallest of those positions, so a mission
 * counts only once every gift type meets its target, and isComplete compares it with the mission
 * count. isActive reads a time window.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.ixtefen.android.talktalk.protocol.GiftCountEvent;

import java.util.List;

public class MissionTracker {
	private GiftCountEvent countEvent;
	private List<Integer> counts;
	private List<Integer> missionIndexes;
	private int completed;
	private TimeWindow timer;

	/**
	 * counts and missionIndexes must have one slot per GiftCountList entry.
	 */
	public void onGift(GiftEvent gift) {
		for (int i = 0; i < countEvent.GiftCountList.size(); i++) {
			GiftCountEvent.GiftCount count = countEvent.GiftCountList.get(i);
			if (gift.getGiftId() == count.GiftId) {
				counts.set(i, counts.get(i) + gift.getCount2());
				int index = missionIndexes.get(i);
				// Advances past every mission whose target for this gift type is reached: targets
				// [5,10,20] and a count of 12 move the index to 2.
				while (index < countEvent.MissionList.size()
						&& counts.get(i) >= countEvent.MissionList.get(index).TargetCount
								.get(i))
					++index;
				missionIndexes.set(i, index);
				// completed becomes the smallest index across all gift types.
				for (int j = 0; j < missionIndexes.size(); j++) {
					if (j == 0 || completed > missionIndexes.get(j))
						completed = missionIndexes.get(j);
				}
			}
		}
	}

	public boolean isActive() {
		return timer.isWithinWindow();
	}	
	
	public boolean hasNoMissions() {
		return countEvent.MissionList.size() == 0;
	}
	
	/**
	 * With no missions this is false, so GiftRouter keeps passing gifts to the tracker while it is
	 * active.
	 */
	public boolean isComplete() {
		return !hasNoMissions() && completed == countEvent.MissionList.size();
	}
}
