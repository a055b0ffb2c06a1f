/*
 * Gson model of one user's league standing: user id, league id, rank, name and score, read from
 * short JSON keys.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.google.gson.annotations.SerializedName;

public class LeagueInfo {

  @SerializedName("uid")
  public long userId;

  @SerializedName("league")
  public int leagueId;

  @SerializedName("rank")
  public int leagueRank;

  @SerializedName("lname")
  public String leagueName;

  @SerializedName("score")
  public int score;

}
