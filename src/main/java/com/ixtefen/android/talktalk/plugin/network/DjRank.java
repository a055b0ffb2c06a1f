/*
 * Gson fills the public fields by their serialized keys, and a key absent from the JSON leaves its
 * field null.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson shape of a ranking list (DJ daily rank, spend rank): a title and the ranked entries.
 */
public class DjRank extends BaseResponse {

  @SerializedName("entries")
  public List<RankEntry> entries;

  @SerializedName("title")
  public String title;

}
