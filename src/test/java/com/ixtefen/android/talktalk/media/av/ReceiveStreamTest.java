/*
 * Drives the video receive path against a loopback cast server that records logins and resend
 * requests and can drop chosen fragments. The end-to-end test starts an AvEngine with a Screen
 * renderer and a broadcast state for DJ. It sends frames until the player shows one, sends a
 * fragmented frame with one fragment dropped, and checks both the decoded picture and the resend
 * request. The other tests skip the player and read a bare VideoStreamReceiver's RawFrames from a
 * priority queue. setUp registers a shadow VP8 decoder that outputs its input padded with zeros to
 * one I420 picture. tearDown stops whichever of engine and receiver a test created, then closes
 * the server.
 */
package com.ixtefen.android.talktalk.media.av;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixtefen.android.talktalk.media.av.frame.CastServer;
import com.ixtefen.android.talktalk.media.av.frame.LoopbackCastServer;
import com.ixtefen.android.talktalk.media.av.video.RawFrame;
import com.ixtefen.android.talktalk.media.av.video.VideoFrame;
import com.ixtefen.android.talktalk.media.av.video.VideoRenderer;
import com.ixtefen.android.talktalk.media.av.video.VideoStreamReceiver;
import com.ixtefen.android.talktalk.plugin.PluginHarness;
import com.ixtefen.android.talktalk.protocol.AudioVideoSyncInfo;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastInfo;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastState;
import com.ixtefen.android.talktalk.protocol.VideoCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * A viewer receives the broadcaster's video from the cast server: login, fragments reassembled,
 * lost ones asked for again, whole frames decoded and shown in timestamp order.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveStreamTest {
  /**
   * Used as both width and height of the VideoCodec in the broadcast state.
   */
  private static final int SIZE = 32;
  /** The I420 picture of a SIZE x SIZE frame. */
  private static final int PICTURE = SIZE * SIZE * 3 / 2;
  /**
   * Sent in the broadcast state and with every frame, and expected back as the third int of every
   * login and resend request.
   */
  private static final int DJ = 8;

  private LoopbackCastServer server;
  private AvEngine engine;
  private VideoStreamReceiver receiver;

  @Before
  public void setUp() throws Exception {
    server = new LoopbackCastServer();
    // The decoder stand-in hands on a frame's bytes as its picture (zero-padded).
    ShadowMediaCodec.addDecoder("video/x-vnd.on2.vp8", new ShadowMediaCodec.CodecConfig(4096, 4096,
        (in, out) -> out.put(in).put(new byte[PICTURE - out.position()])));
  }

  @After
  public void tearDown() throws Exception {
    // Only the end-to-end test creates an engine and inits the plugin harness, so both are stopped
    // together.
    if (engine != null) {
      engine.stop();
      PluginHarness.stop();
    }
    // Set only by receive(), which the lower-level tests use.
    if (receiver != null) {
      receiver.shutdown();
    }
    server.close();
  }

  /** A VP8 key frame: the start code at bytes 3 to 5, then counting bytes. */
  private static byte[] frame(int length, int seed) {
    // Bytes count up from seed and wrap modulo 256, so frame(10, 0) is 0, 1, 2, 0x9d, 0x01, 0x2a,
    // 6, 7, 8, 9 after the overwrite below. length must be at least 6.
    byte[] bytes = new byte[length];
    for (int i = 0; i < length; i++) {
      bytes[i] = (byte) (seed + i);
    }
    bytes[3] = (byte) 0x9d;
    bytes[4] = 0x01;
    bytes[5] = 0x2a;
    return bytes;
  }

  /**
   * Records every rendered frame's timestamp and queues the frame, so a test can both wait for a
   * given frame and check the whole order shown.
   */
  private static class Screen extends VideoRenderer {
    final BlockingQueue<VideoFrame> shown = new LinkedBlockingQueue<>();
    /**
     * Wrapped as a synchronized list so the test can copy it while renderFrame may still be
     * adding.
     */
    final List<Long> timestamps = Collections.synchronizedList(new ArrayList<>());

    Screen() {
      super(RuntimeEnvironment.getApplication());
    }

    @Override
    public void renderFrame(VideoFrame frame) {
      timestamps.add(frame.getTimestamp());
      shown.add(frame);
    }

    /** Lets the player's clock run on (it paces itself with delayed posts) for the next frame. */
    VideoFrame next() throws InterruptedException {
      // 40 ms of main-looper time matches the 40 between the frame ids the test sends.
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
      // Returns null if nothing was shown within 20 ms of real time.
      return shown.poll(20, TimeUnit.MILLISECONDS);
    }

    /**
     * Steps the player for up to 5 s of real time and drops frames with other timestamps. On
     * timeout, fails with every timestamp shown so far.
     */
    VideoFrame await(long timestamp) throws InterruptedException {
      long deadline = System.currentTimeMillis() + 5000;
      while (System.currentTimeMillis() < deadline) {
        VideoFrame frame = next();
        if (frame != null && frame.getTimestamp() == timestamp) {
          return frame;
        }
      }
      throw new AssertionError("frame " + timestamp + " not shown; shown " + timestamps);
    }
  }

  @Test
  public void aViewerSeesTheBroadcastersFramesWholeAndInOrder() throws Exception {
    PluginHarness.init();
    Screen screen = new Screen();
    engine = new AvEngine(7);
    engine.setRenderer(screen);
    int loopback = LoopbackCastServer.loopbackAsInt();
    // 11 and 2 come back as the first two ints of each login and resend request the server
    // records.
    engine.start(11, 2, "127.0.0.1", 1, loopback, 1, loopback, server.getPort(), "7");
    // One broadcaster, DJ, with zero sync info and a SIZE x SIZE codec; the remaining fields are
    // left null.
    engine.onBroadcastState(new VideoBroadcastState(List.of(new VideoBroadcastInfo(DJ,
        new AudioVideoSyncInfo(0, 0L), null, new VideoCodec(SIZE, SIZE, null, null, null), null,
        null, null, null, null))));
    assertTrue(server.awaitLogin(5000));
    assertArrayEquals(new int[]{11, 2, DJ}, server.getLogins().get(0));

    // The player reports itself on the main looper and then gets the renderer: until then frames
    // play unseen.
    long id = 1000;
    long deadline = System.currentTimeMillis() + 5000;
    // Each pass sends a 10-byte key frame 40 above the last, from 1000, until one is shown or 5 s
    // pass. The loop's outcome is not asserted; a renderer that never attaches fails at the await
    // below.
    do {
      server.sendFrame(id, frame(10, 0), DJ, 0, Set.of());
      id += 40;
    } while (screen.next() == null && System.currentTimeMillis() < deadline);

    // Three fragments, the middle one lost on the way: the receiver asks for it again.
    byte[] payload = frame(1500, 5);
    // pos comes from the server, and the dropped fragment 1 must be asked for at pos + 40. In the
    // gap test, fragments 1 to 5 map to pos + 40 to pos + 200.
    int pos = server.sendFrame(5000, payload, DJ, 1, Set.of(1));
    VideoFrame whole = screen.await(5000);
    ByteArrayOutputStream picture = new ByteArrayOutputStream();
    // The planes are written back to back; because the decoder zero-pads, the first 1500 bytes
    // must equal the payload.
    for (ByteBuffer plane : whole.getPlanes()) {
      picture.write(plane.array());
    }
    assertArrayEquals(payload, Arrays.copyOf(picture.toByteArray(), payload.length));
    assertArrayEquals(new int[]{11, 2, DJ, pos + 40}, server.getResendRequests().get(0));

    // A frame arriving after a later one is never shown after it.
    server.sendFrame(5080, frame(10, 1), DJ, 3, Set.of());
    server.sendFrame(5040, frame(10, 2), DJ, 2, Set.of());
    // The frame of 5080 is shown last among the frames checked, so 5040 may have been shown before
    // it or not at all.
    screen.await(5080);
    List<Long> shown = new ArrayList<>(screen.timestamps);
    // Strictly increasing also rules out a frame being shown twice.
    for (int i = 1; i < shown.size(); i++) {
      assertTrue("shown " + shown, shown.get(i) > shown.get(i - 1));
    }
  }

  /**
   * Connects a receiver straight to the loopback server, with the same 11, 2 and DJ, and waits for
   * its login. The receiver is kept in the field for tearDown.
   */
  private PriorityBlockingQueue<RawFrame> receive() throws InterruptedException {
    PriorityBlockingQueue<RawFrame> frames = new PriorityBlockingQueue<>();
    receiver = new VideoStreamReceiver(11, 2,
        new CastServer(LoopbackCastServer.loopbackAsInt(), server.getPort(), false), frames, "7", DJ);
    receiver.start();
    assertTrue(server.awaitLogin(5000));
    return frames;
  }

  @Test
  public void aGapOfUpToFivePacketsIsAskedForAgainAndALongerOneIsNot() throws Exception {
    PriorityBlockingQueue<RawFrame> frames = receive();
    // Eight fragments' worth, so dropping fragments 1 to 5 or 1 to 6 leaves some delivered.
    byte[] payload = frame(8 * LoopbackCastServer.FRAGMENT_SIZE, 0);
    // A gap of five fragments, which is asked for again, so frame 100 completes.
    int pos = server.sendFrame(100, payload, DJ, 0, Set.of(1, 2, 3, 4, 5));
    // A gap of six, which is not asked for, so frame 140 never completes and never reaches the
    // queue.
    server.sendFrame(140, payload, DJ, 1, Set.of(1, 2, 3, 4, 5, 6));
    server.sendFrame(180, frame(10, 0), DJ, 2, Set.of());

    List<RawFrame> received = new ArrayList<>();
    received.add(frames.poll(5, TimeUnit.SECONDS));
    received.add(frames.poll(5, TimeUnit.SECONDS));
    // Natural ordering, so the checks below don't depend on which frame the receiver queued first.
    received.sort(null);
    assertEquals(100, received.get(0).getFrameId());
    assertArrayEquals(payload, received.get(0).assemble());
    assertEquals(180, received.get(1).getFrameId());
    // Frame 140, with its six missing fragments, was never queued.
    assertTrue(frames.isEmpty());
    List<Integer> asked = new ArrayList<>();
    for (int[] request : server.getResendRequests()) {
      asked.add(request[3]);
    }
    // Exactly the five requests of the first frame: none for the frame with the longer gap.
    assertEquals(List.of(pos + 40, pos + 80, pos + 120, pos + 160, pos + 200), asked);
  }

  @Test
  public void aMalformedDatagramIsSkippedAndTheSessionGoesOn() throws Exception {
    PriorityBlockingQueue<RawFrame> frames = receive();
    // A packet whose length reads as -1, and a field of no wire type.
    server.sendRaw(new byte[]{7, 0x12, -1, -1, -1, -1, 0x0f});
    server.sendRaw(new byte[]{7, 0x0f});
    // A good frame sent after the two bad datagrams must still arrive.
    server.sendFrame(100, frame(10, 0), DJ, 0, Set.of());
    RawFrame frame = frames.poll(5, TimeUnit.SECONDS);
    assertNotNull(frame);
    assertEquals(100, frame.getFrameId());
    // A single login shows the receiver kept its session rather than logging in again after the
    // bad input.
    assertEquals(1, server.getLogins().size());
  }
}
