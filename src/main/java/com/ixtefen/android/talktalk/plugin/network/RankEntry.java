/*
 * One ranking row; uid and score arrive as strings here, unlike the numeric ids in LeagueInfo.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.google.gson.annotations.SerializedName;

public class RankEntry {

  @SerializedName("nickname")
  public String nickname;

  @SerializedName("icon")
  public String icon;

  @SerializedName("uid")
  public String uid;

  @SerializedName("rank")
  public int rank;

  @SerializedName("score")
  public String score;

}
