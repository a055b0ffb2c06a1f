/*
 * Sends each gift to one handler in priority order: the mission tracker while it is active and not
 * complete, else an active team tracker, else a running VS counter. It returns true only when the
 * mission tracker or the VS counter took the gift.
 */
package com.ixtefen.android.talktalk.plugin.gift;

public class GiftRouter {
	private MissionTracker missionTracker = null;
	private TeamTracker comboHandler = null;
	private VsGiftCounter vsHandler = null;

	public boolean route(GiftEvent event) {
		boolean routed = true;
		if (missionTracker == null || missionTracker.isComplete() || !missionTracker.isActive()) {
			if (comboHandler != null && comboHandler.isActive()) {
				comboHandler.addScore(event);
				routed = false;
			} else if (vsHandler != null && vsHandler.isRunning()) {
				vsHandler.onGift(event);
			} else {
				routed = false;
			}
		} else {
			missionTracker.onGift(event);
		}
		return routed;
	}
}
