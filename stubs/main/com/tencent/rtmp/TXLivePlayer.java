// Stand-in for the Tencent live player SDK (no metadata on any registry). It decodes nothing: it
// checks the URL against the play type and, for a good one, reports connect and play-begin events
// for that URL to the listener on the main looper.
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ITXLivePlayListener listener;
    private boolean started;
    private boolean playing;
    private int session;

    public TXLivePlayer(Context context) {
    }

    /** Config, view, render mode and mute shape decoding and output, which the stand-in has not. */
    public void setConfig(TXLivePlayConfig playConfig) {
    }

    /**
     * Only connect and play-begin events ever reach this listener here, and onNetStatus is never
     * called, unlike the real player, which reports network status at intervals while playing.
     */
    public void setPlayListener(ITXLivePlayListener playListener) {
        listener = playListener;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setMute(boolean mute) {
    }

    /**
     * 0 when playing starts; -1 for an empty URL or one without a host, -2 for a URL that does not
     * fit the type (RTMP: rtmp://; FLV: http(s):// ending in .flv), -3 for an unknown type.
     */
    public int startPlay(final String url, int playType) {
        Uri uri = url == null ? null : Uri.parse(url.trim());
        if (uri == null || uri.getHost() == null || uri.getHost().isEmpty()) {
            return -1;
        }
        String scheme = String.valueOf(uri.getScheme()).toLowerCase();
        if (playType == PLAY_TYPE_LIVE_RTMP) {
            if (!scheme.equals("rtmp")) {
                return -2;
            }
        } else if (playType == PLAY_TYPE_LIVE_FLV) {
            if (!(scheme.equals("http") || scheme.equals("https")) || !String.valueOf(uri.getPath()).endsWith(".flv")) {
                return -2;
            }
        } else {
            return -3;
        }
        stopPlay(false);
        started = true;
        playing = true;
        final int current = ++session;
        report(current, TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected to " + uri.getHost());
        report(current, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "playing " + url);
        return 0;
    }

    private void report(final int forSession, final int event, final String message) {
        mainHandler.post(() -> {
            ITXLivePlayListener l = listener;
            if (l != null && forSession == session && started) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, message);
                l.onPlayEvent(event, param);
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = started;
    }

    /**
     * clearLastFrame is ignored here, whereas the real player clears the last shown frame from its
     * view when it is true.
     */
    public int stopPlay(boolean clearLastFrame) {
        started = false;
        playing = false;
        session++;
        return 0;
    }
}
