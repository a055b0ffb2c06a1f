/*
 * Starts a named HandlerThread when constructed; release lets it handle messages that are already
 * due and then ends its looper.
 */
package com.ixtefen.rtmp_client.b;

import android.os.HandlerThread;

/**
 * Switches the processing of a renderer's worker thread on and off, and ends the thread.
 */
public class WorkerController {

  private final HandlerThread worker;
  private volatile boolean enabled = true;

  public WorkerController(String name) {
    worker = new HandlerThread(name);
    worker.start();
  }

  public void toggleEnabled() {
    enabled = !enabled;
  }

  public void release() {
    worker.quitSafely();
  }
}
