/*
 * Pairs a receiver that assembles RawFrames from the network with a player thread that decodes and
 * shows them, joined by one shared priority queue.
 */
package com.ixtefen.android.talktalk.media.av.video;

import android.os.Handler;

import com.ixtefen.android.talktalk.media.av.frame.CastServer;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastInfo;

import java.util.concurrent.PriorityBlockingQueue;

public class VideoSession {
    private VideoStreamReceiver receiver;
    private VideoPlayerThread player;

    private PriorityBlockingQueue<RawFrame> frameQueue = new PriorityBlockingQueue<>();

    public VideoSession(int channelId, int sessionId, CastServer server,
                        Handler mainHandler, Handler callbackHandler, int syncUserId,
                        VideoBroadcastInfo viewpoint, String userId, int streamId) {
        receiver = new VideoStreamReceiver(channelId, sessionId, server, frameQueue, userId, streamId);
        player = new VideoPlayerThread(mainHandler, callbackHandler, frameQueue, syncUserId, viewpoint);
    }

    public void start() {
        receiver.start();
        player.start();
    }

    /**
     * Shuts the receiver down before interrupting the player; the shared queue is left as it is.
     */
    public void stop() {
        receiver.shutdown();
        player.interrupt();
    }
}
