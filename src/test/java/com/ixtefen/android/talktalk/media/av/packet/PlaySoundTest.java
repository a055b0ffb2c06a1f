package com.ixtefen.android.talktalk.media.av.packet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixtefen.android.talktalk.plugin.PluginHarness;
import com.ixtefen.android.talktalk.protocol.s2c.VoiceData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;

/** A room's sound: each speaker's voice decoded, and the speakers mixed into one stream. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPcmAudioTrack.class)
public class PlaySoundTest {
  /** 20 ms at 48 kHz. */
  private static final int CHUNK = 960;

  private final BlockingQueue<short[]> played = new LinkedBlockingQueue<>();
  private final BlockingQueue<Long> clock = new LinkedBlockingQueue<>();
  private final CountDownLatch playerReady = new CountDownLatch(1);
  private HandlerThread callbacks;
  private AudioSession session;

  @Before
  public void setUp() {
    PluginHarness.init();
    // The decoder stand-in: what it is given is already 16-bit PCM.
    ShadowMediaCodec.addDecoder("audio/opus",
        new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
    ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> {
      short[] samples = new short[bytes.length / 2];
      ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asShortBuffer().get(samples);
      played.add(samples);
    });
    callbacks = new HandlerThread("callbacks");
    callbacks.start();
    session = new AudioSession(new Handler(callbacks.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
          playerReady.countDown();
        } else if (msg.arg1 == 2) {
          clock.add((Long) msg.obj);
        }
      }
    });
    session.start();
  }

  @After
  public void tearDown() {
    session.stop();
    callbacks.quitSafely();
    PluginHarness.stop();
  }

  /** One voice packet: the timestamp, then (for the stand-in codec) CHUNK samples of level. */
  private void speak(int speaker, long timestamp, short level) {
    ByteBuffer packet = ByteBuffer.allocate(4 + CHUNK * 2).putInt((int) timestamp)
        .order(ByteOrder.nativeOrder());
    while (packet.hasRemaining()) {
      packet.putShort(level);
    }
    session.onVoiceData(new VoiceData(speaker, ByteString.of(packet.array()), null, null));
    // A new speaker's decoder is announced on the plugin bus.
    shadowOf(getMainLooper()).idle();
  }

  @Test
  public void speakersAreMixedIntoOneStreamClockedByTheFirst() throws Exception {
    // The player reports its handler just before it waits for mixes (one that comes earlier is
    // not played).
    assertTrue(playerReady.await(5, TimeUnit.SECONDS));
    speak(8, 1000, (short) 1000);
    short[] alone = played.poll(5, TimeUnit.SECONDS);
    assertNotNull(alone);
    assertEquals(CHUNK, alone.length);
    assertEquals(1000, alone[0]);
    assertEquals(Long.valueOf(1000), clock.poll(5, TimeUnit.SECONDS));

    // A second speaker: each chunk of the first is mixed with what the second has ready.
    short[] mixed = null;
    long deadline = System.currentTimeMillis() + 5000;
    for (long ts = 1020; mixed == null && System.currentTimeMillis() < deadline; ts += 20) {
      speak(9, ts, (short) 2000);
      speak(8, ts, (short) 1000);
      short[] out = played.poll(200, TimeUnit.MILLISECONDS);
      if (out != null && out[0] != 1000) {
        mixed = out;
      }
    }
    assertNotNull(mixed);
    // Two positive samples mix to a soft sum below their total: 1000 and 2000 give 2938.
    assertEquals(CHUNK, mixed.length);
    assertEquals(2938, mixed[0]);
    assertEquals(2938, mixed[CHUNK - 1]);
  }
}
