package com.ixtefen.rtmp_client;

/**
 * Receives encoder stop and error notifications, with the error as an integer code.
 */
public interface EncoderCallback {

  void onStop();

  void onError(int aError);
}
