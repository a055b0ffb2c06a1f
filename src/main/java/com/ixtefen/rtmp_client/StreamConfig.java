/*
 * Immutable set of render, encode and audio settings, created only through StreamConfigBuilder,
 * which starts from defaults and overwrites any field set on it. RtmpStreamer reads these values
 * through the getters in initPreview, and describe turns them into one pipe-separated line.
 */
package com.ixtefen.rtmp_client;

public class StreamConfig {

  /**
   * Fields are final and have no setters, so a built config never changes.
   */
  private final int renderMethod;
  private final int frameRate;
  private final int renderWidth;
  private final int renderHeight;
  private final int encodeMethod;
  private final int encodeBitrate;
  private final int encodeWidth;
  private final int encodeHeight;
  private final int audioSampleRate;
  private final int audioChannels;
  private final int audioBitrate;

  /**
   * Private, so instances come only from build; no value is range-checked.
   */
  private StreamConfig(int renderMethod, int frameRate, int renderWidth, int renderHeight,
      int encodeMethod, int encodeBitrate, int encodeWidth, int encodeHeight,
      int audioSampleRate, int audioChannels, int audioBitrate) {
    this.renderMethod = renderMethod;
    this.frameRate = frameRate;
    this.renderWidth = renderWidth;
    this.renderHeight = renderHeight;
    this.encodeMethod = encodeMethod;
    this.encodeBitrate = encodeBitrate;
    this.encodeWidth = encodeWidth;
    this.encodeHeight = encodeHeight;
    this.audioSampleRate = audioSampleRate;
    this.audioChannels = audioChannels;
    this.audioBitrate = audioBitrate;
  }

  public int getRenderMethod() {
    return renderMethod;
  }

  public int getFrameRate() {
    return frameRate;
  }

  public int getRenderWidth() {
    return renderWidth;
  }

  public int getRenderHeight() {
    return renderHeight;
  }

  public int getEncodeMethod() {
    return encodeMethod;
  }

  public int getEncodeBitrate() {
    return encodeBitrate;
  }

  public int getEncodeWidth() {
    return encodeWidth;
  }

  public int getEncodeHeight() {
    return encodeHeight;
  }

  public int getAudioSampleRate() {
    return audioSampleRate;
  }

  public int getAudioChannels() {
    return audioChannels;
  }

  public int getAudioBitrate() {
    return audioBitrate;
  }

  /**
   * A method value of 0 is shown as S and any other value as H.
   */
  public String describe() {
    // With builder defaults the result is
    // r:S|r_fps:15000|r_width:640|r_height:480|e:S|e_br:200000|e_width:480|e_height:640|a_sampl:44100|a_channl:1|a_br:64000
    // followed by a newline.
    StringBuilder builder = new StringBuilder();
    builder.append("r:").append(renderMethod == 0 ? "S" : "H")
        .append("|r_fps:").append(frameRate)
        .append("|r_width:").append(renderWidth)
        .append("|r_height:").append(renderHeight)
        .append("|e:").append(encodeMethod == 0 ? "S" : "H")
        .append("|e_br:").append(encodeBitrate)
        .append("|e_width:").append(encodeWidth)
        .append("|e_height:").append(encodeHeight)
        .append("|a_sampl:").append(audioSampleRate)
        .append("|a_channl:").append(audioChannels)
        .append("|a_br:").append(audioBitrate)
        .append("\n");
    return builder.toString();
  }

  public static class StreamConfigBuilder {

    /**
     * Defaults that build uses for any setter not called; the render size defaults to 640 by 480
     * while the encode size defaults to 480 by 640.
     */
    private int renderMethod = 0;
    private int frameRate = 15000;
    private int renderWidth = 640;
    private int renderHeight = 480;
    private int encodeMethod = 0;
    private int encodeBitrate = 200000;
    private int encodeWidth = 480;
    private int encodeHeight = 640;
    private int audioSampleRate = 44100;
    private int audioChannels = 1;
    private int audioBitrate = 64000;

    /**
     * Each setter stores the value unchecked and returns this so calls can be chained, and a later
     * call to the same setter overwrites the earlier value.
     */
    public StreamConfigBuilder setRenderMethod(int renderMethod) {
      this.renderMethod = renderMethod;
      return this;
    }

    public StreamConfigBuilder setFrameRate(int frameRate) {
      this.frameRate = frameRate;
      return this;
    }

    public StreamConfigBuilder setRenderWidth(int renderWidth) {
      this.renderWidth = renderWidth;
      return this;
    }

    public StreamConfigBuilder setRenderHeight(int renderHeight) {
      this.renderHeight = renderHeight;
      return this;
    }

    public StreamConfigBuilder setEncodeMethod(int encodeMethod) {
      this.encodeMethod = encodeMethod;
      return this;
    }

    public StreamConfigBuilder setEncodeBitrate(int encodeBitrate) {
      this.encodeBitrate = encodeBitrate;
      return this;
    }

    public StreamConfigBuilder setEncodeWidth(int encodeWidth) {
      this.encodeWidth = encodeWidth;
      return this;
    }

    public StreamConfigBuilder setEncodeHeight(int encodeHeight) {
      this.encodeHeight = encodeHeight;
      return this;
    }

    public StreamConfigBuilder setAudioSampleRate(int audioSampleRate) {
      this.audioSampleRate = audioSampleRate;
      return this;
    }

    public StreamConfigBuilder setAudioChannels(int audioChannels) {
      this.audioChannels = audioChannels;
      return this;
    }

    public StreamConfigBuilder setAudioBitrate(int audioBitrate) {
      this.audioBitrate = audioBitrate;
      return this;
    }

    /**
     * Copies the current fields, so the builder can be changed and built again without affecting
     * configs already built.
     */
    public StreamConfig build() {
      return new StreamConfig(renderMethod, frameRate, renderWidth, renderHeight, encodeMethod,
          encodeBitrate, encodeWidth, encodeHeight, audioSampleRate, audioChannels, audioBitrate);
    }
  }
}
