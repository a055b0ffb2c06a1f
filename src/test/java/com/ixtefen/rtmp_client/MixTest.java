/*
 * Drives an RtmpStreamer under Robolectric with a fixed-level microphone and two byte-chunk
 * queues, then reads back the audio packets that ShadowPublisherNative recorded to see how each
 * microphone block is combined with the queued chunks. The music queue goes in through
 * setVideoQueue with 11 through setVideoBitrate, and the effects queue through setAudioQueue with
 * 2 through setAudioBitrate.
 */
package com.ixtefen.rtmp_client;

import static com.ixtefen.rtmp_client.PublishTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Camera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sound capture: the microphone mixed with music (input 1) and effects (input 2), as the DJ
 * screen feeds them (2048-byte chunks; gains 11 and 2 divide the input).
 */
@RunWith(RobolectricTestRunner.class)
public class MixTest {

  private RtmpStreamer streamer;
  /**
   * Filled by the bitrate listener; iterating a copy-on-write list in await never throws
   * ConcurrentModificationException, even while codes are added.
   */
  private final List<Integer> events = new CopyOnWriteArrayList<>();
  /**
   * ArrayBlockingQueue.add throws once 200 chunks are waiting; the tests add at most one.
   */
  private final BlockingQueue<byte[]> music = new ArrayBlockingQueue<>(200);
  private final BlockingQueue<byte[]> effects = new ArrayBlockingQueue<>(200);

  @Before
  public void setUp() {
    ShadowPublisherNative.reset();
    Camera.CameraInfo front = new Camera.CameraInfo();
    front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    ShadowCamera.addCameraInfo(0, front);
    // Every microphone read sleeps 10 ms and returns all 1000s, the level a packet keeps when
    // nothing is mixed in.
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        PublishTest.sleep(10);
        Arrays.fill(data, offset, offset + size, (short) 1000);
        return size;
      }
    });
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    streamer = new RtmpStreamer();
    streamer.initPreview(activity, new StreamConfig.StreamConfigBuilder().build());
    streamer.setBitrateListener(events::add);
    streamer.setVideoQueue(music);
    streamer.setVideoBitrate(11);
    streamer.setVideoEnabled(true);
    streamer.setAudioQueue(effects);
    streamer.setAudioBitrate(2);
    streamer.setAudioEnabled(true);
  }

  @After
  public void tearDown() {
    PublishTest.releaseAndWait(streamer);
    ShadowAudioRecord.clearSource();
  }

  /**
   * chunk(2048, v) gives 1024 little-endian samples, one microphone block; an odd length would
   * leave its last byte 0.
   */
  private static byte[] chunk(int length, short value) {
    ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
    while (buffer.remaining() >= 2) {
      buffer.putShort(value);
    }
    return buffer.array();
  }

  @Test
  public void microphoneIsMixedWithMusicAndEffects() {
    // Both chunks are queued before startPublish, so the first captured block meets both.
    music.add(chunk(2048, (short) 11000));
    effects.add(chunk(2048, (short) 4000));
    streamer.startPublish("rtmp://127.0.0.1/live/mix");
    await(() -> audio().size() >= 2);

    List<short[]> audio = audio();
    // mic 1000 with music 11000/11 = 1000 gives 1969; that with the effect 4000/2 gives 3848.
    assertEquals(1024, audio.get(0).length);
    assertEquals(3848, audio.get(0)[0]);
    assertEquals(3848, audio.get(0)[1023]);
    // Empty queues: the microphone alone.
    assertEquals(1000, audio.get(1)[0]);
  }

  @Test
  public void aShortChunkIsReportedAndCaptureGoesOn() {
    // 100 bytes is only 50 samples; the listener gets -1304, and the first packet still holds the
    // microphone level alone.
    music.add(chunk(100, (short) 11000));
    streamer.startPublish("rtmp://127.0.0.1/live/mix");
    await(() -> events.contains(-1304) && !audio().isEmpty());
    assertEquals(1000, audio().get(0)[0]);
    assertTrue(events.contains(ShadowPublisherNative.EVENT_PUBLISH_OK));
  }

  /**
   * Rebuilt from getSent() on every call, in send order, so each await check sees packets sent
   * since the last one.
   */
  private static List<short[]> audio() {
    List<short[]> result = new CopyOnWriteArrayList<>();
    for (ShadowPublisherNative.Sent packet : ShadowPublisherNative.getSent()) {
      if (!packet.video) {
        result.add(packet.samples);
      }
    }
    return result;
  }
}
