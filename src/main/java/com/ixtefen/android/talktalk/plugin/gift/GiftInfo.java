/*
 * Gson-mapped definition of one gift with its costs, gains and name. Icon links are built from the
 * id and the device's density bucket. createVipGift builds a fixed VIP gift in code instead of
 * reading one from a served list.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class GiftInfo {

	@SerializedName("gift_id")
	public int id;

	@SerializedName("silver_cost")
	public int silverCost;

	@SerializedName("user_gold_gain")
	public int goldGain;

	@SerializedName("exp_gain")
	public int expGain;

	@SerializedName("gift_name")
	public String name;

	public int sortIndex = -1;

	public String getIconUrl() {
		String url = "http://cdn.giftmedia.example/talktalk/talktalk_android/gift/%1$s/%2$d.png";
		String densityBucket = DisplayMetricsUtil.getDensityBucket();
		// Locale.ENGLISH keeps the id formatted by %d in ASCII digits whatever the device locale.
		return String.format(Locale.ENGLISH, url, densityBucket, id);
	}

	public String getSuperIconUrl() {
		String url = "http://cdn.giftmedia.example/talktalk/talktalk_android/super_gift/%1$s/%2$d.png";
		String densityBucket = DisplayMetricsUtil.getDensityBucket();
		return String.format(Locale.ENGLISH, url, densityBucket, id);
	}

	/**
	 * Integer division: silverCost 250 gives 2, and any cost below 100 gives 0.
	 */
	public int getPoints() {
		return silverCost / 100;
	}
	
	public static GiftInfo createVipGift() {
		GiftInfo gift = new GiftInfo();
		gift.id = GiftType.GIFT_VIP.getValue();
		gift.silverCost = 250000;
		gift.goldGain = 200000;
		gift.expGain = 200000;
		gift.name = "VIP";
		return gift;
	}
}
