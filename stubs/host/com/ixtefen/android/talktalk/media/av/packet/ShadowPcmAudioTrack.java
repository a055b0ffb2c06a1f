// Stands in for the device's audio output: AudioTrack's native write of 16-bit samples, which
// Robolectric's ShadowAudioTrack leaves out. The samples go on as bytes (native order) to
// ShadowAudioTrack's byte write, so its listeners (addAudioDataListener) hear them.
package com.ixtefen.android.talktalk.media.av.packet;

import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class ShadowPcmAudioTrack extends ShadowAudioTrack {

  /**
   * Unlike AudioTrack, no sound is played: the samples only reach the shadow's byte write, whose
   * byte count is halved back to shorts.
   */
  @Implementation
  protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts,
      int format, boolean isBlocking) {
    ByteBuffer bytes = ByteBuffer.allocate(sizeInShorts * 2).order(ByteOrder.nativeOrder());
    bytes.asShortBuffer().put(audioData, offsetInShorts, sizeInShorts);
    int written = native_write_byte(bytes.array(), 0, sizeInShorts * 2, format, isBlocking);
    return written < 0 ? written : written / 2;
  }
}
