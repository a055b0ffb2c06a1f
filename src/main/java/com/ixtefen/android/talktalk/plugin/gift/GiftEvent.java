/*
 * Holds one gift sent by a participant and is created through Builder. The sender's user id,
 * display name and spend level go to ItemBase, while name keeps the sender's avatarUrl. build
 * copies gift, id, count, combo level, badge and bubble, and setGiftId sets the enabled flag for
 * the flower gift id, which ChannelSingerManager.onGiftSent reads. Trackers such as VsGiftCounter
 * mark the gifts they count with setFlowerGift.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;
import com.ixtefen.android.talktalk.protocol.GiftType;

public class GiftEvent extends ItemBase {

	public static int UNSET = -1;

	private int count;
	private int giftId;
	private int comboLevel;
	private GiftInfo gift;
	private boolean flowerGift = false;
	private String name;

	private GiftEvent(Participant singer) {
		super(singer.userId, singer.displayName, singer.spendLevel);
		name = singer.avatarUrl;
	}

	public int getCount2() {
		return count;
	}

	/**
	 * Totals multiply the per-gift value by count: silverCost 100 with count 3 gives 300. setGift
	 * must run first.
	 */
	public int getTotalSilver() {
		return gift.silverCost * count;
	}
	
	public int getTotalGold() {
		return gift.goldGain * count;
	}

	public int getGiftId() {
		return giftId;
	}

	public void setFlowerGift(boolean flowerGift) {
		this.flowerGift = flowerGift;
	}

	/**
	 * True for a gift the combo tracker routed away (the flag set by setFlowerGift); the DJ's gift
	 * log and the level-0 banner leave it out.
	 */
	public boolean isHidden() {
		return flowerGift;
	}
	
	public GiftInfo getGift() {
		return gift;
	}

	public String getName() {
		return name;
	}

	public int getComboLevel() {
		return comboLevel;
	}

	public void setComboLevel(int comboLevel) {
		this.comboLevel = comboLevel;
	}

	public void setGift(GiftInfo gift) {
		this.gift = gift;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * The enabled flag is only turned on here, never cleared.
	 */
	public void setGiftId(int giftId) {
		this.giftId = giftId;
		if (this.giftId == GiftType.GIFT_FLOWER.getValue()) {
			setEnabled(true);
		}
	}

	public static class Builder {
		protected BubbleInfo bubble;
		protected BadgeInfo badge;
		private int giftId;
		private int timestamp;
		private int count;
		private int comboLevel;
		private boolean flowerGift = false;
		private GiftInfo gift;
		private Participant singer; 
		
		public Builder(Participant singer) {
			timestamp = singer.userId;
			this.singer = singer;
		}

		public GiftEvent build() {
			GiftEvent event = new GiftEvent(singer);
			event.setFlowerGift(flowerGift);
			event.setCount(count);
			event.setGift(gift);
			event.setGiftId(giftId);
			event.setComboLevel(comboLevel);
			event.setBadge(badge);
			event.setBubble(bubble);
			return event;
		}

		/**
		 * Also copies gift.id so build passes it to setGiftId; without this call giftId stays 0
		 * and gift stays null.
		 */
		public Builder setGift(GiftInfo gift) {
			this.gift = gift;
			this.giftId = gift.id;
			return this;
		}

		public Builder setCount(int count) {
			this.count = count;
			return this;
		}

		public Builder setComboLevel(int comboLevel) {
			this.comboLevel = comboLevel;
			return this;
		}
		
		public Builder setBubble(BubbleInfo bubble) {
			this.bubble = bubble;
			return this;
		}
		
		public Builder setBadge(BadgeInfo badge) {
			this.badge = badge;
			return this;
		}
	}
}
