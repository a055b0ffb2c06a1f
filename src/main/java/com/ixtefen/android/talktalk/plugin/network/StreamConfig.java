/*
 * Holds video encode, audio and render settings read by Gson from snake_case keys. It implements
 * Serializable, and every field is a primitive int, so default serialization covers them all. Keys
 * absent from the JSON leave their field at 0.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamConfig implements Serializable{

  @SerializedName("encode_width")
  public int encodeWidth;

  @SerializedName("encode_height")
  public int encodeHeight;

  @SerializedName("encode_bitrate")
  public int encodeBitrate;

  @SerializedName("encode_method")
  public int encodeMethod;

  @SerializedName("audio_bitrate")
  public int audioBitrate;

  @SerializedName("audio_channel")
  public int audioChannel;

  @SerializedName("audio_sample_rate")
  public int audioSampleRate;

  @SerializedName("render_width")
  public int renderWidth;

  @SerializedName("render_height")
  public int renderHeight;

  @SerializedName("render_fps")
  public int renderFps;

  @SerializedName("render_method")
  public int renderMethod;

}
