package com.ixtefen.rtmp_client;

/**
 * Receives the camera's opened and error notifications, with the error as an integer code.
 */
public interface EncoderCallback {

  void onCameraOpened();

  void onError(int aError);
}
