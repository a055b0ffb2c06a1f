/*
 * Native bindings from the nv21 library, loaded at class initialization, that set up and run a
 * filter over YUV bytes with sepia, gray and invert switches.
 */
package com.ixtefen.rtmp_client;

public class NV21Processor {

  static {
    System.loadLibrary("nv21");
  }

  public native void initialize(int aW, int aH, int aO, int aGrayWidth, int aGrayHeight);

  public native void fullFilter(
      byte[] aYuv,
      int aYuvLength,
      byte[] aOut,
      int aOutLength,
      byte[] aGrayOut,
      int aWidth, int aHeight,
      int aDstWidth, int aDstHeight,
      int aOrientation,
      boolean aSepia,
      boolean aGray,
      boolean aInvert
  );
}
