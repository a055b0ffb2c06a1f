/*
 * Counts gifts for the two sides of a VS round by matching gift ids against the first two
 * configured sets. It flags each matched gift with setFlowerGift and reports whether the
 * configured time has passed since the counter was created.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.ixtefen.android.talktalk.protocol.StartVS;

public class VsGiftCounter {
	private StartVS vsConfig;
	private int firstSetCount;
	private int secondSetCount;
	private long startTime;

	public VsGiftCounter(StartVS vsConfig) {
		this.vsConfig = vsConfig;
		startTime = System.currentTimeMillis();
	}
	
	/**
	 * A gift id matching neither set is left unflagged and uncounted.
	 */
	public void onGift(GiftEvent gift) {
		if (vsConfig == null) {
			return;
		}
		if (gift.getGiftId() == vsConfig.Sets.get(0).GiftId) {
			firstSetCount += gift.getCount2();
			gift.setFlowerGift(true);
		} else if (gift.getGiftId() == vsConfig.Sets.get(1).GiftId) {
			secondSetCount += gift.getCount2();
			gift.setFlowerGift(true);
		}
	}
	
	/**
	 * Running while the elapsed ms since startTime, the counter's creation, is within Timer seconds.
	 */
	public boolean isRunning() {
		// Timer is in seconds, so 60 gives 60000 ms; vsConfig must be non-null here, unlike in
		// onGift.
		return System.currentTimeMillis() - startTime <= vsConfig.Timer * 1000;
	}
}
