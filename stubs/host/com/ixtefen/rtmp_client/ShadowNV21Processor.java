// Stand-in for libnv21 (NV21Processor's natives): a Robolectric shadow that skips loading it and
// does the work in Java: rotates an NV21 frame upright (0/90/180/270), scales it to the output
// size (nearest sample), applies the sepia / gray / invert effects and writes the luma of the
// result, at the gray size, to the gray output.
package com.ixtefen.rtmp_client;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NV21Processor.class)
public class ShadowNV21Processor {

  private int grayWidth;
  private int grayHeight;

  /**
   * In Robolectric an empty body here replaces the whole static initializer, so none of
   * NV21Processor's own static setup runs.
   */
  @Implementation
  protected static void __staticInitializer__() {
  }

  @Implementation
  protected void initialize(int width, int height, int orientation, int grayWidth,
      int grayHeight) {
    this.grayWidth = grayWidth;
    this.grayHeight = grayHeight;
  }

  @Implementation
  protected void fullFilter(byte[] yuv, int yuvLength, byte[] out, int outLength, byte[] grayOut,
      int width, int height, int dstWidth, int dstHeight, int orientation, boolean sepia,
      boolean gray, boolean invert) {
    boolean turned = orientation == 90 || orientation == 270;
    int uprightWidth = turned ? height : width;
    int uprightHeight = turned ? width : height;
    int ySize = dstWidth * dstHeight;
    for (int row = 0; row < dstHeight; row++) {
      for (int col = 0; col < dstWidth; col++) {
        int[] src = source(col * uprightWidth / dstWidth, row * uprightHeight / dstHeight,
            width, height, orientation);
        int y = yuv[src[1] * width + src[0]] & 0xff;
        out[row * dstWidth + col] = (byte) (invert ? 255 - y : y);
        if ((row & 1) == 0 && (col & 1) == 0) {
          int uv = width * height + (src[1] / 2) * width + (src[0] & ~1);
          int v = yuv[uv] & 0xff;
          int u = yuv[uv + 1] & 0xff;
          if (gray) {
            u = 128;
            v = 128;
          } else if (sepia) {
            u = 114;
            v = 144;
          }
          if (invert) {
            u = 255 - u;
            v = 255 - v;
          }
          int dst = ySize + (row / 2) * dstWidth + col;
          out[dst] = (byte) v;
          out[dst + 1] = (byte) u;
        }
      }
    }
    if (grayOut != null && grayWidth > 0 && grayHeight > 0) {
      for (int row = 0; row < grayHeight; row++) {
        for (int col = 0; col < grayWidth; col++) {
          grayOut[row * grayWidth + col] =
              out[(row * dstHeight / grayHeight) * dstWidth + col * dstWidth / grayWidth];
        }
      }
    }
  }

  /** The (x, y) in the landscape source frame of the upright pixel (x, y). */
  private static int[] source(int x, int y, int width, int height, int orientation) {
    switch (orientation) {
      case 90:
        return new int[]{y, height - 1 - x};
      case 180:
        return new int[]{width - 1 - x, height - 1 - y};
      case 270:
        return new int[]{width - 1 - y, x};
      default:
        return new int[]{x, y};
    }
  }
}
