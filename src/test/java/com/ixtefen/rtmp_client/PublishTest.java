/*
 * Runs RtmpStreamer and its parts under Robolectric with a portrait screen, a front camera at id 0
 * and a microphone that always returns MIC, then checks what ShadowPublisherNative records as
 * sent. Capture and publishing run on their own threads, so tests poll with await and real sleeps,
 * and field reads private fields by reflection to reach the camera. releaseAndWait, await and
 * sleep are static so MixTest can use them too.
 */
package com.ixtefen.rtmp_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.ixtefen.rtmp_client.b.SoftRenderer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Publishing: the streamer's soft path, the publisher's hold-back and the adaptive bitrate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PublishTest {

  private static final short MIC = 1000;

  private RtmpStreamer streamer;
  private final List<Integer> events = new CopyOnWriteArrayList<>();

  @Before
  public void setUp() {
    ShadowPublisherNative.reset();
    Camera.CameraInfo front = new Camera.CameraInfo();
    front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    // Sensor orientation 270 on the 360x640 dp screen; the soft-path test expects getVideoSize to
    // report the frame upright, as [480, 848].
    front.orientation = 270;
    ShadowCamera.addCameraInfo(0, front);
    // The microphone: a constant level, one 1024-sample read about every 10 ms.
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        sleep(10);
        Arrays.fill(data, offset, offset + size, MIC);
        return size;
      }
    });
  }

  @After
  public void tearDown() {
    if (streamer != null) {
      // A test that released the streamer itself sets it to null, so it is not released twice.
      releaseAndWait(streamer);
    }
    ShadowAudioRecord.clearSource();
  }

  /** Releases the streamer and waits until its publisher is freed: no thread of it runs on. */
  static void releaseAndWait(RtmpStreamer streamer) {
    streamer.release();
    // release() returns before the publisher is freed, so the check is polled; each poll idles the
    // main looper, which runs tasks posted to it only when idled.
    await(() -> {
      shadowOf(Looper.getMainLooper()).idle();
      return ShadowPublisherNative.isReleased();
    });
  }

  private android.view.View startStreamer() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    streamer = new RtmpStreamer();
    StreamConfig config = new StreamConfig.StreamConfigBuilder().build();
    android.view.View view = streamer.initPreview(activity, config);
    streamer.setBitrateListener(code -> {
      events.add(code);
      // Every publish-ok event is answered with resumePublish(), in all tests that use
      // startStreamer.
      if (code == ShadowPublisherNative.EVENT_PUBLISH_OK) {
        streamer.resumePublish();
      }
    });
    return view;
  }

  @Test
  public void softPathPublishesCameraAndMicrophone() throws Exception {
    // With the default StreamConfig, initPreview returns a SoftRenderer, the soft path under test.
    assertTrue(startStreamer() instanceof SoftRenderer);
    streamer.startPublish("rtmp://127.0.0.1/live/test");
    assertEquals("rtmp://127.0.0.1/live/test", ShadowPublisherNative.getPublishUrl());

    // Camera 848x480 (a 16:9 display), encoded upright at 480 wide: 848 high.
    VideoCapture capture = field(streamer, "cameraCapture");
    // The camera field is set asynchronously, so frames are fed only once it exists and is
    // previewing.
    await(() -> field(capture, "camera") != null
        && shadowOf((Camera) field(capture, "camera")).isPreviewing());
    Camera camera = field(capture, "camera");
    // A 4:2:0 frame: 848*480 = 407040 luma bytes plus half as many chroma bytes, 610560 in all.
    byte[] frame = new byte[848 * 480 * 3 / 2];
    Arrays.fill(frame, (byte) 90);
    shadowOf(camera).invokePreviewCallback(frame);
    // A clone, so the second callback gets a separate buffer.
    shadowOf(camera).invokePreviewCallback(frame.clone());

    // Packets wait 0.6 s in the publisher, then go out in timestamp order.
    sleep(300);
    assertTrue(ShadowPublisherNative.getSent().isEmpty());
    await(() -> countVideo() == 2);

    List<ShadowPublisherNative.Sent> sent = ShadowPublisherNative.getSent();
    // Timestamps may repeat but never go back; -1 lets the first packet pass.
    long last = -1;
    for (ShadowPublisherNative.Sent packet : sent) {
      assertTrue(packet.timestamp >= last);
      last = packet.timestamp;
    }
    ShadowPublisherNative.Sent first = firstVideo(sent);
    assertTrue(first.keyFrame);
    assertEquals(0x65, first.data[4]);
    assertEquals(Arrays.asList(480, 848), ShadowPublisherNative.getVideoSize());
    // With no extra inputs, the microphone samples arrive unchanged.
    assertEquals(MIC, firstAudio(sent).samples[0]);
  }

  @Test
  public void releaseFreesThePublisherOnlyAfterAudioVideoAndPublishThreadStopped() {
    startStreamer();
    streamer.startPublish("rtmp://127.0.0.1/live/test");
    // stop() keeps the publisher for a later startPublish.
    streamer.stop();
    // 200 ms of real time and a looper idle give any release work a chance to run before the
    // check.
    sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(ShadowPublisherNative.isReleased());

    releaseAndWait(streamer);
    // Already released, so tearDown skips it.
    streamer = null;
  }

  @Test
  public void publisherHoldsPacketsForSixTenthsOfASecondAndSendsThemInTimestampOrder() {
    // MonotonicClock reads the real clock (app classes are not instrumented): real waits.
    PacketPublisher publisher = new PacketPublisher();
    long start = MonotonicClock.elapsedMicros();
    // Stamps are in microseconds, so start + 100 to start + 300 all lie within 0.3 ms of start;
    // they are pushed out of order.
    publisher.pushAudioFrame(new short[]{3}, 1, start + 300);
    publisher.pushVideoFrame(new byte[]{1}, 1, start + 100, true);
    publisher.pushAudioFrame(new short[]{2}, 1, start + 200);
    sleep(300);
    assertTrue(ShadowPublisherNative.getSent().isEmpty());

    sleep(400);
    // About 700 ms have passed, over 0.6 s beyond the three stamps, which then go out in stamp
    // order; this frame, stamped now, stays held.
    publisher.pushAudioFrame(new short[]{4}, 1, MonotonicClock.elapsedMicros());
    await(() -> ShadowPublisherNative.getSent().size() == 3);
    assertEquals(Arrays.asList(start + 100, start + 200, start + 300), timestamps());

    // Stamped before the cutoff of the last release (its time - 0.6 s): dropped.
    assertEquals(0, publisher.pushAudioFrame(new short[]{5}, 1, start + 400));
    sleep(700);
    publisher.pushAudioFrame(new short[]{6}, 1, MonotonicClock.elapsedMicros());
    await(() -> ShadowPublisherNative.getSent().size() == 4);
    // The frame sent fourth is frame 4, so frame 5 never went out.
    assertEquals(4, ShadowPublisherNative.getSent().get(3).samples[0]);
    publisher.release();
  }

  @Test
  public void bitrateFallsOnLossAndRisesAfterACleanWindowWithinItsBounds() {
    BitrateAdapter adapter = new BitrateAdapter(0, 500000, 480, 640);
    // 7 lost of 600 is about 1.2%, above the 1% limit, so the rate falls to 400000 and
    // getChanged() turns true.
    record(adapter, 7);
    assertEquals(400000, adapter.getBitrate());
    assertTrue(adapter.getChanged());
    // Cleared, so the next check shows only whether the next window changed the rate.
    adapter.setChanged(false);
    // 6 of 600 is exactly 1%: not above the limit, and not loss-free either.
    record(adapter, 6);
    assertEquals(400000, adapter.getBitrate());
    assertFalse(adapter.getChanged());
    record(adapter, 0);
    // One loss-free window adds 25000.
    assertEquals(425000, adapter.getBitrate());
    adapter.setMaxBitrate(430000);
    record(adapter, 0);
    // 425000 plus 25000 would pass the new maximum 430000, so the rate stops there and the second
    // clean window leaves it.
    record(adapter, 0);
    assertEquals(430000, adapter.getBitrate());
    for (int i = 0; i < 10; i++) {
      // Ten windows with every result lost bring the rate down to its lower bound, 100000.
      record(adapter, 600);
    }
    assertEquals(100000, adapter.getBitrate());
  }

  /** One 600-result window with the given number of losses. */
  private static void record(BitrateAdapter adapter, int losses) {
    // Losses come first in each window: index i counts as lost while i < losses.
    for (int i = 0; i < 600; i++) {
      adapter.recordFrameResult(i < losses ? 1 : 0);
    }
  }

  private static List<Long> timestamps() {
    List<Long> result = new ArrayList<>();
    for (ShadowPublisherNative.Sent packet : ShadowPublisherNative.getSent()) {
      result.add(packet.timestamp);
    }
    return result;
  }

  private int countVideo() {
    int count = 0;
    for (ShadowPublisherNative.Sent packet : ShadowPublisherNative.getSent()) {
      if (packet.video) {
        count++;
      }
    }
    return count;
  }

  private static ShadowPublisherNative.Sent firstVideo(List<ShadowPublisherNative.Sent> sent) {
    for (ShadowPublisherNative.Sent packet : sent) {
      if (packet.video) {
        return packet;
      }
    }
    throw new AssertionError("no video");
  }

  private static ShadowPublisherNative.Sent firstAudio(List<ShadowPublisherNative.Sent> sent) {
    for (ShadowPublisherNative.Sent packet : sent) {
      if (!packet.video) {
        return packet;
      }
    }
    throw new AssertionError("no audio");
  }

  /** A field's value, declared in the owner's class or one of its superclasses. */
  @SuppressWarnings("unchecked")
  public static <T> T field(Object owner, String name) {
    // getDeclaredField sees only fields declared in that one class, so a missing name means trying
    // the superclass next.
    for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
      try {
        Field field = type.getDeclaredField(name);
        // Needed to read private fields.
        field.setAccessible(true);
        return (T) field.get(owner);
      } catch (NoSuchFieldException e) {
        // declared higher up
      } catch (ReflectiveOperationException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("no field " + name);
  }

  static void await(BooleanSupplier condition) {
    // Counted in real sleeps: the clocks that the code reads are Robolectric's and stand still.
    for (int i = 0; !condition.getAsBoolean(); i++) {
      // Gives up after 500 failed checks, about 5 s of sleeps plus the time the checks take.
      if (i == 500) {
        throw new AssertionError("timed out");
      }
      sleep(10);
    }
  }

  static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      // Restores the interrupt flag that catching cleared; the sleep has ended early.
      Thread.currentThread().interrupt();
    }
  }
}
