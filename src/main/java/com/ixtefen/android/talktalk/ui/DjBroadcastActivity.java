/*
 * Runs a DJ's live broadcast screen. It builds an RTMP streamer whose encoder settings come from a
 * saved streaming option or a server-supplied config, shows its camera preview, and fetches a
 * publish URL, retrying every 5000 ms after failures or a terminated publish unless the user is
 * exiting. Before going live the user supplies a title and a cover photo; onStartClicked uploads a
 * newly cropped photo first, and startStreamingView then binds DjStreamingService, whose binder
 * supplies room stats, banners and gift combos to the pager adapter. Two BackgroundMusicPlayer
 * instances feed PCM queues into the streamer under audio focus, a Facebook login flow backs an
 * auto-share switch, and streamer stats drive a network-quality announcement and an optional daily
 * log file. initLiveSession creates the streamer, adapter, dialogs and Facebook callback manager
 * that the lifecycle methods and callbacks dereference, so it has to run before them.
 */
package com.ixtefen.android.talktalk.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.music.BackgroundMusicPlayer;
import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.di.ActivityComponent;
import com.ixtefen.android.talktalk.di.ActivityModule;
import com.ixtefen.android.talktalk.di.AppComponent;
import com.ixtefen.android.talktalk.job.DeleteLogsJob;
import com.ixtefen.android.talktalk.job.NotifyLiveShowEndBackupJob;
import com.ixtefen.android.talktalk.job.NotifyLiveShowEndJob;
import com.ixtefen.android.talktalk.job.NotifyLiveShowResumeJob;
import com.ixtefen.android.talktalk.job.UploadFileJob;
import com.ixtefen.android.talktalk.plugin.StreamPagerAdapter;
import com.ixtefen.android.talktalk.plugin.gift.ComboEntry;
import com.ixtefen.android.talktalk.plugin.gift.MobileStreamStats;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.ScoreEntry;
import com.ixtefen.android.talktalk.plugin.gift.SingerSettings;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.network.UrlResponse;
import com.ixtefen.android.talktalk.plugin.service.PhoneCallReceiver;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.task.MuteTask;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.Md5Hasher;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;
import com.ixtefen.android.talktalk.service.DjStreamingService;
import com.ixtefen.android.talktalk.ui.widget.BroadcastTitleLayout;
import com.ixtefen.android.talktalk.ui.widget.CountDownPopup;
import com.ixtefen.android.talktalk.util.ActivityUtils;
import com.ixtefen.android.talktalk.util.ImageCache;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.widget.MobileStreamLayout;
import com.ixtefen.android.talktalk.widget.DjNotificationPopup;
import com.ixtefen.android.talktalk.widget.OfflineView;
import com.ixtefen.android.talktalk.widget.StreamInfoView;
import com.ixtefen.android.talktalk.widget.TTKeyboardAwareLayout;
import com.ixtefen.android.talktalk.widget.UserListView;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;
import com.ixtefen.android.uikit.widget.FacebookShareToast;
import com.ixtefen.android.uikit.widget.StatusBarHelper;
import com.ixtefen.eventbus.PluginFactory;
import com.ixtefen.rtmp_client.BitrateListener;
import com.ixtefen.rtmp_client.EncoderCallback;
import com.ixtefen.rtmp_client.RtmpStreamer;
import com.ixtefen.rtmp_client.StreamConfig;
import com.path.android.jobqueue.JobManager;
import com.common.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class DjBroadcastActivity extends BaseTalkTalkActivity implements ServiceConnection,
        CoverPhotoPicker.CoverPhotoCallback, EncoderCallback, BitrateListener {
    /**
     * Status bar height, computed once when the class loads; the share toast is always placed at
     * this offset plus the current keyboardShift.
     */
    public static final int baseOffset = DisplayMetricsUtil.getStatusBarHeight();
    /**
     * Extra clearance of 10 dp kept between the keyboard and the bottom of keyboardAnchor when
     * working out how far to push the title view up.
     */
    public static final int keyboardMargin = DisplayMetricsUtil.dpToPx(10);

    /**
     * Built in initLiveSession. Its OK button ends the session and then either asks the server to
     * end the show or shows the ended state at once.
     */
    AlertDialog endDialog;

    String streamKey;
    String channelName;
    String sessionId;
    String streamTitle;
    String iconPath;
    boolean isLive;
    String streamUrl;
    /**
     * Server-supplied encoder settings; read only when the saved streaming option is 0, and a null
     * value falls back to fixed defaults there.
     */
    com.ixtefen.android.talktalk.plugin.network.StreamConfig streamSettings;

    /**
     * Set only by stopStreamingSession. Once true, the network receiver and handleRtmpCode stop
     * starting reconnects, back press goes straight to the system, and onDestroy does not stop the
     * session a second time.
     */
    private boolean exiting = false;
    /**
     * Set when a cover is cropped and cleared when its upload job is enqueued, so repeated Start
     * taps do not enqueue the same upload twice; showUploadError sets it again so the next tap
     * retries.
     */
    private boolean photoPending = false;
    /**
     * Cleared by each new crop and set only after onPhotoUploaded receives a non-empty URL, which
     * keeps onStartClicked from uploading the same photo again.
     */
    private boolean photoUploaded = false;
    /**
     * Set right after the first initStreaming call and cleared when the streamer reports a
     * terminated publish (1004); the network receiver uses it to choose between starting a publish
     * and stopping the streamer.
     */
    private boolean streamStarted = false;
    private Uri pendingPhotoUri = null;
    private CoverPhotoPicker settingsHelper;
    /**
     * Highest upload percentage shown so far; updateUploadProgress ignores smaller values.
     */
    private int uploadProgress = 0;
    /**
     * Pixels the title view is currently pushed up for the soft keyboard, 0 while the keyboard is
     * hidden or leaves enough room.
     */
    private int keyboardShift = 0;
    /**
     * True once the current Facebook token is known to hold publish_actions, either from the
     * existing token or a grant in this session; turning sharing off leaves it true, so switching
     * back on needs no new login.
     */
    private boolean facebookShareOn = false;
    /**
     * Set when the URL request answers with status 31; startStreamingView then shows a
     * registration toast instead of going live.
     */
    private boolean needsRegistration = false;
    /**
     * Value last shown in the network-quality announcement, so that updateNetworkQuality redraws
     * only on a change; it is reset to 0 while offline so the next connected update always
     * redraws.
     */
    private int bitrate = 0;
    /**
     * True from the start of a URL fetch in initStreaming until a publish is started from its
     * result; while it is set, a terminated publish does not schedule another fetch.
     */
    private boolean reconnectPending = false;

    private View previewView;
    private CountDownPopup loadingPopup;
    private FacebookShareToast shareToast;
    private CallbackManager facebookCallbacks;
    /**
     * Created and started in onCreate and stopped in onDestroy.
     */
    private LifecycleCallbacks connectionMonitor;
    /**
     * Non-null only between onServiceConnected and unbindStreamingService or a service disconnect;
     * onExitRequested uses its presence to choose between the confirmation dialog and finishing at
     * once.
     */
    private DjStreamingService.StreamingBinder streamingBinder;
    /**
     * Auto-share settings loaded on a background thread in initLiveSession, so any reader may
     * still see null and every use checks for it.
     */
    private SingerSettings profileInfo;
    /**
     * Player for user-chosen music files; its PCM queue is given to the streamer through
     * setVideoQueue, and its focus, pause and seek calls come from the stream controls and
     * audioFocusListener.
     */
    private BackgroundMusicPlayer audioChannel;
    /**
     * Player for raw resources copied to the files directory by copyRawResource; its PCM queue is
     * given to the streamer through setAudioQueue.
     */
    private BackgroundMusicPlayer videoChannel;
    private StreamPagerAdapter pluginController;
    private RtmpStreamer streamer;
    /**
     * The publish URL with its "?token=" query removed. It stays null until a URL arrives and
     * becomes empty on a registration error; startStreamingView refuses to go live while it is
     * empty and passes it to the streaming service.
     */
    private String playbackUrl;
    ActivityComponent component;
    /**
     * Config built in initLiveSession; its description is also written at the head of each newly
     * opened log file.
     */
    private com.ixtefen.rtmp_client.StreamConfig rtmpConfig;
    /**
     * Handed to the adapter as its share listener; it overrides nothing.
     */
    private MobileStreamLayout.ShareToFacebookCallback playerStateCallback = new MobileStreamLayout.ShareToFacebookCallback() {
    };
    /**
     * Muting a participant only enqueues a MuteTask on the job manager in the background; nothing
     * here waits for it.
     */
    private UserListView.MuteListener muteListener = new UserListView.MuteListener() {
        @Override
        public void onMute(Participant participant) {
            eventBus.addJobInBackground(new MuteTask(participant));
        }
    };
    private AudioManager audioManager;

    OfflineView offlineView;

    ViewPager viewPager;

    StreamInfoView headerView;

    FrameLayout videoContainer;

    BroadcastTitleLayout titleView;

    View loadingOverlay;

    TextView statusText;

    CompatLoadingProgressBar progressBar;

    TTKeyboardAwareLayout keyboardLayout;

    EditText inputField;

    View facebookButton;

    ImageButton toolbarButton;

    ImageView coverView;

    View keyboardAnchor;

    @Inject
    SettingsManager session;

    @Inject
    ImageCache imageCache;

    @Inject
    JobManager eventBus;

    /**
     * Reacts to the local network-ready broadcast that initLiveSession registers and onDestroy
     * unregisters.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.ixtefen.android.talktalk.intent.channel.network_is_ready".equals(action)) {
                Logger.debug("resume - reconnecting to streaming server");
                boolean on = intent.getBooleanExtra("is_network_ready", false);
                // Restarts only if no publish is running, a streamer exists and the user is not
                // leaving; the 200 ms delay and empty URL send initStreaming down its fetch path,
                // so a fresh URL is requested.
                if (on && !streamStarted && streamer != null && !exiting) {
                    Logger.debug("resume - onNetworkResumed via monitor !!");
                    initStreaming(200, "");
                } else if (!on && streamer != null && streamStarted) {
                    streamer.stop();
                }
            }
        }
    };
    /**
     * Day-stamped log name: an eight-digit year, month and day in English locale followed by
     * ".txt", fixed when initLiveSession runs.
     */
    private String logFileName;
    /**
     * Opened lazily by the first LogWriteTask in append mode and closed by a task given an empty
     * string.
     */
    private FileOutputStream logStream;

    /**
     * Registered on the plugin event bus in onCreate and unregistered in onDestroy; getFilter
     * lists exactly the three names its switch handles.
     */
    private EventReceiver eventReceiver = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams p) {
            switch (p.getName()) {
                case "EVENT_NOTIFY_FOLLOWER_FINISHED":
                    notifyFollowerDone();
                    break;
                case "EVENT_PUSH_BUTTON_NOT_READY":
                    notifyFollowerNotReady(DjNotificationPopup.NotReadyEvent.getData(p));
                    break;
                case "PhoneCallEvent":
                    postLeaveEvent(PhoneCallReceiver.PhoneCallEvents.extractData(p));
                    break;
                default:
                    break;
            }
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction("EVENT_NOTIFY_FOLLOWER_FINISHED");
            filter.addAction("EVENT_PUSH_BUTTON_NOT_READY");
            filter.addAction("PhoneCallEvent");
            return filter;
        }
    };
    /**
     * Set from the photo picker's activity result. When false, the following onResume skips
     * streamer.resume and the next onPause skips streamer.pause; onPause then resets it to true,
     * so one picker return affects only one resume–pause cycle.
     */
    private boolean cameraOpen = true;
    /**
     * Listener for audio player events.
     */
    private BackgroundMusicPlayer.MusicPlayerListener audioListener = new BackgroundMusicPlayer.MusicPlayerListener() {
        @Override
        public void onPcmQueueReady(BlockingQueue<byte[]> queue) {
            // The queue from audioChannel is wired to the streamer's video queue setter, with
            // video bitrate 11; onMusicPlay and onMusicStop toggle the matching setVideoEnabled
            // flag.
            streamer.setVideoQueue(queue);
            streamer.setVideoBitrate(11);
        }

        @Override
        public void onPlaybackStarted() {
            // Playback start and stop of audioChannel show and hide the guardians panel; errors
            // and periodic updates toggle the online bar.
            pluginController.showGuardians();
        }

        @Override
        public void onPlaybackStopped() {
            pluginController.hideGuardians();
        }

        @Override
        public void onPlaybackError() {
            pluginController.showOnlineBar();
        }

        @Override
        public void onPeriodicUpdate() {
            pluginController.hideOnlineBar();
        }
    };
    /**
     * Listener for video player events.
     */
    private BackgroundMusicPlayer.MusicPlayerListener videoListener = new BackgroundMusicPlayer.MusicPlayerListener() {
        @Override
        public void onPcmQueueReady(BlockingQueue<byte[]> queue) {
            // The queue from videoChannel is wired to the streamer's audio queue setter, with
            // audio bitrate 2; copyRawResource enables that input after starting playback, and
            // onPlaybackStopped below disables it.
            streamer.setAudioQueue(queue);
            streamer.setAudioBitrate(2);
        }

        @Override
        public void onPlaybackStarted() {
            pluginController.showGiftPanel();
        }

        @Override
        public void onPlaybackStopped() {
            streamer.setAudioEnabled(false);
            pluginController.hideGiftPanel();
        }

        @Override
        public void onPlaybackError() {
            // do nothing
        }

        @Override
        public void onPeriodicUpdate() {
            // do nothing
        }
    };
    /**
     * Maps focus changes onto audioChannel only; videoChannel is never paused for focus, and focus
     * codes not listed are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            com.ixtefen.rtmp_client.Logger.log("audio focus state %d", focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Permanent loss calls setPaused(true), while both transient losses below call
                    // setPaused(false).
                    audioChannel.setPaused(true);
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    audioChannel.setPaused(false);
                   break;

                case AudioManager.AUDIOFOCUS_GAIN:
                    audioChannel.resume();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle data) {
        super.onCreate(data);
        // Keeps the screen on for the whole life of the broadcast window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // On API 21 and later the status bar is made transparent and the layout is drawn beneath
        // it; initLiveSession then adds status-bar padding and margin to the pager and toolbar
        // button to make room.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(0);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Builds the activity's dependency component and injects session, imageCache and eventBus;
        // nothing that reads those fields may run before this.
        component = AppComponent.builder()
                .applicationComponent(TalkTalkApplication.getComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);

        connectionMonitor = PluginFactory.create(this);
        connectionMonitor.onStart();

        // A non-null bundle means the activity is being recreated, so any URL handed in earlier is
        // dropped and the first initStreaming fetches a new one.
        if (data != null) {
            streamUrl = null;
        }
        // The picker receives the saved bundle to restore its own state; onSaveInstanceState
        // writes that state back.
        settingsHelper = new CoverPhotoPicker(this, data, this);

        audioChannel = new BackgroundMusicPlayer();
        videoChannel = new BackgroundMusicPlayer();

        // Paired with the unregister call in onDestroy.
        PluginManager.getInstance().getEventBus().register(eventReceiver);
    }

    /**
     * Turns the share button back into an enabled, inactive switch and clears autoShare;
     * facebookShareOn is not touched.
     */
    private void onFacebookShareDenied() {
        facebookButton.setActivated(false);
        facebookButton.setEnabled(true);
        if (profileInfo != null) {
            profileInfo.autoShare = false;
        }
        UiUtils.showSnackbarResIdWithDuration(facebookButton, R.string.tt_facebook_share_denied, 0);
    }

    /**
     * Any visible share toast is dismissed before a new one is shown, so at most one is on screen;
     * its offset follows the keyboard shift at the time it is created.
     */
    private void onFacebookShareGranted() {
        facebookShareOn = true;
        facebookButton.setActivated(true);
        facebookButton.setEnabled(true);
        if (profileInfo != null) {
            profileInfo.autoShare = true;
        }
        if (shareToast != null) {
            shareToast.dismiss();
        }
        shareToast = new FacebookShareToast(this,
                getString(R.string.tt_facebook_share_on),
                baseOffset + keyboardShift);
        shareToast.showAt(facebookButton);
    }

    /**
     * Sets up the broadcast screen: share state, keyboard handling, pager adapter and its
     * callbacks, title and header views, the end dialog, the streamer with its preview, the first
     * publish attempt, the network receiver and the stats listener. It uses the view fields and
     * injected managers, so they must be set first.
     */
    public void initLiveSession() {
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarHelper.apply(this);
            UiUtils.addStatusBarPadding(this, viewPager);
            UiUtils.addStatusBarTopMargin(this, toolbarButton);
        }

        // A token that already holds publish_actions lets sharing turn on without a login prompt.
        if (AccessToken.getCurrentAccessToken() != null) {
            facebookShareOn = AccessToken.getCurrentAccessToken()
                    .getPermissions().contains("publish_actions");
        }

        // Reads the stored share settings on the background executor and assigns profileInfo on
        // the UI executor. With nothing stored, defaults are built from the user id, the helper's
        // auto-share flag and timestamp 0; a stored entry is rebuilt from its three fields.
        Task.call(new Callable<SingerSettings>() {
            @Override
            public SingerSettings call() throws Exception {
                SingerSettings defaults = session.getFacebookShare(pluginManager.getUserId());
                if (defaults == null) {
                    defaults = new SingerSettings(pluginManager.getUserId(),
                            pluginHelper.isAutoShare(), 0L);
                } else {
                    defaults = new SingerSettings(defaults.singerId,
                            defaults.autoShare,
                            defaults.timestamp);
                }
                return defaults;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<SingerSettings, Void>() {
            @Override
            public Void then(Task<SingerSettings> task) throws Exception {
                if (task.getResult() != null) {
                    profileInfo = task.getResult();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

        // The login callback is driven by onActivityResult. A success without a newly granted
        // publish_actions counts as a denial, and so do cancel and error.
        facebookCallbacks = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbacks,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        if (!result.getRecentlyGrantedPermissions().contains("publish_actions")) {
                            onFacebookShareDenied();
                        } else {
                            onFacebookShareGranted();
                        }
                    }

                    @Override
                    public void onCancel() {
                        onFacebookShareDenied();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        onFacebookShareDenied();
                    }
                });

        // Moves the title view up just enough to keep keyboardAnchor keyboardMargin pixels above
        // the keyboard, and moves the share toast by the same amount.
        keyboardLayout.setKeyboardEventListener(new TTKeyboardAwareLayout.KeyboardEventListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                int[] location = new int[2];
                keyboardAnchor.getLocationOnScreen(location);
                // distance from the anchor's top to the bottom edge of the screen
                int screenY = DisplayMetricsUtil.getScreenHeight() - location[1];
                int viewHeight = keyboardAnchor.getHeight();
                // space left between the anchor's bottom and the screen edge
                int minGap = screenY - viewHeight;
                // Example: screen height 1920, anchor top at 1500 and height 100 give screenY 420
                // and minGap 320; with a 700 px keyboard and a 30 px margin, diff = 30 + 700 - 320
                // = 410, so topMargin becomes -410. A negative diff means the keyboard already
                // clears the anchor and only keyboardShift is reset.
                int diff = keyboardMargin + keyboardHeight - minGap;
                if (diff < 0) {
                    keyboardShift = 0;
                } else {
                    keyboardShift = diff;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleView.getLayoutParams();
                    params.topMargin = -keyboardShift;
                    titleView.setLayoutParams(params);
                    if (shareToast != null) {
                        shareToast.updateOffset(baseOffset + keyboardShift);
                    }
                }
            }

            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
                // do nothing
            }

            @Override
            public void onKeyboardHidden() {
                // Hiding the keyboard always restores topMargin 0 and the toast's base offset,
                // whatever shift was applied.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleView.getLayoutParams();
                params.topMargin = 0;
                titleView.setLayoutParams(params);
                keyboardShift = 0;
                if (shareToast != null) {
                    shareToast.updateOffset(baseOffset);
                }
            }
        });

        // The adapter gets the keyboard layout and header view so its panels can react to them.
        pluginController = new StreamPagerAdapter(this, true, pluginManager.getUserId(),
                keyboardLayout, null, headerView);
        // Each banner and combo call is forwarded to the service binder while it is bound; before
        // binding or after unbinding, getters return null and combo changes are dropped.
        pluginController.setBannerCallback(new MobileStreamLayout.BannerNotificationCallback() {
            @Override
            public ScoreEntry getBanner() {
                return streamingBinder == null ? null : streamingBinder.getBanner();
            }

            @Override
            public ScoreEntry getNextBanner() {
                return streamingBinder == null ? null : streamingBinder.getNextBanner();
            }

            @Override
            public void addGiftCombo(ComboEntry comboEntry) {
                if (streamingBinder != null) {
                    streamingBinder.addGiftCombo(comboEntry);
                }
            }

            @Override
            public void removeGiftCombo(ComboEntry comboEntry) {
                if (streamingBinder != null) {
                    streamingBinder.removeGiftCombo(comboEntry);
                }
            }
        });
        pluginController.setRoomId(sessionId);
        pluginController.setStreamer(true, false);
        pluginController.setChatEnable(true);

        pluginController.setShareToFacebookListener(playerStateCallback);
        pluginController.setMuteListener(muteListener);
        pluginController.setStreamControl(new MobileStreamLayout.StreamControlListener() {
            @Override
            public void onPreviewRestart() {
                // Preview and rendering calls go straight to the streamer; onRenderingStart
                // ignores its flag and always starts rendering.
                streamer.restartPreview();
            }

            @Override
            public void onRenderingStart(boolean on) {
                streamer.startRendering();
            }

            /**
             *
             * @param filepath path of the music file
             */
            @Override
            public void onMusicPlay(String filepath) {
                // Music plays only when audio focus is granted; otherwise the request is dropped
                // apart from the log line in requestAudioFocus.
                if (requestAudioFocus()) {
                    audioChannel.play(filepath);
                    streamer.setVideoEnabled(true);
                }
            }

            /**
             * Seeks the music playback to the given position, in thousandths of the song.
             */
            @Override
            public void onMusicSeek(int percentIn1000) {
                audioChannel.seekTo(percentIn1000);
            }

            @Override
            public void onMusicStop() {
                audioChannel.stop();
                streamer.setVideoEnabled(false);
            }

            @Override
            public void onMusicPause() {
                // Pausing uses setPaused(false) on audioChannel and disables the streamer input
                // that carries its queue; onMusicResume undoes both.
                audioChannel.setPaused(false);
                streamer.setVideoEnabled(false);
            }

            @Override
            public void onMusicResume() {
                audioChannel.resume();
                streamer.setVideoEnabled(true);
            }

            @Override
            public void onSongStats(int playable, int mp3, int aac, int flac, int wma, int other, int total) {
                // Each format count is turned into a whole percentage of total using integer
                // division, so fractions are dropped, and a total of 0 yields 0 instead of
                // dividing by zero. Example: 7 playable out of 9 gives 700 / 9 = 77.
                int pp = (total == 0 ? 0 : (playable * 100 / total));
                int pm = (total == 0 ? 0 : (mp3 * 100 / total));
                int pa = (total == 0 ? 0 : (aac * 100 / total));
                int pf = (total == 0 ? 0 : (flac * 100 / total));
                int pw = (total == 0 ? 0 : (wma * 100 / total));
                int po = (total == 0 ? 0 : (other * 100 / total));
                Answers.getInstance().logCustom(new CustomEvent("Song stats")
                        .putCustomAttribute("playable", pp)
                        .putCustomAttribute("mp3", pm)
                        .putCustomAttribute("aac", pa)
                        .putCustomAttribute("flac", pf)
                        .putCustomAttribute("wma", pw)
                        .putCustomAttribute("other", po)
                        .putCustomAttribute("total", total));
            }

            /**
             * Copies a raw resource into the application files directory and plays it.
             *
             * @param assetPath name of the target file in the files directory
             * @param rid       raw resource id
             */
            @Override
            public void copyRawResource(final String assetPath, final int rid) {
                // Plays a bundled sound through videoChannel. The copy runs on the background
                // executor only after audio focus is granted, and playback plus
                // setAudioEnabled(true) happen on the UI thread once a path comes back.
                if (requestAudioFocus()) {
                    Task.call(new Callable<String>() {
                        @Override
                        public String call() throws IOException {
                            File sdDir = new File(getFilesDir(), assetPath);
                            InputStream inputStream = getResources().openRawResource(rid);
                            // Hashing reads both streams to the end. A matching digest returns the
                            // existing copy as is; on a mismatch both streams are closed and the
                            // raw resource is reopened so the copy below starts from its first
                            // byte.
                            if (sdDir.exists()) {
                                FileInputStream fileInputStream = new FileInputStream(sdDir);
                                if (Md5Hasher.md5Hex(inputStream).equals(Md5Hasher.md5Hex(fileInputStream))) {
                                    return sdDir.getPath();
                                }
                                fileInputStream.close();
                                inputStream.close();
                                inputStream = getResources().openRawResource(rid);
                            } else {
                                sdDir.createNewFile();
                            }

                            // Copies in 1024-byte chunks; the finally block closes both streams
                            // even when a write fails.
                            FileOutputStream fileOutputStream = new FileOutputStream(sdDir);
                            byte[] buff = new byte[1024];
                            int len;
                            try {
                                while ((len = inputStream.read(buff)) > 0) {
                                    fileOutputStream.write(buff, 0, len);
                                }
                            } finally {
                                inputStream.close();
                                fileOutputStream.close();
                            }
                            return sdDir.getPath();
                        }
                    }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Object>() {
                        @Override
                        public Object then(Task<String> task) throws Exception {
                            // A failed background task yields a null result, so nothing plays and
                            // the streamer input stays disabled.
                            if (task.getResult() != null) {
                                videoChannel.play(task.getResult());
                                streamer.setAudioEnabled(true);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }
            }
        });

        titleView.setIcon(iconPath);
        titleView.setCallback(new BroadcastTitleLayout.BroadcastTitleListener() {
            @Override
            public void onPermissionCheck() {
                // The picker mode numbers are fixed by CoverPhotoPicker; onTakePhoto below uses
                // mode 0 only when some installed app can handle an image-capture intent, and
                // otherwise shows a snackbar.
                settingsHelper.launchPicker(1);
            }

            @Override
            public void onTakePhoto() {
                if ((new Intent(MediaStore.ACTION_IMAGE_CAPTURE))
                        .resolveActivity(getPackageManager()) != null) {
                    settingsHelper.launchPicker(0);
                } else {
                    UiUtils.showSnackbarResIdWithDuration(titleView, R.string.tt_no_camera_app_found, -1);
                }
            }

            @Override
            public void onPermissionDenied() {
                showStoragePermissionTip();
            }

            @Override
            public void onPermissionRationale() {
                // The rationale callback goes straight to the permission request, while a denial
                // first shows a snackbar whose action requests again.
                requestCameraPermission();
            }

            @Override
            public void onCoverCropped(Uri uri) {
                // A newly cropped cover is marked as needing upload, so the next Start tap uploads
                // it before going live.
                photoPending = true;
                pendingPhotoUri = uri;
                photoUploaded = false;
            }
        });

        headerView.setAvatar(pluginManager.getAvatarUrl());
        headerView.setIcon(iconPath);
        headerView.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's close button finishes the activity directly, without the
                // end-broadcast dialog.
                finish();
            }
        });

        viewPager.setAdapter(pluginController);
        // The adapter is also registered as the page-change listener, and the pager opens on page
        // index 3.
        viewPager.setCurrentItem(3);
        viewPager.addOnPageChangeListener(pluginController);

        loadingPopup = new CountDownPopup(this);

        endDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.tt_end_broadcast)
                .setMessage(R.string.tt_end_broadcast_confirmation_dj)
                .setPositiveButton(R.string.tt_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stopping first sets exiting, so no reconnect starts while the end is
                        // being reported. With a connected service, NotifyLiveShowEndJob runs and
                        // onBroadcastResult later hides the progress bar and shows the ended
                        // state; otherwise the last room stats are bound and the ended state shown
                        // at once.
                        stopStreamingSession();
                        if (streamingBinder != null && streamingBinder.isConnected()) {
                            progressBar.show();
                            eventBus.addJobInBackground(new NotifyLiveShowEndJob());
                        } else {
                            if (streamingBinder != null && headerView != null) {
                                headerView.bindStats(streamingBinder.getRoomData());
                            }
                            showEndedState();
                        }
                    }
                })
                .setNegativeButton(R.string.tt_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        endDialog.cancel();
                    }
                }).create();
        offlineView.setIcon(iconPath);
        offlineView.hideLoadingTip();
        offlineView.hide();

        // Runs after the share callbacks exist, since it may start a Facebook publish request.
        refreshTitle();

        // -1 is MATCH_PARENT for both dimensions, so the preview fills videoContainer.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        com.ixtefen.rtmp_client.StreamConfig.StreamConfigBuilder builder = new com.ixtefen.rtmp_client.StreamConfig.StreamConfigBuilder();
        // Option 0 uses the server config when present and otherwise render and encode method 1 at
        // 600000; option 1 uses the same methods at 800000; option 2 uses method 0 with a 320x240
        // render size, encode width 240, height 320, and 300000. Any other option leaves the
        // builder's defaults.
        int streamingOption = session.getStreamingOption();
        if (streamingOption == 0) {
            if (streamSettings == null) {
                builder.setRenderMethod(1)
                        .setEncodeMethod(1)
                        .setEncodeBitrate(600000);
            } else {
                builder.setRenderMethod(streamSettings.renderMethod)
                        .setFrameRate(streamSettings.renderFps)
                        .setRenderHeight(streamSettings.renderHeight)
                        .setRenderWidth(streamSettings.renderWidth)
                        .setEncodeBitrate(streamSettings.encodeBitrate)
                        .setEncodeMethod(streamSettings.encodeMethod)
                        .setEncodeHeight(streamSettings.encodeHeight)
                        .setEncodeWidth(streamSettings.encodeWidth)
                        .setAudioBitrate(streamSettings.audioBitrate)
                        .setAudioChannels(streamSettings.audioChannel)
                        .setAudioSampleRate(streamSettings.audioSampleRate);
            }
        } else if (streamingOption == 1) {
            builder.setRenderMethod(1)
                    .setEncodeMethod(1)
                    .setEncodeBitrate(800000);
        } else if (streamingOption == 2) {
            builder.setRenderMethod(0)
                    .setEncodeMethod(0)
                    .setRenderHeight(240)
                    .setRenderWidth(320)
                    .setEncodeHeight(320)
                    .setEncodeWidth(240)
                    .setEncodeBitrate(300000);
        }
        rtmpConfig = builder.build();
        streamer = new RtmpStreamer();
        previewView = streamer.initPreview(this, rtmpConfig);
        // Added at index 0 so the preview lies beneath the container's other children.
        videoContainer.addView(previewView, 0, params);
        streamer.setBitrateListener(this);
        streamer.setCaptureCallback(this);
        // A null or empty streamUrl makes initStreaming fetch a URL; streamStarted is set as soon
        // as the attempt is scheduled, not when the publish succeeds.
        initStreaming(0, streamUrl);
        streamStarted = true;

        IntentFilter networkStatusFilter = new IntentFilter("com.ixtefen.android.talktalk.intent.channel.network_is_ready");
        LocalBroadcastManager.getInstance(this).registerReceiver(networkReceiver, networkStatusFilter);

        logFileName = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date()) + ".txt";
        streamer.setStatsListener(new RtmpStreamer.StatsListener() {
            @Override
            public void onStats(String stats) {
                // Stats are "|"-separated "key:value" pairs; only the first "br" entry is used.
                // Example: "fps:25|br:450000" posts 450000 to updateNetworkQuality on the UI
                // thread, and a non-numeric value is only logged.
                final String[] inp = stats.split("\\|");
                for (String s : inp) {
                    String[] detail = s.split(":");
                    if (detail.length == 2 && "br".equals(detail[0])) {
                        try {
                            final int value = Integer.valueOf(detail[1]);
                            Task.call(new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    updateNetworkQuality(value);
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                        } catch (NumberFormatException e) {
                            com.ixtefen.rtmp_client.Logger.logWarning("Cannot parse bitrate %s", detail[1]);
                        }
                        break;
                    }
                }
                // With logging enabled, every raw stats line is appended to the daily file through
                // its own LogWriteTask.
                if (session.isLoggingEnabled()) {
                    com.ixtefen.rtmp_client.Logger.log("monitor %s", stats);
                    LogWriteTask logWriteTask = new LogWriteTask();
                    logWriteTask.execute(stats);
                }
            }
        }, 5000);
        // Seeds the announcement with the config's encode method, compared against the same
        // thresholds as a bitrate.
        updateNetworkQuality(rtmpConfig.getEncodeMethod());
        if (session.isLoggingEnabled()) {
            // Old log files are removed by a background job whenever logging is on.
            eventBus.addJobInBackground(new DeleteLogsJob(getApplicationContext()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Facebook callback manager gets the result first; if it does not consume it, request
        // 1002 resumes the chat and anything else goes to the photo picker, whose return value
        // decides cameraOpen.
        if (!facebookCallbacks.onActivityResult(requestCode, resultCode, data)) {
            if (requestCode == 1002) {
                pluginController.onResumeChat();
            } else {
                cameraOpen = settingsHelper.onActivityResult(requestCode, resultCode, data);
                Logger.debug("open camera %b", cameraOpen);

            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle data) {
        super.onSaveInstanceState(data);
        // Lets the picker keep its state across recreation; onCreate hands the bundle back to the
        // new picker.
        settingsHelper.saveState(data);
    }

    private void requestCameraPermission() {
        String[] perms = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // Storage and camera permissions are asked for together under request code 1003.
        ActivityCompat.requestPermissions(this, perms, 1003);
    }

    private void showStoragePermissionTip() {
        UiUtils.showSnackbarResIdWithAction(viewPager, R.string.tt_access_storage_create_photo, R.string.tt_ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestCameraPermission();
                    }
                });
    }

    /**
     * Asks for permanent focus on the music stream and keeps the manager so onDestroy can abandon
     * focus; it returns true only when the request is granted.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            com.ixtefen.rtmp_client.Logger.log("Can't get audio focus");
            return false;
        } else {
            com.ixtefen.rtmp_client.Logger.log("audiofocus request granted");
            return true;
        }
    }

    /**
     * Shows the title form and restores the last saved title. If saved settings ask for
     * auto-share, sharing is switched on immediately when permission is already held, or a
     * publish-permission login is started with the button disabled until it answers.
     */
    private void refreshTitle() {
        titleView.setVisibility(View.VISIBLE);
        String title = session.getBroadcastTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitle(title);
        }
        if (profileInfo != null && profileInfo.autoShare) {
            if (!facebookShareOn) {
                facebookButton.setEnabled(false);
                requestFacebookPublish();
            } else {
                onFacebookShareGranted();
            }
        }
    }

    private void requestFacebookPublish() {
        // The login result returns through onActivityResult to facebookCallbacks and on to the
        // callback registered in initLiveSession.
        LoginManager.getInstance()
                .logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are reattached here because onPause detaches them.
        audioChannel.setListener(audioListener);
        videoChannel.setListener(videoListener);

        pluginController.onStart();
        // The same flag value 202 is passed to setWindowFlag in onDestroy.
        ActivityUtils.setWindowFlag(this, 202);
        // Each return to the foreground posts a resume job for the live show.
        eventBus.addJobInBackground(new NotifyLiveShowResumeJob());
        Logger.debug("open camera onResume %b", cameraOpen);
        if (cameraOpen) {
            streamer.resume();
        }
    }

    @Override
    protected void onPause() {
        // Music stops entirely on pause rather than pausing, and listeners are detached first so
        // stopping fires no panel callbacks.
        super.onPause();
        pluginController.onStop();
        if (progressBar != null) {
            progressBar.hide();
        }
        if (shareToast != null && shareToast.isShowing()) {
            shareToast.dismiss();
        }
        if (titleView != null) {
            titleView.dismissTips();
        }
        Logger.debug("open camera onPause %b", cameraOpen);
        if (cameraOpen) {
            streamer.pause();
        }

        audioChannel.setListener(null);
        audioChannel.stop();
        videoChannel.setListener(null);
        videoChannel.stop();
        cameraOpen = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A session already ended through the dialog or onExitRequested is not stopped again.
        if (!exiting) {
            stopStreamingSession();
        }

        audioChannel.stop();
        videoChannel.stop();
        pluginController.releaseResources();
        pluginController.stopRank();

        connectionMonitor.onStop();

        // Unbinding also tells the service to stop streaming.
        unbindStreamingService();

        ActivityUtils.setWindowFlag(this, 202);

        PluginManager.getInstance().getEventBus().unregister(eventReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
        // audioManager is set only once focus has been requested, so a session without music
        // abandons nothing.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Ends publishing and music. exiting is set first so the network receiver and handleRtmpCode
     * stop starting reconnects; with logging on, the empty-string LogWriteTask closes the log file
     * after earlier writes.
     */
    private void stopStreamingSession() {
        Logger.debug("exit show room");
        exiting = true;
        streamer.stop();
        streamer.release();
        audioChannel.setListener(null);
        audioChannel.stop();
        videoChannel.setListener(null);
        videoChannel.stop();
        if (session.isLoggingEnabled()) {
            LogWriteTask task = new LogWriteTask();
            task.execute("");
        }
    }

    /**
     * Asks the service to stop streaming, clears the binder and unbinds; doing nothing when
     * unbound keeps repeated calls from unbinding twice.
     */
    private void unbindStreamingService() {
        if (streamingBinder != null) {
            streamingBinder.stopStreaming();
            streamingBinder = null;
            unbindService(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Once exiting is set the default back action runs; before that, back goes through the
        // exit flow, which may show the confirmation dialog.
        if (exiting) {
            super.onBackPressed();
        } else {
            onExitRequested();
        }
    }

    /**
     * The streamer's reports are handled on the UI thread as status codes by handleRtmpCode; any
     * exception it throws is only logged by the continuation.
     */
    @Override
    public void onBitrate(final int bitrate) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                handleRtmpCode(bitrate);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.getError() != null) {
                    Logger.error(task.getError());
                    Logger.error("resume - fail to handle update");
                }
                return null;
            }
        });
    }

    /**
     * Switches to the ended screen: the live UI is hidden, the header with final stats shown and
     * the countdown popup dismissed if visible.
     */
    private void showEndedState() {
        titleView.setVisibility(View.INVISIBLE);
        if (previewView != null) {
            previewView.setVisibility(View.INVISIBLE);
        }
        viewPager.setVisibility(View.INVISIBLE);
        pluginController.resetPanels();
        headerView.setVisibility(View.VISIBLE);
        if (loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        toolbarButton.setVisibility(View.GONE);
    }

    public void displayNotice(String s) {
        pluginController.showBanner(s);
    }

    /**
     * Reads the current room stats before unbinding so the new service instance starts from them;
     * unbinding stops streaming on the old binder.
     */
    public void restartStreamingService() {
        MobileStreamStats data = streamingBinder != null ? streamingBinder.getRoomData() : null;
        unbindStreamingService();
        bindService(DjStreamingService.createIntent(this, sessionId, streamTitle, iconPath,
                data, playbackUrl), this, BIND_AUTO_CREATE);
        Logger.error("restart streaming service");
    }

    public void onExitRequested() {
        // While the service is bound the user must confirm through endDialog; otherwise the
        // session stops and the activity finishes at once.
        if (streamingBinder != null) {
            endDialog.show();
        } else {
            stopStreamingSession();
            finish();
        }
    }

    public void onStartClicked() {
        keyboardLayout.hideKeyboardFrom(keyboardLayout);
        streamTitle = titleView.getTitle();
        // Checks run in order: a cover (an uploaded icon or a pending photo), then a title, then a
        // pending upload, and only then going live. A required upload defers going live to
        // onPhotoUploaded.
        if (TextUtils.isEmpty(iconPath) && pendingPhotoUri == null) {
            titleView.showCoverTip();
        } else if (TextUtils.isEmpty(streamTitle)) {
            titleView.showTitleTip();
        } else if (photoPending && pendingPhotoUri != null && !photoUploaded) {
            resetUploadProgress();
            // Uses addJob instead of the background variant used elsewhere; pending is cleared so
            // further taps do not enqueue it again.
            eventBus.addJob(new UploadFileJob(pendingPhotoUri));
            photoPending = false;
        } else {
            startStreamingView();
        }
    }

    private void resetUploadProgress() {
        uploadProgress = 0;
        titleView.showUploading();
    }

    /**
     * Keeps the shown percentage from moving backwards: after 40, a report of 35 is ignored, while
     * 40 again or 55 updates the text.
     */
    public void updateUploadProgress(int progress) {
        if (uploadProgress <= progress) {
            uploadProgress = progress;
            statusText.setText(getString(R.string.tt_uploading_photo, "(" + uploadProgress + "%)"));
        }
    }

    private void showUploadError() {
        titleView.hideUploading();
        // Re-arms the pending upload so the next Start tap tries again; photoUploaded stays false.
        photoPending = true;
    }

    public void onPhotoUploaded(String photoUrl) {
        // An empty URL is treated as a failed upload.
        if (TextUtils.isEmpty(photoUrl)) {
            UiUtils.showSnackbarResId(inputField, R.string.tt_uploading_photo_error_tip);
            showUploadError();
        } else {
            iconPath = photoUrl;
            headerView.setIcon(iconPath);
            offlineView.setIcon(iconPath);
            statusText.setText(getString(R.string.tt_loading));
            photoUploaded = true;
            Logger.info("file uploaded = " + photoUrl);
            // The new icon is applied to the header and offline views before going live.
            startStreamingView();
        }
    }

    private void startStreamingView() {
        // Going live needs both a DJ registration and a publish URL; each missing condition gives
        // its own toast, and the user must tap Start again.
        if (needsRegistration) {
            UiUtils.showToast(this, getString(R.string.tt_please_register_as_dj));
        } else if (TextUtils.isEmpty(playbackUrl)) {
            UiUtils.showToast(this, getString(R.string.tt_please_wait));
        } else {
            session.setBroadcastTitle(streamTitle);
            // The service starts without prior stats; onServiceConnected then starts its
            // streaming.
            bindService(DjStreamingService.createIntent(this, sessionId, streamTitle, iconPath,
                    null, playbackUrl), this, BIND_AUTO_CREATE);
            viewPager.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.GONE);
            // The countdown popup appears 1000 ms after the switch, and 4000 ms after it the
            // adapter's onStop is called.
            titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingPopup.showAtLocation(
                            getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    loadingPopup.start();
                }
            }, 1000);

            titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pluginController.onStop();
                }
            }, 4000);
        }
    }

    protected void toggleFacebookShare() {
        // An inactive button switches sharing on, asking for publish permission when not yet held;
        // an active one switches it off, clears autoShare and shows the "off" toast.
        if (!facebookButton.isActivated()) {
            if (facebookShareOn) {
                onFacebookShareGranted();
            } else {
                facebookButton.setEnabled(false);
                requestFacebookPublish();
            }
        } else {
            facebookButton.setActivated(false);
            if (profileInfo != null) {
                profileInfo.autoShare = false;
            }
            if (shareToast != null) {
                shareToast.dismiss();
            }
            shareToast = new FacebookShareToast(this,
                    getString(R.string.tt_facebook_share_off),
                    baseOffset + keyboardShift);
            shareToast.showAt(facebookButton);
        }
    }

    @Override
    public void onPhotoSelected(Uri photoUri) {
        if (titleView != null) {
            // Cropping reports back through onCoverCropped on the title listener.
            titleView.cropAndSetCover(photoUri);
        }
    }

    @Override
    public void onError(int errCode) {
        // Shown when the camera cannot be opened; the action runs the same exit flow as the back
        // key.
        UiUtils.showSnackbarResIdWithAction(viewPager, R.string.tt_open_camera_fail, R.string.tt_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onExitRequested();
            }
        });
    }

    @Override
    public void onCameraOpened() {
        // The offline view is hidden 200 ms after the camera opens, on the UI thread.
        Task.delay(200).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                Logger.info("AVContext - camera opened hide offline view");
                offlineView.hide();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Codes are told apart by the log text beside each case. Only 1001 and 1004 act on the
     * streamer; the other listed codes only show a toast, and unknown codes are ignored.
     */
    private void handleRtmpCode(int code) {
        switch (code) {
            case 1001:
                Logger.debug("resume-streaming - publish ok");
                streamer.resumePublish();
                break;
            case 3002:
                Logger.error("resume-streaming - connection fails");
                Toast.makeText(this, "RTMP Server Connect Fail", Toast.LENGTH_SHORT).show();
                break;
            case -1303:
                Logger.error("resume-streaming - video encode fails");
                Toast.makeText(this, "Video Codec Start Error", Toast.LENGTH_SHORT).show();
                break;
            case -1304:
                Logger.error("resume-streaming - audio encode fails");
                Toast.makeText(this, "Audio Codec Start Error", Toast.LENGTH_SHORT).show();
                break;
            case 3003:
                Logger.error("resume-streaming - handshake fails");
                Toast.makeText(this, "RTMP Server handshake done", Toast.LENGTH_SHORT).show();
                break;
            case 3004:
                Logger.error("resume-streaming - disconnect");
                Toast.makeText(this, "RTMP Server Connection breaks", Toast.LENGTH_SHORT).show();
                break;
            case 1004:
                Logger.error("resume-streaming - publish terminated");
                // A terminated publish marks the stream stopped. A new URL fetch is scheduled
                // after 5000 ms only if the user is not exiting, the network is up, a streamer
                // exists and no fetch is already pending.
                streamStarted = false;
                streamer.stop();
                Logger.debug("resume-streaming - end? %b network %b",
                        exiting, isNetworkConnected());
                if (!exiting && isNetworkConnected() && streamer != null) {
                    if (!reconnectPending) {
                        Logger.debug("resume-streaming - schedule reconnect");
                        if (!exiting && isNetworkConnected() && streamer != null) {
                            initStreaming(5000, "");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty fallbackUrl fetches a new URL for the session after delay ms; a non-empty one is
     * published at once with no fetch and no change to reconnectPending.
     */
    private void initStreaming(long delay, final String fallbackUrl) {
        // Logs hide the token: everything from "?token=" to the end of the URL is replaced by
        // "?token=***".
        Logger.debug("resume-streaming initStreaming %d %s", delay,
                TextUtils.isEmpty(fallbackUrl) ? fallbackUrl : fallbackUrl.replaceAll("\\?token=.*$", "?token=***"));
        if (TextUtils.isEmpty(fallbackUrl)) {
            reconnectPending = true;
            // The delay and the fetch run on the background executor and the result is handled on
            // the UI thread, where streamer and the flags are touched.
            Task.delay(delay).continueWith(new Continuation<Void, UrlResponse>() {
                @Override
                public UrlResponse then(Task<Void> task) throws Exception {
                    return ApiClient.fetchStreamingRequest(pluginHelper.getSessionId());
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<UrlResponse, Void>() {
                @Override
                public Void then(Task<UrlResponse> task) throws Exception {
                    UrlResponse url = task.getResult();
                    // A null result retries after 5000 ms only while the user stays and the
                    // network is up.
                    if (url == null) {
                        Logger.debug("resume-streaming rtmp_url failed");
                        if (!exiting && isNetworkConnected() && streamer != null) {
                            initStreaming(5000, "");
                        }
                    } else {
                        // Status 0 with a URL starts publishing with the full tokenised URL and
                        // clears reconnectPending; status 31 marks a registration error and
                        // empties playbackUrl without retrying; any other status retries after
                        // 5000 ms.
                        if (url.statusCode == 0 && !TextUtils.isEmpty(url.url)) {
                            String raw = url.url;
                            // the plain url is the raw url without its token query
                            playbackUrl = raw.replaceAll("\\?token=.*$", "");
                            Logger.debug("resume-streaming rtmp_url raw %s",
                                    raw.replaceAll("\\?token=.*$", "?token=***"));
                            Logger.debug("resume-streaming rtmp_url plain %s", playbackUrl);
                            streamer.startPublish(raw);
                            reconnectPending = false;
                        } else if (url.statusCode == 31) {
                            needsRegistration = true;
                            playbackUrl = "";
                        } else {
                            Logger.error("resume-streaming rtmp_url error %d", url.statusCode);
                            initStreaming(5000, "");
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            // The stored playback URL always drops the token query, while the streamer gets the
            // URL as given.
            playbackUrl = fallbackUrl.replaceAll("\\?token=.*$", "");
            streamer.startPublish(fallbackUrl);
        }
    }

    /**
     * True when the active network is connected or connecting; false with no connectivity service
     * or no active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            Logger.error("ConnectivityManager is null.");
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            return isConnected;
        }
        return false;
    }

    /**
     * Picks an icon and text from the value: below 300000 very laggy, up to 600000 laggy, above
     * that good, with Wi-Fi and mobile icon variants. Example: 450000 on Wi-Fi shows the Wi-Fi
     * not-good icon, "450 kbps" and the laggy text; the same value again shows nothing new.
     */
    private void updateNetworkQuality(int encodeMethod) {
        int textId = R.string.tt_network_good_for_streaming;
        int iconId = R.drawable.djtool_ic_3g_not_good;
        boolean networkConnected = false;
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            Logger.error("ConnectivityManager is null.");
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            networkConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (networkConnected) {
                boolean wifi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                boolean update = false;
                // Only a value different from the last one shown redraws the announcement.
                if (bitrate != encodeMethod) {
                    if (encodeMethod < 300000) {
                        update = true;
                        iconId = wifi ? R.drawable.djtool_ic_wifi_slow : R.drawable.djtool_ic_3g_slow;
                        textId = R.string.tt_network_very_laggy;
                    } else if (encodeMethod <= 600000) {
                        update = true;
                        iconId = wifi ? R.drawable.djtool_ic_wifi_not_good : R.drawable.djtool_ic_3g_not_good;
                        textId = R.string.tt_network_laggy;
                    } else {
                        update = true;
                        iconId = wifi ? R.drawable.djtool_ic_wifi_good : R.drawable.djtool_ic_3g_good;
                        textId = R.string.tt_network_good_for_streaming;
                    }
                    bitrate = encodeMethod;
                }
                if (update) {
                    pluginController.showAnnouncement(iconId,
                            String.format(Locale.ENGLISH, "%d kbps", bitrate / 1000),
                            getString(textId));
                }
            } else {
                // Offline always redraws with "-" and the error text, and resetting bitrate makes
                // the next connected value redraw too.
                bitrate = 0;
                pluginController.showAnnouncement(R.drawable.djtool_ic_3g_slow,
                        "-",
                        getString(R.string.tt_network_error_message));
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        streamingBinder = (DjStreamingService.StreamingBinder) iBinder;
        // Streaming starts as soon as the service binds; profileInfo may still be null when it is
        // handed over.
        streamingBinder.startStreaming();
        streamingBinder.setShareInfo(profileInfo);
        pluginController.setChannelInfo(streamingBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // With the binder gone, onExitRequested finishes without asking for confirmation.
        streamingBinder = null;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // When the user leaves the app while live, a leaving notice is posted and a backup
        // end-of-show job is queued.
        if (!exiting) {
            ActivityUtils.notifyLeaving(this, channelName, sessionId, iconPath, streamKey);
            eventBus.addJobInBackground(new NotifyLiveShowEndBackupJob());
        }
    }

    /**
     * Final step after the end-of-show job answers: bind the last room stats, hide the progress
     * bar, unbind and show the ended screen.
     */
    public void onBroadcastResult(BroadcastResult result) {
        if (streamingBinder != null) {
            headerView.bindStats(streamingBinder.getRoomData());
        }
        progressBar.hide();
        unbindStreamingService();
        showEndedState();
    }

    private void postLeaveEvent(boolean backup) {
        // The phone-call event's flag decides whether the backup end-of-show job is queued.
        if (backup) {
            eventBus.addJobInBackground(new NotifyLiveShowEndBackupJob());
        }
    }

    /**
     * Minutes and seconds are floored. Example: 3725 s gives 1 h 2 min; exactly 3600 s falls to
     * the minutes branch as 60 min; 90 s gives 1 min; 45 s gives 45 s; 0 or less shows nothing.
     */
    private void notifyFollowerNotReady(int seconds) {
        if (seconds > 3600) {
            int hours = seconds / 3600;
            int minutes = (seconds - hours * 3600) / 60;
            String message = getString(R.string.tt_notify_follower_not_ready1,
                    String.valueOf(hours), String.valueOf(minutes));
            pluginController.showBanner(message);
        } else if (seconds >= 60) {
            String message = getString(R.string.tt_notify_follower_not_ready2,
                    String.valueOf(seconds / 60));
            pluginController.showBanner(message);
        } else if (seconds > 0) {
            String message = getString(R.string.tt_notify_follower_not_ready3,
                    String.valueOf(seconds));
            pluginController.showBanner(message);
        }
    }

    private void notifyFollowerDone() {
        pluginController.showBanner(getString(R.string.tt_notify_follower_done));
    }

    /**
     * Appends streaming monitor output to the daily log file; an empty string closes the file.
     */
    private class LogWriteTask extends AsyncTask<String, Void, Void> {
        /**
         * Each task is started with execute, which uses AsyncTask's default serial executor, so
         * lines are written in the order submitted and the closing call from stopStreamingSession
         * follows earlier writes.
         */
        @Override
        protected Void doInBackground(String... pathname) {
            // The file is opened on first use under the cache "logs" directory. If the directory
            // or file cannot be created, that line is dropped and the next task tries again.
            if (logStream == null) {
                try {
                    File dir = new File(getCacheDir(), "logs");
                    File logFile = new File(dir, logFileName);
                    if (!dir.exists() && !dir.mkdirs()) {
                        com.ixtefen.rtmp_client.Logger.logWarning("Cannot create logs directory");
                        return null;
                    }
                    if (!logFile.exists() && !logFile.createNewFile()) {
                        com.ixtefen.rtmp_client.Logger.logWarning("Cannot create log file");
                        return null;
                    }
                    // Append mode keeps several sessions on the same day in one file, and each
                    // open first writes the config description.
                    logStream = new FileOutputStream(logFile, true);
                    if (rtmpConfig != null) {
                        logStream.write(rtmpConfig.describe().getBytes());
                    }
                } catch (IOException e) {
                    com.ixtefen.rtmp_client.Logger.logThrowable(e);
                    return null;
                }
            }
            // An empty string is the close signal; any other string is written as given.
            if (TextUtils.isEmpty(pathname[0])) {
                try {
                    logStream.close();
                } catch (IOException e) {
                    com.ixtefen.rtmp_client.Logger.logThrowable(e);
                }
            } else {
                try {
                    logStream.write(pathname[0].getBytes());
                } catch (IOException e) {
                    com.ixtefen.rtmp_client.Logger.logThrowable(e);
                }
            }
            return null;
        }
    }
}
