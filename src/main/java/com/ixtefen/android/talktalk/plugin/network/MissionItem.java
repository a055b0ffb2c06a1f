/*
 * One mission entry: title, current and target counts, an item id and its index, each read by Gson
 * from its key.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.google.gson.annotations.SerializedName;

public class MissionItem {

  @SerializedName("title")
  public String title;

  @SerializedName("current")
  public long current;

  @SerializedName("target")
  public long target;

  @SerializedName("item_id")
  public long itemId;

  @SerializedName("index")
  public int index;

}
