/*
 * Status response with a list of mission items, a name, a link and current and total counters; the
 * list and strings stay null when their keys are missing.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionInfo extends BaseResponse {

  @SerializedName("link")
  public String link;

  @SerializedName("missions")
  public List<MissionItem> missions;

  @SerializedName("name")
  public String name;

  @SerializedName("current")
  public int current;

  @SerializedName("total")
  public long total;

}
