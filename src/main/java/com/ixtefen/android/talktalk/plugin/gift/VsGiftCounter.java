package com.ixtefen.android.talktalk.plugin.gift;

import com.ixtefen.android.talktalk.protocol.StartVS;

/**
 * Counts gifts for the two VS sets. Sets must have at least two elements.
 */
public class VsGiftCounter {
	private StartVS vsConfig;
	private int firstSetCount;
	private int secondSetCount;
	private long startTime;
	
	public void onGift(GiftEvent gift) {
		if (vsConfig == null) {
			return;
		}
		if (gift.getGiftId() == vsConfig.Sets.get(0).GiftId) {
			firstSetCount += gift.getCount2();
			// Gifts that match a set are flagged as flower gifts, while any other gift id is
			// ignored.
			gift.setFlowerGift(true);
		} else if (gift.getGiftId() == vsConfig.Sets.get(1).GiftId) {
			secondSetCount += gift.getCount2();
			gift.setFlowerGift(true);
		}
	}
	
	/**
	 * Running while the elapsed ms since startTime is within Timer seconds. This throws when
	 * vsConfig is null.
	 */
	public boolean isRunning() {
		return System.currentTimeMillis() - startTime <= vsConfig.Timer * 1000;
	}
}
