/*
 * Carries a "new decoder" notice over the bus. createEvent packs the decoder id and the frame
 * queue into EventParams under NAME, and a receiver rebuilds the typed object with fromEvent. The
 * sender keeps adding frames to the queue it passed.
 */
package com.ixtefen.android.talktalk.media.av.audio;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.media.av.packet.RawFrame;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * "A new speaker's audio arrives": the decoder's id (-1 for the stream that drives the timing)
 * and the queue of that speaker's frames.
 */
public class AudioDecodeEvent {
    /**
     * Receivers tell this event apart from others by this name.
     */
    public static final String NAME = "AUDIOCREATENEWDECODEREVENT";

    private final int decoderId;
    private final PriorityBlockingQueue<RawFrame> packets;

    private AudioDecodeEvent(int decoderId, PriorityBlockingQueue<RawFrame> packets) {
        this.decoderId = decoderId;
        this.packets = packets;
    }

    /**
     * The keys "decoderId" and "packets" must match the ones fromEvent reads.
     */
    public static EventParams createEvent(int decoderId, PriorityBlockingQueue<RawFrame> packets) {
        EventParams event = new EventParams(NAME);
        event.put("decoderId", decoderId);
        event.put("packets", packets);
        return event;
    }

    @SuppressWarnings("unchecked")
    public static AudioDecodeEvent fromEvent(EventParams event) {
        return new AudioDecodeEvent((Integer) event.getObject("decoderId"),
                (PriorityBlockingQueue<RawFrame>) event.getObject("packets"));
    }

    public int getDecoderId() {
        return decoderId;
    }

    public PriorityBlockingQueue<RawFrame> getPackets() {
        return packets;
    }
}
