/*
 * Gson-mapped gift catalogue: a version number and its list of GiftInfo definitions.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftList {
	@SerializedName("version")
	public int version;

	@SerializedName("gifts")
	public List<GiftInfo> gifts;
}
