/*
 * Wraps one TXLivePlayer bound to a TXCloudVideoView. initPlayer must be called first, since
 * startPlay, pausePlayback and resumePlayback use the player without a null check. After that,
 * startPlay, pause and resume, stopPlayback and release follow the owning activity's lifecycle.
 */
package com.ixtefen.android.talktalk.plugin;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlayerController {
    private TXCloudVideoView videoView;
    private ITXLivePlayListener playListener;
    private TXLivePlayConfig config;
    private TXLivePlayer player;

    protected void initPlayer(TXCloudVideoView videoView, ITXLivePlayListener playListener) {
        this.videoView = videoView;
        this.config = new TXLivePlayConfig();
        this.playListener = playListener;
        // Auto cache adjustment is enabled with both the minimum and maximum set to 1, so the
        // adjustment range collapses to that single value.
        config.setAutoAdjustCacheTime(true);
        config.setMaxAutoAdjustCacheTime(1);
        config.setMinAutoAdjustCacheTime(1);

        player = new TXLivePlayer(videoView.getContext());
        player.setConfig(config);
        player.setPlayListener(this.playListener);

        player.setPlayerView(this.videoView);
    }

    /**
     * Unmuted streams always fill the screen and play as FLV. Muted ones play as RTMP and fill
     * only when portrait: 720x1280 fills, while 1280x720 or a square frame uses ADJUST_RESOLUTION.
     */
    protected void startPlay(String rtmpUrl, int width, int height, boolean muted) {
        if (!muted){
            player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        } else {
            if (width < height) {
                player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            } else {
                player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            }
        }
        int playerType = !muted ? TXLivePlayer.PLAY_TYPE_LIVE_FLV : TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        player.startPlay(rtmpUrl, playerType);
    }

    protected void pausePlayback() {
        // The isPlaying checks keep pause and resume from being repeated on a player already in
        // that state.
        if (player.isPlaying()) {
            player.pause();
        }
        if (videoView != null) {
            videoView.onPause();
        }
    }

    protected void resumePlayback() {
        if (!player.isPlaying()) {
            player.resume();
        }
        if (videoView != null) {
            videoView.onResume();
        }
    }

    protected void setMute(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }

    void stopPlayback() {
        if (player != null) {
            // Clearing the listener means no further play events reach the activity after a stop.
            player.setPlayListener(null);
            player.stopPlay(true);
            player.setPlayerView(null);
        }
        if (videoView != null)
            videoView.onStop();
    }

    protected void release() {
        if (videoView != null) {
            videoView.onDestroy();
        }
    }
}
