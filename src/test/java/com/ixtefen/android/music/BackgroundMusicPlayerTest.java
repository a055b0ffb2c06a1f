/*
 * Checks BackgroundMusicPlayer, which decodes an MP3 and hands the first channel's samples to a
 * queue in 2048-byte chunks of 16-bit little-endian PCM. It reports start, stop and error through
 * a listener. Each test sets a listener, calls play with a file path and waits on the listener's
 * latches. It then compares the queue with what firstChannel decodes directly through MPG123.
 * Tests override onPlaybackStarted to seek, pause or fill the queue at that moment of playback.
 */
package com.ixtefen.android.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioTrack;
import android.os.HandlerThread;

import com.axelby.mp3decoders.MPG123;
import com.ixtefen.f.shader.ShaderResources;
import com.ixtefen.rtmp_client.PublishTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Music and sound effects: MP3 decoded into 2048-byte PCM chunks for the streamer. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicPlayerTest {

  /** A 0.3 s stereo MP3: a tone on the left channel, silence on the right. */
  private static final File STEREO =
      new File(System.getProperty("basedir", "."), "src/test/data/left_tone_stereo.mp3");
  /**
   * Raw resource id passed to openRawResource in the sound-effect test, which also checks the id
   * right after it.
   */
  private static final int BOUNCE = 0x7f080000;

  /**
   * Each latch opens on the first callback of its kind. queue keeps whatever queue the player
   * handed over, and tests read it after playback stops.
   */
  private static class Listener implements BackgroundMusicPlayer.MusicPlayerListener {
    final CountDownLatch started = new CountDownLatch(1);
    final CountDownLatch stopped = new CountDownLatch(1);
    final CountDownLatch error = new CountDownLatch(1);
    /**
     * Null until onPcmQueueReady runs, so the queue-filling override expects the queue to arrive
     * before the start callback.
     */
    BlockingQueue<byte[]> queue;

    @Override
    public void onPlaybackStarted() {
      started.countDown();
    }

    @Override
    public void onPcmQueueReady(BlockingQueue<byte[]> queue) {
      this.queue = queue;
    }

    @Override
    public void onPlaybackStopped() {
      stopped.countDown();
    }

    @Override
    public void onPlaybackError() {
      error.countDown();
    }

    @Override
    public void onPeriodicUpdate() {
    }
  }

  @Test
  public void musicIsDecodedIntoChunksOfTheFirstChannel() throws Exception {
    BackgroundMusicPlayer player = new BackgroundMusicPlayer();
    Listener listener = new Listener();
    player.setListener(listener);
    player.play(STEREO.getPath());
    // Waits up to five seconds for the song to end, and a started count of zero shows the start
    // callback also ran.
    assertTrue(listener.stopped.await(5, TimeUnit.SECONDS));
    assertEquals(0, listener.started.getCount());

    // The left samples, 16-bit little-endian, cut into whole 2048-byte chunks.
    byte[] left = firstChannel(STEREO.getPath());
    List<byte[]> chunks = new ArrayList<>(listener.queue);
    // Only whole chunks are expected; for example 5000 bytes of left-channel data would give 5000
    // / 2048 = 2 chunks and drop the 904-byte remainder.
    assertEquals(left.length / 2048, chunks.size());
    for (int i = 0; i < chunks.size(); i++) {
      byte[] expected = new byte[2048];
      System.arraycopy(left, i * 2048, expected, 0, 2048);
      // Chunk i must equal bytes i*2048 through i*2048+2047 of the left channel, so both order and
      // content must match.
      assertArrayEquals(expected, chunks.get(i));
    }
    // The second chunk must peak above 4000, which only the tone can give, and this assumes the
    // song yields at least two whole chunks.
    assertTrue(maxLevel(chunks.get(1)) > 4000);
  }

  @Test
  public void aSeekInTheSongPlaysOnFromThere() throws Exception {
    final BackgroundMusicPlayer player = new BackgroundMusicPlayer();
    Listener listener = new Listener() {
      @Override
      public void onPlaybackStarted() {
        // The seek is made from inside the start callback, so it lands after the first frame has
        // been queued.
        player.seekTo(500);
        super.onPlaybackStarted();
      }
    };
    player.setListener(listener);
    player.play(STEREO.getPath());
    assertTrue(listener.stopped.await(5, TimeUnit.SECONDS));
    // The first frame, then the second half: some chunks, fewer than the whole song's.
    assertFalse(listener.queue.isEmpty());
    // Fewer chunks than the whole song yields shows the skipped part never reached the queue.
    assertTrue(listener.queue.size() < firstChannel(STEREO.getPath()).length / 2048);
  }

  @Test
  public void aQueueThatNobodyDrainsLosesItsOldestChunksAndTheSongPlaysOn() throws Exception {
    Listener listener = new Listener() {
      @Override
      public void onPlaybackStarted() {
        // offer answers false once the queue is at capacity, so this loop fills it with silent
        // chunks; it relies on the queue being bounded.
        while (queue.offer(new byte[2048])) {
          // Full already, as when the stream does not take the music.
        }
        super.onPlaybackStarted();
      }
    };
    BackgroundMusicPlayer player = new BackgroundMusicPlayer();
    player.setListener(listener);
    player.play(STEREO.getPath());
    assertTrue(listener.stopped.await(5, TimeUnit.SECONDS));
    // The error latch is still at 1, so a full queue is not reported as an error.
    assertEquals(1, listener.error.getCount());
    byte[] left = firstChannel(STEREO.getPath());
    byte[] last = new byte[2048];
    System.arraycopy(left, (left.length / 2048 - 1) * 2048, last, 0, 2048);
    List<byte[]> chunks = new ArrayList<>(listener.queue);
    // The newest entry is the song's last whole chunk, so the player made room by dropping old
    // entries rather than refusing new ones.
    assertArrayEquals(last, chunks.get(chunks.size() - 1));
  }

  @Test
  public void aSoundEffectPlaysFromItsRawResource() throws Exception {
    // As the DJ screen does: the raw resource is copied to a file, which is played.
    Context context = RuntimeEnvironment.getApplication();
    // The player takes a path, so the resource is first copied to a file in the app's files
    // directory.
    File file = new File(context.getFilesDir(), "bounce.mp3");
    try (InputStream in = context.getResources().openRawResource(BOUNCE);
         FileOutputStream out = new FileOutputStream(file)) {
      in.transferTo(out);
    }
    BackgroundMusicPlayer player = new BackgroundMusicPlayer();
    Listener listener = new Listener();
    player.setListener(listener);
    player.play(file.getPath());
    assertTrue(listener.started.await(5, TimeUnit.SECONDS));
    assertTrue(listener.stopped.await(5, TimeUnit.SECONDS));
    assertFalse(listener.queue.isEmpty());
    int level = 0;
    for (byte[] chunk : listener.queue) {
      level = Math.max(level, maxLevel(chunk));
    }
    // The peak over all chunks must exceed 4000, so the effect decoded to audible samples rather
    // than silence.
    assertTrue(level > 4000);
    // Also pins the shader id to the resource id that follows BOUNCE.
    assertEquals(BOUNCE + 1, ShaderResources.ShaderIds.box_blur_fragment_shader);
  }

  @Test
  public void aSecondPlayEndsTheFirstSession() throws Exception {
    final BackgroundMusicPlayer player = new BackgroundMusicPlayer();
    Listener listener = new Listener() {
      @Override
      public void onPlaybackStarted() {
        // Paused, the session waits in 50 ms steps of a clock that the test does not advance.
        player.setPaused(true);
        super.onPlaybackStarted();
      }
    };
    player.setListener(listener);
    player.play(STEREO.getPath());
    assertTrue(listener.started.await(5, TimeUnit.SECONDS));
    // Reads the private workerThread and audioTrack fields so the first session can be inspected
    // after the second play.
    HandlerThread firstThread = PublishTest.field(player, "workerThread");
    AudioTrack firstTrack = PublishTest.field(player, "audioTrack");

    player.play(STEREO.getPath());
    // When the second play returns, the first worker thread has already ended and the first track
    // reports STATE_UNINITIALIZED, so play ends the old session before it returns.
    assertFalse(firstThread.isAlive());
    assertEquals(AudioTrack.STATE_UNINITIALIZED, firstTrack.getState());
    // Ends the second session, which would otherwise stay paused.
    player.stop();
  }

  @Test
  public void anUnreadableFileIsReportedAsAnError() throws Exception {
    BackgroundMusicPlayer player = new BackgroundMusicPlayer();
    Listener listener = new Listener();
    player.setListener(listener);
    player.play(new File(STEREO.getParentFile(), "missing.mp3").getPath());
    // A missing file is reported through onPlaybackError rather than thrown from play.
    assertTrue(listener.error.await(5, TimeUnit.SECONDS));
  }

  /**
   * Decodes the file through MPG123 and keeps every getNumChannels()-th sample starting at index
   * 0, writing the low byte and then the high byte; for example 0x1234 becomes 0x34, 0x12.
   */
  private static byte[] firstChannel(String path) {
    MPG123 decoder = new MPG123(path);
    short[] pcm = new short[5000];
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int count;
    // readFrame answers how many samples it filled, and a count of 0 or less ends the loop.
    while ((count = decoder.readFrame(pcm)) > 0) {
      for (int i = 0; i < count; i += decoder.getNumChannels()) {
        out.write(pcm[i] & 0xff);
        out.write((pcm[i] >> 8) & 0xff);
      }
    }
    decoder.close();
    return out.toByteArray();
  }

  private static int maxLevel(byte[] chunk) {
    int max = 0;
    // Rebuilds each signed sample from its little-endian pair, and the i + 1 bound skips an odd
    // last byte; for example 0x00, 0x80 gives -32768, whose magnitude is 32768.
    for (int i = 0; i + 1 < chunk.length; i += 2) {
      max = Math.max(max, Math.abs((short) ((chunk[i] & 0xff) | (chunk[i + 1] << 8))));
    }
    return max;
  }
}
