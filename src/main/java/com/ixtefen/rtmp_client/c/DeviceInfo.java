/*
 * Keeps static CPU samples that all callers share, so each call to cpuInfo measures from the
 * previous call by anyone.
 */
package com.ixtefen.rtmp_client.c;

import android.os.Process;
import android.os.SystemClock;

/**
 * Device facts for the stream statistics: this process's CPU use and the GPU's name (set by the
 * GL renderer once its context exists).
 */
public class DeviceInfo {

  public static String gpuName;

  private static long lastCpuMs = -1;
  private static long lastWallMs;

  /**
   * CPU time used by this process since the previous call, as a percentage of one core, e.g. "37%".
   */
  public static synchronized String cpuInfo() {
    long cpu = Process.getElapsedCpuTime();
    long wall = SystemClock.elapsedRealtime();
    long percent = 0;
    // The first call only stores a baseline and returns 0%. For example, 370 ms of CPU over 1000
    // ms of wall time gives 37%, and several busy cores can push the figure past 100%.
    if (lastCpuMs >= 0 && wall > lastWallMs) {
      percent = (cpu - lastCpuMs) * 100 / (wall - lastWallMs);
    }
    lastCpuMs = cpu;
    lastWallMs = wall;
    return percent + "%";
  }
}
