/*
 * Gson-mapped gift configuration: a version number and a list of gift id and quantity pairs, read
 * by serialized field names.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GiftConfig {
	
	@SerializedName("version")
	public int version;
	
	@SerializedName("gifts")
	public ArrayList<GiftItem> gifts;
	
	public static class GiftItem {
		
		@SerializedName("gift_id")
		public int giftId;
		
		@SerializedName("quantity")
		public int quantity;
		
	}

}
