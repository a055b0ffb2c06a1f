/*
 * Callback interface that receives a bitrate value as an int.
 */
package com.ixtefen.rtmp_client;

public interface BitrateListener {

  public void onBitrate(int bitrate);
}
