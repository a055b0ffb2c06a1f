/*
 * Drives a viewer's sound and picture for one room. start opens the audio session and the voice
 * receiver on the media server and creates a callback thread. onBroadcastState then starts,
 * replaces or stops the VideoSession to follow the room's broadcaster, and a state that arrives
 * before start is kept and replayed at the end of start. State changes are serialized by
 * synchronized methods; the video player's handler and the renderer are volatile because the main
 * and callback threads write or read them outside those locks. stop undoes start, after which
 * start may be called again.
 */
package com.ixtefen.android.talktalk.media.av;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.media.av.frame.CastServer;
import com.ixtefen.android.talktalk.media.av.packet.AudioSession;
import com.ixtefen.android.talktalk.media.av.packet.VoiceStreamReceiver;
import com.ixtefen.android.talktalk.media.av.video.VideoRenderer;
import com.ixtefen.android.talktalk.media.av.video.VideoSession;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastInfo;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastState;

/**
 * A viewer's media: the video of the room's broadcaster (a VideoSession on the cast server) and
 * the room's sound (an AudioSession fed from the media TCP server), kept in step by relaying the
 * audio clock to the video player. Handler protocol: players report their handler (video arg1 1,
 * audio arg1 0), audio reports chunk timestamps (arg1 2, relayed to the video player), the
 * renderer goes to the video player with arg1 4.
 */
public class AvEngine {
    /**
     * The viewer's id, given to the voice receiver.
     */
    private final int userId;
    /**
     * Runs on the main looper. A video player that reports its handler here (arg1 1) is sent the
     * current renderer at once.
     */
    private final Handler mainHandler;
    private HandlerThread callbackThread;
    private Handler callbackHandler;
    /**
     * Null until a video player reports its handler, and reset by stopVideo. Renderer messages
     * sent while it is null are dropped.
     */
    private volatile Handler videoHandler;
    private VideoSession videoSession;
    /**
     * -1 means no video session. It is also the value for a state without a broadcaster, so such a
     * state while nothing plays returns early.
     */
    private int videoUserId = -1;
    private AudioSession audioSession;
    private VoiceStreamReceiver voiceReceiver;
    private CastServer castServer;
    private int channelId;
    private int subChannelId;
    private String udpToken;
    /**
     * The last state received, kept even before start so that start can apply it.
     */
    private VideoBroadcastState broadcastState;
    private volatile VideoRenderer renderer;
    private volatile boolean videoEnabled = true;
    /**
     * Pairs start and stop: a second start without a stop, or a stop without a start, does
     * nothing.
     */
    private boolean started;

    public AvEngine(int userId) {
        this.userId = userId;
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1) {
                    videoHandler = (Handler) msg.obj;
                    // A renderer set before the player existed is delivered here, so it is not
                    // lost.
                    sendRenderer();
                }
            }
        };
    }

    /**
     * chanIp/chanPort name the channel server; the voice comes from the media server at
     * tcpIp:tcpPort and the video from the cast server at videoIp:videoPort (plain login), both
     * identified by udpToken.
     */
    public synchronized void start(int channelId, int subChannelId, String chanIp, int chanPort,
            int tcpIp, int tcpPort, int videoIp, int videoPort, String udpToken) {
        // The arguments of a repeated start are ignored; stop must come first to change rooms.
        if (started) {
            return;
        }
        Logger.info("av engine: start %d/%d user %d", channelId, subChannelId, userId);
        this.channelId = channelId;
        this.subChannelId = subChannelId;
        this.udpToken = udpToken;
        // Kept for the video sessions created later. The voice receiver gets a CastServer of its
        // own for the media TCP server.
        castServer = new CastServer(videoIp, videoPort, false);
        callbackThread = new HandlerThread("av_callback");
        // The thread is started before getLooper, which waits until the thread's looper is ready.
        callbackThread.start();
        callbackHandler = new Handler(callbackThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A handler reported here replaces the video handler, but no renderer is sent from
                // this branch.
                if (msg.arg1 == 1) {
                    videoHandler = (Handler) msg.obj;
                } else if (msg.arg1 == 2) {
                    Handler video = videoHandler;
                    if (video != null) {
                        Message sync = Message.obtain();
                        sync.arg1 = 2;
                        sync.obj = msg.obj;
                        video.sendMessage(sync);
                    }
                }
            }
        };
        // The audio session reports to callbackHandler, so its timestamps reach the relay above.
        audioSession = new AudioSession(callbackHandler);
        audioSession.start();
        voiceReceiver = new VoiceStreamReceiver(new CastServer(tcpIp, tcpPort, false), userId,
                udpToken, audioSession);
        // Audio starts before the voice receiver, so the session is already running when the first
        // voice data can arrive.
        voiceReceiver.start();
        started = true;
        // Replays a state received before start, which can start the video at once.
        if (broadcastState != null) {
            onBroadcastState(broadcastState);
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** Follows the room's broadcaster: a new one gets a new video session, none stops it. */
    public synchronized void onBroadcastState(VideoBroadcastState state) {
        // Stored even before start. A null state therefore clears what start would replay, but it
        // leaves a running video alone.
        broadcastState = state;
        if (!started || state == null) {
            return;
        }
        // Only the first broadcaster entry is followed. A null or empty list means no broadcaster,
        // which gives user -1.
        VideoBroadcastInfo info = state.Info == null || state.Info.isEmpty() ? null
                : state.Info.get(0);
        int user = info == null || info.UserId == null ? -1 : info.UserId;
        // A repeated state for the broadcaster already playing, say UserId 42 while 42 plays,
        // restarts nothing.
        if (user == videoUserId) {
            return;
        }
        // The old session always stops before a new one starts. A broadcaster without SyncInfo
        // leaves video stopped with videoUserId -1, so the next state for that user tries again.
        stopVideo();
        if (info != null && info.SyncInfo != null) {
            videoUserId = user;
            videoSession = new VideoSession(channelId, subChannelId, castServer, mainHandler,
                    callbackHandler, user, info, udpToken, user);
            videoSession.start();
        }
    }

    private void stopVideo() {
        if (videoSession != null) {
            videoSession.stop();
            videoSession = null;
        }
        // Cleared so that renderer messages wait until the new player reports its own handler.
        videoHandler = null;
        videoUserId = -1;
    }

    /**
     * Not synchronized. Without a player yet, the renderer is only stored and is sent when the
     * player reports to the main handler.
     */
    public void setRenderer(VideoRenderer renderer) {
        this.renderer = renderer;
        sendRenderer();
    }

    /** Disabled video keeps decoding but renders nowhere. */
    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        sendRenderer();
    }

    private void sendRenderer() {
        Handler video = videoHandler;
        if (video != null) {
            Message msg = Message.obtain();
            msg.arg1 = 4;
            // Disabling sends arg1 4 with null. Enabling again sends the stored renderer once
            // more.
            msg.obj = videoEnabled ? renderer : null;
            video.sendMessage(msg);
        }
    }

    /** 0 (or less) mutes the sound, any other value plays it. */
    public synchronized void setVolume(int value) {
        // Before start or after stop there is no audio session, and the value is not kept for a
        // later start. For example, setVolume(0) before start leaves the new session unmuted.
        if (audioSession != null) {
            audioSession.setMuted(value <= 0);
        }
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        // Video stops first, then the voice receiver stops feeding audio, then audio stops, and
        // the callback thread ends last. quitSafely still handles messages already due.
        stopVideo();
        voiceReceiver.shutdown();
        voiceReceiver = null;
        audioSession.stop();
        audioSession = null;
        callbackThread.quitSafely();
        callbackThread = null;
        callbackHandler = null;
        // Forgotten so that a later start does not replay this room's broadcaster.
        broadcastState = null;
        started = false;
    }
}
