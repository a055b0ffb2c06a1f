/*
 * Sends PCM through peers to the room's media server and checks what reaches the viewer's
 * AudioTrack. The Robolectric decoder for audio/opus copies its input unchanged. Every AudioTrack
 * write is read back as native-order shorts and queued in played, so samples can be compared
 * exactly. speakUntil feeds each speaker one chunk per round under a shared, advancing timestamp
 * and returns the first played chunk that passes its predicate. The test first hears the DJ's tone
 * alone, then signs in a guest and checks the mixed result.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixtefen.android.talktalk.media.av.packet.ShadowPcmAudioTrack;
import com.ixtefen.android.talktalk.ui.PcShowActivity_;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;

/** A room opened from a link plays what its speakers send to the room's media server, mixed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPcmAudioTrack.class)
public class RoomSoundTest {
    /** 20 ms at 48 kHz. */
    private static final int CHUNK = 960;

    /**
     * A blocking queue, so speakUntil can wait up to 20 ms per round for the next written chunk.
     */
    private final BlockingQueue<short[]> played = new LinkedBlockingQueue<>();
    private RoomHarness harness;
    private Peer guest;
    /**
     * Shared across all speakers and calls. It advances by 20 per round, so every packet in a
     * round carries the same value and no two rounds reuse one.
     */
    private int timestamp = 1000;

    @Before
    public void setUp() throws Exception {
        harness = RoomHarness.start();
        harness.bindableService();
        // The decoder stand-in: what it is given is already 16-bit PCM.
        ShadowMediaCodec.addDecoder("audio/opus",
                new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> {
            // Each sample is two bytes; an odd trailing byte would be dropped.
            short[] samples = new short[bytes.length / 2];
            ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asShortBuffer().get(samples);
            played.add(samples);
        });
    }

    @After
    public void tearDown() throws Exception {
        if (guest != null) {
            guest.close();
        }
        harness.stop();
    }

    /** Each speaker sends its next 20 ms (timestamp, then samples) until the viewer's track plays a chunk that passes. */
    private short[] speakUntil(Predicate<short[]> heard, Peer[] speakers, short[]... voices) throws Exception {
        // After 10 s of rounds the method gives up and returns null, which the caller's assertions
        // catch.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (int i = 0; i < speakers.length; i++) {
                // Packet layout is a 4-byte timestamp followed by the samples, 4 + 960 * 2 = 1924
                // bytes. putInt runs before order(), so the timestamp is big-endian and only the
                // samples are native order.
                ByteBuffer packet = ByteBuffer.allocate(4 + CHUNK * 2).putInt(timestamp).order(ByteOrder.nativeOrder());
                // asShortBuffer starts at the buffer's position, byte 4, so the samples follow the
                // timestamp. voices[i] must not hold more than CHUNK samples.
                packet.asShortBuffer().put(voices[i]);
                speakers[i].speak(packet.array(), timestamp);
            }
            timestamp += 20;
            PluginHarness.idle(); // a new speaker's decoder is announced on the plugin bus
            // Waits at most one chunk's 20 ms before the next round. A chunk that fails the
            // predicate is discarded.
            short[] out = played.poll(20, TimeUnit.MILLISECONDS);
            if (out != null && heard.test(out)) {
                return out;
            }
        }
        return null;
    }

    @Test
    public void theDjsToneAndThenAGuestsVoiceMixedInPlayOnTheViewersTrack() throws Exception {
        ActivityController<PcShowActivity_> controller =
                Robolectric.buildActivity(PcShowActivity_.class, RoomHarness.followLink(harness.room)).setup();
        PcShowActivity_ screen = controller.get();
        assertTrue(RoomHarness.await(() -> screen.streamBinder != null && screen.streamBinder.isMediaRunning()));

        // The DJ's tone: a 480 Hz square wave between 1000 and -1000.
        short[] tone = new short[CHUNK];
        short[] mix = new short[CHUNK];
        for (int i = 0; i < CHUNK; i++) {
            // Indices 0 to 49 of each 100 give 1000 and 50 to 99 give -1000, repeated over all 960
            // samples.
            tone[i] = (short) (i % 100 < 50 ? 1000 : -1000);
            // Beside a steady 2000: same signs blend softly (1000 gives 2938), opposite ones add.
            mix[i] = (short) (tone[i] > 0 ? 2938 : 1000);
        }
        Peer[] dj = {harness.djClient};
        // The first chunk of any kind is taken, so the DJ alone must pass through unchanged to
        // equal the tone.
        short[] alone = speakUntil(out -> true, dj, tone);
        assertNotNull(alone);
        assertArrayEquals(tone, alone);

        // A guest speaks too: the DJ, heard first, keeps the clock and the guest is mixed in.
        harness.hosts.data.addAccount("sign-in-guest", 9, "guest", 0);
        // The guest's account, id 9, is added to the data host just before signing in with its
        // key.
        guest = Peer.signIn(harness.hosts, "sign-in-guest");
        guest.join(harness.hosts, harness.room);
        short[] hum = new short[CHUNK];
        Arrays.fill(hum, (short) 2000);
        // Speakers and voices pair by index, so the guest sends hum and the DJ sends tone. Chunks
        // still equal to the bare tone are skipped until the guest is mixed in.
        short[] mixed = speakUntil(out -> !Arrays.equals(tone, out), new Peer[] {guest, harness.djClient}, hum, tone);
        assertArrayEquals(mix, mixed);
        RoomHarness.close(controller);
    }
}
