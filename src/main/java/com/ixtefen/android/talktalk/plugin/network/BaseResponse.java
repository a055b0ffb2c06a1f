/*
 * Gson base type holding the numeric status read from the JSON "code" key.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
  @SerializedName("code")
  public int statusCode;
}
