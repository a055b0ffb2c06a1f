/*
 * Runs a looper thread that takes decoded frames from a VideoDecodeThread and hands them to a
 * VideoRenderer, pacing them against an audio clock when a sync offset is known for the chosen
 * user. On start it sends its Handler (arg1 1) to the main and callback handlers, which later send
 * back the renderer (arg1 4) and clock times (arg1 2). One self-reposting task does all the work
 * on this thread, so its state is touched from one thread only. Event-bus events mark when video
 * data starts and when it has been absent for about 200 idle polls.
 */
package com.ixtefen.android.talktalk.media.av.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastInfo;
import com.common.log.Logger;

import java.util.HashMap;
import java.util.concurrent.PriorityBlockingQueue;

public class VideoPlayerThread extends Thread {

    private VideoDecodeThread frameSource;

    private VideoRenderer renderer;

    private Handler handler;

    private Handler mainHandler;

    private Handler callbackHandler;

    private Runnable renderTask;

    /**
     * Audio clock time from arg1 2 messages, compared with frame timestamps shifted by syncOffset.
     */
    private long syncTime;

    /**
     * Timestamp of the last frame rendered, including frames rendered during catch-up; older
     * frames are dropped.
     */
    private long lastFrameTime;

    private boolean paused;

    private int syncSourceId;

    private boolean syncEnabled;

    private long syncOffset;

    /**
     * Per-user sync differences. Only the broadcaster's entry from the constructor is added, so
     * syncing turns on only if that user is syncSourceId.
     */
    private HashMap<Integer, Long> syncDiffs;

    private EventBusHelper eventDispatcher;

    /**
     * Consecutive polls that found no frame. It is reset when a frame arrives and stops growing at
     * 200.
     */
    private int idleCount;

    /**
     * Set to 1 after the start event and to 0 after the end event, so each event goes out once per
     * change.
     */
    private int statusSent;

    public VideoPlayerThread(Handler mainHandler, Handler callbackHandler,
                             PriorityBlockingQueue<RawFrame> frameQueue, int syncUserId,
                             VideoBroadcastInfo info) {
        this.mainHandler = mainHandler;
        this.callbackHandler = callbackHandler;
        renderer = null;
        frameSource = new VideoDecodeThread(frameQueue, info);
        lastFrameTime = -1;
        // -1: no audio clock yet, so frames are rendered as they arrive until audio reports one.
        syncTime = -1;
        paused = false;
        syncSourceId = syncUserId;
        syncDiffs = new HashMap<Integer, Long>();
        syncEnabled = false;

        syncDiffs.put(info.UserId, info.SyncInfo.SyncDiff64);

        eventDispatcher = PluginManager.getInstance().getEventBus();
    }

    @Override
    public void run() {
        resetSource();

        // If the decoder could not be set up, the source is released and the thread ends before
        // any handler is sent out.
        if (frameSource == null || !frameSource.isDecoderReady()) {
            stopSource();
            return;
        }

        frameSource.start();

        Looper.prepare();

        // Created after Looper.prepare, so it binds to this thread's looper. arg1 2 carries a Long
        // clock time, 4 a VideoRenderer and 6 an idle count in arg2; other values are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 2) {
                    syncTime = (Long) msg.obj;
                } else if (msg.arg1 == 4) {
                    renderer = (VideoRenderer) msg.obj;
                    Logger.logFormatted("video player - received renderer =  %s", renderer);
                } else if (msg.arg1 == 6) {
                    idleCount = msg.arg2;
                }
            }
        };

        // send handler to the main handler
        Message msg = new Message();
        msg.arg1 = 1;
        msg.obj = handler;
        if (mainHandler.getLooper().getThread().isAlive()) {
            mainHandler.sendMessage(msg);
        }

        // send handler to the callback handler
        msg = new Message();
        msg.arg1 = 1;
        msg.obj = handler;
        callbackHandler.sendMessage(msg);

        idleCount = 0;
        statusSent = 0;

        renderTask = new Runnable() {
            @Override
            public void run() {
                // Delay before the next run, set by each branch. It stays 0 after the out-of-order
                // skip, so the task runs again at once.
                int interval = 0;
                try {
                    VideoFrame frame = frameSource.peekFrame();

                    if (frame != null) {

                        if (statusSent == 0) {
                            // receiving video data.
                            eventDispatcher.post(VideoStatusEvents.createStatusEvent(true));
                            statusSent = 1;
                        }

                        if (idleCount > 0) {
                            idleCount = 0;
                            Message msg = new Message();
                            msg.arg1 = 6;
                            msg.arg2 = idleCount;
                            handler.sendMessage(msg);
                        }

                        // A frame older than the last rendered one is polled away, together with
                        // anything queued ahead of it.
                        if (frame.getTimestamp() < lastFrameTime) {
                            // skip out-of-order frames
                            VideoFrame polled;
                            do {
                                polled = frameSource.pollFrame();
                                if (polled == null)
                                    return;
                            } while (polled.getTimestamp() != frame.getTimestamp());
                            return;
                        }

                        // Syncing turns on once, the first time syncSourceId (not -1) has an
                        // entry, and that difference stays syncOffset from then on.
                        if (!syncEnabled && syncSourceId != -1
                                && syncDiffs.get(syncSourceId) != null) {
                            syncEnabled = true;
                            syncOffset = syncDiffs.get(syncSourceId);
                        }

                        // Without sync, an audio clock or a previous frame, the head frame is
                        // rendered at once and the next run follows after 1 ms.
                        if (!syncEnabled || syncTime == -1 || lastFrameTime == -1) {
                            if (renderer != null) {
                                renderer.renderFrame(frame);
                            }
                            lastFrameTime = frame.getTimestamp();
                            // drop frames up to the rendered one
                            VideoFrame polled;
                            do {
                                polled = frameSource.pollFrame();
                            } while (polled != null && polled.getTimestamp() != frame.getTimestamp());
                            interval = 1;
                            return;
                        }

                        // diff is how far the audio clock, less the offset, is ahead of the last
                        // frame. E.g. syncTime 5000, lastFrameTime 4500 and syncOffset 200 give
                        // 300, so frames are rendered in a burst; lastFrameTime 5100 gives -300,
                        // so the task waits 300 ms. Within ±100 or beyond ±2000 the head frame is
                        // simply rendered.
                        int diff = (int) (syncTime - lastFrameTime - syncOffset);
                        if (Math.abs(diff) > 100 && Math.abs(diff) <= 2000) {
                            if (diff >= 0) {
                                // catching up
                                do {
                                    // Renders queued frames in order until the next one would
                                    // reach the audio clock or the queue runs dry.
                                    frame = frameSource.pollFrame();
                                    if (frame == null
                                            || frame.getTimestamp() + syncOffset >= syncTime) {
                                        interval = 1;
                                        return;
                                    }
                                    if (renderer != null) {
                                        renderer.renderFrame(frame);
                                    }
                                    lastFrameTime = frame.getTimestamp();
                                } while (true);
                            }
                            // wait for more
                            interval = -diff;
                            return;
                        }

                        if (renderer != null) {
                            renderer.renderFrame(frame);
                        }
                        lastFrameTime = frame.getTimestamp();
                        // drop frames up to the rendered one
                        VideoFrame polled;
                        do {
                            polled = frameSource.pollFrame();
                        } while (polled != null && polled.getTimestamp() != frame.getTimestamp());
                        interval = 1;
                        return;
                    } else {
                        interval = 40;
                        // With 40 ms between empty polls, 200 of them is roughly 8 seconds without
                        // frames before the end event.
                        if (idleCount >= 200) {
                            if (statusSent == 1) {
                                // video data end.
                                eventDispatcher.post(VideoStatusEvents
                                        .createStatusEvent(false));
                                statusSent = 0;
                            }
                        } else {
                            idleCount++;
                            Message msg = new Message();
                            msg.arg1 = 6;
                            msg.arg2 = idleCount;
                            handler.sendMessage(msg);
                        }
                    }
                } finally {
                    // Thread.interrupted clears the flag as it reads it; once the flag is set, the
                    // task stops rescheduling itself.
                    if (!Thread.interrupted()) {
                        handler.postDelayed(this, interval);
                    }
                }
            }
        };

        // Blocks here until interrupt quits the looper.
        handler.post(renderTask);
        Looper.loop();
    }

    @Override
    public void interrupt() {
        // handler is null if run never got past its setup; then only the source is stopped.
        if (handler != null) {
            if (renderTask != null) {
                handler.removeCallbacks(renderTask);
            }
            Looper looper = handler.getLooper();
            looper.quit();
        }
        stopSource();
        // Interrupted last, once the looper has quit: a wait that the interrupt wakes (under
        // Robolectric it interrupts again, running this on the player thread) finds it done.
        super.interrupt();
    }

    private void resetSource() {
        if (frameSource != null) {
            frameSource.reset();
        }
    }

    private void stopSource() {
        if (frameSource != null) {
            frameSource.interrupt();
            frameSource.release();
        }
    }

    /**
     * Builds and reads the VideoDataStatusEvent posted on the event bus, whose data is true for
     * start and false for end.
     */
    public static class VideoStatusEvents {
        public static EventParams createStatusEvent(boolean isStart) {
            EventParams ep = new EventParams("VideoDataStatusEvent");
            ep.put("data", isStart);
            return ep;
        }

        public static boolean parseStatus(EventParams ep) {
            Boolean status = (Boolean) ep.getObject("data");
            return status;
        }
    }

}
