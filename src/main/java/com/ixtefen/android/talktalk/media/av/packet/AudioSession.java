/*
 * Sorts a room's voice packets by speaker. onVoiceData reads the 4-byte timestamp, finds or
 * creates the speaker's queue, and adds the packet as a one-fragment frame. A new queue is
 * announced on MediaEventBus before its first frame is added. The method is synchronized so the
 * map and the main speaker stay consistent across callers. start and stop run the mixing player's
 * thread.
 */
package com.ixtefen.android.talktalk.media.av.packet;

import android.os.Handler;

import com.ixtefen.android.talktalk.media.MediaEventBus;
import com.ixtefen.android.talktalk.media.av.audio.AudioDecodeEvent;
import com.ixtefen.android.talktalk.protocol.s2c.VoiceData;

import java.util.HashMap;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * A room's sound: each speaker's voice packets go, as frames, to a queue of their own; the first
 * packet of a speaker announces a decoder for that queue to the mixing player. The first speaker
 * heard drives the timing and is registered as -1, the id the mixer takes its timing from.
 */
public class AudioSession {
    private final AudioMixPlayer player;
    /**
     * One queue per speaker id. Entries are never removed while the session lives.
     */
    private final HashMap<Integer, PriorityBlockingQueue<RawFrame>> queues = new HashMap<>();
    /**
     * Null until the first packet arrives, then fixed for the life of the session.
     */
    private Integer mainSpeaker;

    /** callbackHandler receives the player's handler (arg1 0) and chunk timestamps (arg1 2). */
    public AudioSession(Handler callbackHandler) {
        player = new AudioMixPlayer(callbackHandler, -1);
    }

    public void start() {
        player.start();
    }

    /** One voice packet: bytes 0-3 the frame's timestamp in ms (big-endian), then codec data. */
    public synchronized void onVoiceData(VoiceData data) {
        byte[] bytes = data.Packet == null ? null : data.Packet.toByteArray();
        // A null packet, or one under 5 bytes, has no codec data after its stamp and is dropped.
        if (bytes == null || bytes.length < 5) {
            return;
        }
        long timestamp = 0;
        for (int i = 0; i < 4; i++) {
            // Big-endian: bytes 00 00 05 DC give 1,500 ms. The mask stops negative bytes from
            // sign-extending, and the result fits in a long up to 2^32 − 1.
            timestamp = (timestamp << 8) | (bytes[i] & 0xff);
        }
        // A packet without a sender counts as speaker 0.
        int speaker = data.FromId == null ? 0 : data.FromId;
        PriorityBlockingQueue<RawFrame> queue = queues.get(speaker);
        if (queue == null) {
            queue = new PriorityBlockingQueue<>();
            queues.put(speaker, queue);
            if (mainSpeaker == null) {
                mainSpeaker = speaker;
            }
            MediaEventBus.getInstance().post(AudioDecodeEvent.createEvent(
                    speaker == mainSpeaker ? -1 : speaker, queue));
        }
        RawFrame frame = new RawFrame(timestamp);
        frame.setTotalFrags(1);
        frame.setFromId(speaker);
        // The single fragment holds the bytes after the 4-byte stamp; a 64-byte packet gives 60
        // bytes of codec data.
        frame.addFragment(0, bytes, bytes.length - 4, 4);
        queue.add(frame);
    }

    public void setMuted(boolean muted) {
        player.setMuted(muted);
    }

    public void stop() {
        // Only the player is interrupted. The queues and the decoders already announced are not
        // cleared here.
        player.interrupt();
    }
}
