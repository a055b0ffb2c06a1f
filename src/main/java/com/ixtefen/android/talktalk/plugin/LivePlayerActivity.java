/*
 * Plays a live stream for a viewer. The activity binds WatchStreamingService, starts a watch
 * session once connected, and drives LivePlayerController through the lifecycle: onStart begins
 * playback, onResume and onPause resume and pause it, onStop stops it, and onDestroy releases it.
 * initViews must run before onResume, because the pager adapter it creates is used there without a
 * check. The overlay switches between loading, player and cover states in response to player
 * connect events and chat-room commands. A two-minute timer turns a pause tip into the cover, and
 * phone-call events from the plugin event bus mute and unmute the player.
 */
package com.ixtefen.android.talktalk.plugin;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.gift.ComboEntry;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.ScoreEntry;
import com.ixtefen.android.talktalk.plugin.service.PhoneCallReceiver;
import com.ixtefen.android.talktalk.plugin.service.StreamingService;
import com.ixtefen.android.talktalk.plugin.service.WatchStreamingService;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.widget.FollowCardView;
import com.ixtefen.android.talktalk.widget.MobileStreamLayout;
import com.ixtefen.android.talktalk.widget.OfflineView;
import com.ixtefen.android.talktalk.widget.TTKeyboardAwareLayout;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlayerActivity extends BaseActivity implements ServiceConnection, WatchStreamingService.SessionStopListener {
    protected ViewPager pager;
    protected FollowCardView coverView;
    protected OfflineView loadingView;
    protected ImageView avatarImage;
    protected TXCloudVideoView videoView;
    protected LivePlayerController playerController = new LivePlayerController();
    protected String iconUrl;
    protected TTKeyboardAwareLayout keyboardLayout;
    protected StreamPagerAdapter pagerAdapter;
    protected String rtmpUrl;
    protected int channelId;
    protected boolean startPaused;
    protected boolean showKeyboard;
    protected boolean showFollowButton;
    protected String singerName;
    protected int videoWidth, videoHeight;
    protected boolean muted;
    protected String streamKey;
    protected int streamType;
    /**
     * Key returned by the binder's startSession. It is compared with the binder's current key to
     * tell whether this activity still owns the running session.
     */
    private String sessionKey;
    protected int userId;
    protected int roomId;
    protected String roomName;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected, so every use is
     * null-checked.
     */
    private WatchStreamingService.ServiceBinder streamBinder;

    /**
     * Registered in onCreate and unregistered in onDestroy. It maps the boolean carried by each
     * phone-call event straight to the player's mute state.
     */
    EventReceiver phoneCallReceiver = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams intent) {
            switch (intent.getName()) {

                case "PhoneCallEvent":
                    setMuted(PhoneCallReceiver.PhoneCallEvents.extractData(intent));
                    break;
                default:
                    //do nothing
            }
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction("PhoneCallEvent");
            return filter;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the stream plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PluginManager.getInstance().getEventBus().register(phoneCallReceiver);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21+ the layout extends under a transparent status bar. initViews then pads
            // the pager and offsets the avatar by the status-bar height to make up for it.
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Binding is asynchronous, so the watch session starts only later, in onServiceConnected.
        bindService(createServiceIntent(), this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reads the room, user, stream and icon fields at call time, so they must already be set when
     * onCreate binds and when onResume restarts a session.
     */
    private Intent createServiceIntent() {
        return WatchStreamingService.createIntentWithEndpoint(this, roomId, userId, streamKey,streamType, iconUrl);
    }

    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            KeyboardResizer.attach(this);
            UiUtils.addStatusBarPadding(this, pager);
            UiUtils.addStatusBarTopMargin(this, avatarImage);
        }
        // Landscape video is scaled to full screen width with its aspect ratio kept and placed 120
        // dp from the top. For example, 1280x720 on a 1080 px wide screen gives 720/1280*1080 =
        // 607 px high. Portrait video keeps the view's layout size.
        if (this.videoWidth > this.videoHeight) {
            int screenWidth = DisplayMetricsUtil.getScreenWidth();
            int screenHeight = (int) ((float) this.videoHeight / this.videoWidth * screenWidth);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            params.topMargin = DisplayMetricsUtil.dpToPx(120);
            videoView.setLayoutParams(params);
        }
        playerController.initPlayer(videoView, new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int evt, Bundle param) {
                // Only a successful connection swaps the loading view for the video; other events
                // are ignored.
                if (evt == TXLiveConstants.PLAY_EVT_CONNECT_SUCC) {
                    showPlayer();
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        videoView.disableLog(true);
        pagerAdapter = new StreamPagerAdapter(this, false, channelId, keyboardLayout, coverView, null);
        pagerAdapter.setChatRoomCommandListener(pagerListener);
        pager.setAdapter(pagerAdapter);
        // Opens on the second page (index 1).
        pager.setCurrentItem(1);
        pager.addOnPageChangeListener(pagerAdapter);
        pagerAdapter.setRoomId(roomName);
        pagerAdapter.setStreamer(false, showFollowButton);
        // A paused start releases the adapter's resources right away.
        if (startPaused) {
            pagerAdapter.releaseResources();
        }
        coverView.setIcon(this.iconUrl);
        coverView.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingView.setIcon(this.iconUrl);
        // From API 23 only phone-state and storage are checked. If either is missing, all five
        // permissions are requested under code 1003 and handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean phoneState = hasPermission( Manifest.permission.READ_PHONE_STATE);
            boolean storage = hasPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (phoneState && storage) {
                onPermissionsGranted();
            } else {
                String[] permissions = new String[]{
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                requestPermissions(permissions, 1003);
            }
        } else {
            onPermissionsGranted();
        }
        pagerAdapter.setChatEnable(showKeyboard);
        // Banner and combo calls forward to the bound service. While unbound, the getters return
        // null and combo changes are dropped.
        pagerAdapter.setBannerCallback(new MobileStreamLayout.BannerNotificationCallback() {
            @Override
            public ScoreEntry getBanner() {
                    return streamBinder == null ? null : streamBinder.getBanner();
            }

            @Override
            public ScoreEntry getNextBanner() {
                return streamBinder == null ? null : streamBinder.getNextBanner();
            }

            @Override
            public void addGiftCombo(ComboEntry combo) {
                if (streamBinder != null)
                    streamBinder.addGiftCombo(combo);
            }

            @Override
            public void removeGiftCombo(ComboEntry combo) {
                if (streamBinder != null)
                    streamBinder.removeGiftCombo(combo);
            }
        });
    }

    private boolean hasPermission(String readPhoneState) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this, readPhoneState) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (streamBinder != null)
            streamBinder.showNotification();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1003) {
            // An empty permissions array means the request was interrupted, and it is treated like
            // a denial.
            if (permissions.length == 0) {
                UiUtils.showToast(this, getString(R.string.tt_need_device_feature_for_show));
                finish();
            } else {
                // The indexes follow the order of the array requested in initViews. All five must
                // be granted, or the activity closes with a toast.
                boolean blue = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean blueAdmin = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean coarseLocation = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean phoneState = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                boolean storage = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                if (blue && blueAdmin && coarseLocation && phoneState && storage) {
                    onPermissionsGranted();
                } else {
                    UiUtils.showToast(this, getString(R.string.tt_need_device_feature_for_show));
                    finish();
                }
            }
        }
    }

    private void onPermissionsGranted() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binder may now run a different session than the one this activity started, for
        // example after onSessionStopped hid the overlay. In that case a new session is started
        // with a fresh intent and the overlay is shown again.
        if (null != streamBinder && !TextUtils.isEmpty(this.sessionKey) && !this.sessionKey.equals(streamBinder.getSessionKey())) {
            com.common.log.Logger.debug("tencent-player-activity resume recover session %s", this.sessionKey);
            Intent intent = createServiceIntent();
            this.sessionKey = streamBinder.startSession(intent, this);
            pagerAdapter.setVisible(true);
        }
        if (null != streamBinder) {
            streamBinder.stopForegroundService();
        }
        // Runs on every resume, including the first. showPlayer makes the video view visible even
        // before a connect event arrives.
        pagerAdapter.onStart();
        playerController.resumePlayback();
        showPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pagerAdapter.onStop();
        playerController.pausePlayback();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start shows the loading overlay and starts playback from rtmpUrl; the connect event
        // handled in initViews hides the loading view again.
        showLoading();
        com.common.log.Logger.info("play rtmpUrl %s", rtmpUrl);
        playerController.startPlay(rtmpUrl, videoWidth, videoHeight, muted);
    }

    /**
     * Stops this activity's session before unbinding, and does nothing if the service never
     * connected.
     */
    protected void unbindStreamingService() {
        if (streamBinder != null) {
            streamBinder.stopSession(sessionKey);
            unbindService(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginManager.getInstance().getEventBus().unregister(phoneCallReceiver);
        // Drops a pending cover timer so it cannot run after the activity is gone.
        handler.removeCallbacks(showCoverRunnable);
        pagerAdapter.stopRank();
        unbindStreamingService();
        playerController.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopPlayback also detaches the player's listener and view.
        playerController.stopPlayback();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Created on the thread that builds the activity and used only to post the delayed cover
     * runnable.
     */
    Handler handler = new Handler();
    Runnable showCoverRunnable = new Runnable() {
        @Override
        public void run() {
            showCover();
        }
    };

    /**
     * Cover state: hides the video, pager and loading view and shows the follow card, with room
     * info from the service when connected. The singer name falls back to singerName when the
     * service has no DJ info. The avatar falls back to iconUrl when the adapter has no singer or
     * the singer's avatar URL is empty.
     */
    private void showCover() {
        videoView.setVisibility(View.INVISIBLE);
        pager.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        coverView.setVisibility(View.VISIBLE);
        pagerAdapter.resetPanels();
        if (streamBinder != null) {
            coverView.bindRoomInfo(streamBinder.getFollowStatus(), streamBinder.getDjInfo(), streamBinder.getAudienceCount());
        }
        if (streamBinder == null || streamBinder.getDjInfo() == null)
            coverView.setSingerName(this.singerName);
        avatarImage.setVisibility(View.GONE);
        Participant participant = pagerAdapter.getSingerInfo();
        String url;
        if (participant != null) {
            url = participant.avatarUrl;
        } else {
            url = this.iconUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            coverView.setAvatar(url);
        } else {
            coverView.setAvatar(this.iconUrl);
        }
    }

    private void showLoading() {
        videoView.setVisibility(View.INVISIBLE);
        pagerAdapter.setDisableTouch(true);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    private void showPlayer() {
        videoView.setVisibility(View.VISIBLE);
        pagerAdapter.setDisableTouch(false);
        loadingView.hide();
    }

    /**
     * Does nothing while the loading view is already visible. Otherwise it shows the pause tip and
     * schedules the cover 2*60*1000 = 120,000 ms later. Removing the old callback first keeps only
     * one timer pending.
     */
    private void showPauseTip() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLoadingTip(getString(R.string.tt_live_show_pause_tip));
        handler.removeCallbacks(showCoverRunnable);
        handler.postDelayed(showCoverRunnable, 2*60*1000);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the watch service's own type, so this activity must bind only to
        // WatchStreamingService.
        this.streamBinder = (WatchStreamingService.ServiceBinder) service;
        this.sessionKey = streamBinder.startSession(createServiceIntent(), this);
        pagerAdapter.setChannelInfo(streamBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        streamBinder = null;
        // The cast selects the ChannelBinder overload of setChannelInfo for the null argument.
        pagerAdapter.setChannelInfo((StreamingService.ChannelBinder) null);
    }

    /**
     * Maps the phone-call flag directly: true mutes, false unmutes.
     */
    private void setMuted(boolean muted) {
        if (muted) {
            playerController.setMute(true);
        } else {
            playerController.setMute(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 resumes chat in the adapter; other results are ignored.
        if (requestCode == 1002)
            pagerAdapter.onResumeChat();
    }

    public void exitActivity() {
        finish();
    }

    /**
     * Chat-room commands drive the overlay. 10002 shows the pause tip and arms the cover timer,
     * 10003 hides the loading view and cancels that timer, and 10001 shows the cover at once.
     */
    private StreamPagerAdapter.ChatRoomCommandListener pagerListener = new StreamPagerAdapter.ChatRoomCommandListener() {
        @Override
        public void onCommand10002() {
            showPauseTip();
        }

        @Override
        public void onCommand10003() {
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.hide();
            }
            handler.removeCallbacks(showCoverRunnable);
        }

        @Override
        public void onCommand10001() {
            showCover();
        }
    };

    @Override
    public void onSessionStopped(String sessionKey) {
        // Stops of other sessions are ignored. For its own session it hides the overlay and pauses
        // playback, and onResume later starts a replacement session.
        if (sessionKey.equals(this.sessionKey)) {
            pagerAdapter.setVisible(false);
            playerController.pausePlayback();
        }
    }
}
