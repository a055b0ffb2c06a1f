package com.ixtefen.rtmp_client;

/**
 * Camera settings for a stream. The preview is landscape: its height is the requested render
 * height and its width follows the display's shape (16:9 on a display taller than 3:2, else 4:3),
 * rounded down to a multiple of 16 as encoders want, e.g. 480 on a 1920x1080 display gives 848x480.
 */
public class CameraConfig {

  private final int renderMethod;
  private final int fpsX1000;
  private final int width;
  private final int height;

  public CameraConfig(int renderMethod, int fpsX1000, float displayRatio, int renderHeight,
      int facing) {
    this.renderMethod = renderMethod;
    this.fpsX1000 = fpsX1000;
    height = renderHeight;
    float aspect = displayRatio > 1.5f ? 16f / 9f : 4f / 3f;
    width = ((int) (renderHeight * aspect)) / 16 * 16;
  }

  /**
   * The render method (0 soft, 1 GL), under the name that RtmpStreamer reads it by.
   */
  public int getTargetWidth() {
    return renderMethod;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /** Frames per second times 1000, as Camera.Parameters takes preview fps ranges. */
  public int getFpsX1000() {
    return fpsX1000;
  }
}
