/*
 * Status response that adds one url string from JSON.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.google.gson.annotations.SerializedName;

public class UrlResponse extends BaseResponse{

  @SerializedName("url")
  public String url;

}
