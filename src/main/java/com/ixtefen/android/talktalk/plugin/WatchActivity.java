/*
 * Runs the viewer screen for a live channel by binding to WatchStreamingService and starting a
 * session whose key is stored in sessionId. Bus events are handled only while the bound service's
 * current session key equals sessionId, so events from stale sessions are dropped. Channel,
 * endpoint, singer and follow state are kept in a bundle, restored from saved state or a
 * notification extra, and rebuild the same service intent when the session is restarted in
 * onResume. Kick, force-leave and join-error events release the service and show a snackbar whose
 * button finishes the activity. initViews needs viewPager, keyboardLayout, backgroundImage,
 * overlayImage and videoRenderer assigned before it runs, and the lifecycle methods use the
 * pagerAdapter it creates.
 */
package com.ixtefen.android.talktalk.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.media.av.video.VideoRenderer;
import com.ixtefen.android.talktalk.plugin.gift.ComboEntry;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.ScoreEntry;
import com.ixtefen.android.talktalk.plugin.push.handlers.ForceLeaveHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.KickUserHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.SendGiftResponseHandler;
import com.ixtefen.android.talktalk.plugin.service.PhoneCallReceiver;
import com.ixtefen.android.talktalk.plugin.service.StreamingService;
import com.ixtefen.android.talktalk.plugin.service.WatchStreamingService;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.android.talktalk.protocol.ForceLeaveChannel;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;
import com.ixtefen.android.talktalk.protocol.KickUserResult;
import com.ixtefen.android.talktalk.widget.MobileStreamLayout;
import com.ixtefen.android.talktalk.widget.TTKeyboardAwareLayout;

public class WatchActivity extends BaseActivity implements ServiceConnection, WatchStreamingService.SessionStopListener {

  /**
   * Passed to the service intent and the renderer as the image used while the stream is offline.
   */
  protected String offlineImageUrl;
  protected boolean showLoading;
  protected int channelId;
  protected int subChannelId;

  private Handler uiHandler;
  private Runnable timeoutTask;

  /**
   * -1 means no singer is known; volume is set on join only for a real id.
   */
  protected int singerId = -1;
  protected VideoRenderer videoRenderer;

  protected ImageView backgroundImage;
  protected ImageView overlayImage;

  protected ViewPager viewPager;
  protected StreamPagerAdapter pagerAdapter;
  protected TTKeyboardAwareLayout keyboardLayout;

  private Participant pendingResult = null;
  private String singerName = null;
  protected String streamImageUrl;

  protected String endPointIp;
  protected int endPointPort;
  /**
   * Starts empty so onResume does not try to restart a session before the first one exists.
   */
  private String sessionId = "";
  private FollowStatus followStatus;
  private int followNumber = -1;
  protected WatchStreamingService.ServiceBinder streamBinder;

  private EventReceiver eventReceiver = new EventReceiver() {

    @Override
    protected EventFilter getFilter() {
      EventFilter filter = new EventFilter();
      filter.addAction("UiJoinChannelResultEvent");
      filter.addAction("GiftSendErrorEvent");
      filter.addAction("ErrorJoinChannelResultEvent");
      filter.addAction("KickedJoinChannelResultEvent");
      filter.addAction("KickUserResultEvent");
      filter.addAction("ForceLeaveChannelEvent");
      filter.addAction("StopMediaEvent");
      filter.addAction("PhoneCallEvent");
      return filter;
    }

    @Override
    protected void onReceive(Context context, EventParams params) {
      // only events of the current session are handled
      if (streamBinder != null && streamBinder.getSessionKey().equals(sessionId)) {
        switch (params.getName()) {
          case "UiJoinChannelResultEvent":
            onJoinChannelResult(WatchStreamingService.UiJoinEvents.parseUiJoinEvent(params));
            break;
          case "GiftSendErrorEvent":
            onGiftResult(SendGiftResponseHandler.GiftSendErrorEvent.fromEvent(params));
            break;
          case "ErrorJoinChannelResultEvent":
            onJoinError();
            break;
          case "KickedJoinChannelResultEvent":
            onKicked();
            break;
          case "KickUserResultEvent":
            onKickUserResult(KickUserHandler.KickUserEvent.fromEvent(params));
            break;
          case "ForceLeaveChannelEvent":
            onForceLeave(ForceLeaveHandler.ForceLeaveEvents.extractChannel(params));
            break;
          case "StopMediaEvent":
            finishOnStopMedia();
            break;
          case "PhoneCallEvent":
            setStreamPlaying(PhoneCallReceiver.PhoneCallEvents.extractData(params));
            break;
        }
      }
    }
  };
  /**
   * Not read anywhere in this class.
   */
  private int rotationDegrees = 90;
  private boolean fullscreen = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                  | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      // Together with the LAYOUT_FULLSCREEN flag the content draws under a transparent status bar;
      // initViews adds status bar padding and margin on the same API levels to compensate.
      getWindow().setStatusBarColor(0x00000000);
    }
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    if (savedInstanceState == null) {
      // With no saved state, a bundle passed through the intent under "notification" is used
      // instead, so a launch from the notification restores the same channel.
      savedInstanceState = getIntent().getBundleExtra("notification");
    }

    if (savedInstanceState != null && savedInstanceState.containsKey("channel_id")) {
      channelId = savedInstanceState.getInt("channel_id", -1);
      subChannelId = savedInstanceState.getInt("sub_channel_id", -1);
      endPointIp = savedInstanceState.getString("end_point_ip");
      endPointPort = savedInstanceState.getInt("end_point_port", -1);
      singerName = savedInstanceState.getString("singer_name");
      singerId = savedInstanceState.getInt("singer_id", -1);

      int followStatusVal = savedInstanceState.getInt("follow_status", -1);
      // The stored int is used as an index into FollowStatus.values(); -1 or out-of-range values
      // leave followStatus null.
      if (followStatusVal >= 0 && followStatusVal < FollowStatus.values().length) {
        followStatus = FollowStatus.values()[followStatusVal];
      }
      followNumber = savedInstanceState.getInt("follow_number", -1);
    }

    uiHandler = new Handler(Looper.myLooper());
    timeoutTask = new Runnable() {
      @Override
      public void run() {
        if (singerId == -1) {
        }
      }
    };

    // Registered before binding, so events that arrive before the service connects are dropped by
    // the streamBinder null check in onReceive.
    appSettings.register(eventReceiver);

    bindService(buildServiceIntent(), this, Context.BIND_AUTO_CREATE);
  }

  public void initViews() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      KeyboardResizer.attach(this);
      UiUtils.addStatusBarPadding(this, viewPager);
      UiUtils.addStatusBarTopMargin(this, overlayImage);
    }
    // Opens on page index 1 in viewer mode, not as the streamer.
    pagerAdapter = new StreamPagerAdapter(this, false, singerId, keyboardLayout, null, null);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(1);
    pagerAdapter.setStreamer(false, false);
    if (showLoading) {
      pagerAdapter.releaseResources();
    }

    backgroundImage.setImageResource(R.drawable.pc_bg);
    backgroundImage.setLayoutParams(
          new FrameLayout.LayoutParams(DisplayMetricsUtil.getScreenWidth(), DisplayMetricsUtil.getScreenHeight()));

    // Removing first keeps at most one pending timeout if initViews runs again.
    uiHandler.removeCallbacks(timeoutTask);
    uiHandler.postDelayed(timeoutTask, 5000);
    videoRenderer.setOfflineImageUrl(offlineImageUrl);

    // Every callback goes through streamBinder and returns null or does nothing while the service
    // is not bound.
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
      public void addGiftCombo(ComboEntry comboEntry) {
        if (streamBinder != null) {
          streamBinder.addGiftCombo(comboEntry);
        }
      }

      @Override
      public void removeGiftCombo(ComboEntry comboEntry) {
        if (streamBinder != null) {
          streamBinder.removeGiftCombo(comboEntry);
        }
      }
    });
  }

  private Intent buildServiceIntent() {
    // Uses the explicit-endpoint intent only when an IP is present and the port is not the -1
    // default; otherwise the service gets just the channel id.
    return !TextUtils.isEmpty(endPointIp) && endPointPort != -1 ? WatchStreamingService.createIntentWithEndpoint(this,
          channelId, subChannelId, endPointIp, endPointPort, offlineImageUrl)
          : WatchStreamingService.createIntent(this, channelId, offlineImageUrl);
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (streamBinder != null) {
      // The foreground notification is only needed while the screen is in the background; see
      // onUserLeaveHint.
      streamBinder.stopForegroundService();
    }

    adjustVideoLayout(false);

    // If the service's current session is no longer ours, for example after it was stopped while
    // in the background, a new session is started with the saved channel data and the pages are
    // shown again.
    if (streamBinder != null && !TextUtils.isEmpty(sessionId) && !sessionId.equals(streamBinder.getSessionKey())) {
      com.common.log.Logger.debug("WatchStreamingService1 resume recover session %s", sessionId);
      // we need to resume session
      Intent intent = buildServiceIntent();
      sessionId = streamBinder.startSession(intent, this);
      pagerAdapter.setVisible(true);
    }
    pagerAdapter.onStart();
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.saveState(new Bundle(10));
    pagerAdapter.onStop();
  }

  @Override
  protected void onUserLeaveHint() {
    super.onUserLeaveHint();

    // Shows the service notification only while media is playing, when the user leaves via Home or
    // a similar action.
    if (streamBinder != null && streamBinder.isMediaRunning()) {
      streamBinder.showNotification();
    }
  }

  @Override
  public void onBackPressed() {
    exitIfRoot();
  }

  private void exitIfRoot() {
    // As the task root it finishes directly; otherwise the normal back handling applies.
    if (isTaskRoot()) {
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Called after super.onDestroy, so pagerAdapter must still be valid at this point.
    pagerAdapter.stopRank();
    appSettings.unregister(eventReceiver);
    releaseService();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Written before super so the channel fields are in the bundle the framework stores.
    this.saveState(outState);
    super.onSaveInstanceState(outState);
  }

  private void saveState(Bundle outState) {
    outState.putInt("channel_id", channelId);
    outState.putInt("sub_channel_id", subChannelId);
    outState.putString("end_point_ip", endPointIp);
    outState.putInt("end_point_port", endPointPort);
    outState.putString("singer_name", singerName);
    outState.putInt("singer_id", singerId);
    // Left out when null, so a restore reads the -1 default and keeps followStatus null.
    if (followStatus != null) {
      outState.putInt("follow_status", followStatus.getValue());
    }
    outState.putInt("follow_number", followNumber);
  }

  private void adjustVideoLayout(boolean isFullscreen) {
    ViewGroup.LayoutParams videoLayout = videoRenderer.getLayoutParams();
    videoLayout.width = DisplayMetricsUtil.getScreenWidth();
    // Always a 4:3 box across the full screen width, for example 1080 wide gives 810 high.
    videoLayout.height = videoLayout.width * 3 / 4;
    videoRenderer.setLayoutParams(videoLayout);
  }

  protected void exitChannel() {
    releaseService();
    exitIfRoot();
  }

  public void onJoinChannelResult(JoinChannelResult joined) {
    // Results that arrive while the activity is finishing or, from API 17 on, destroyed are
    // ignored.
    if (isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
    } else {
      com.common.log.Logger.info("pc live show: joined %s", joined);
      if (streamBinder != null) {
        // The renderer is attached to the service only after the join succeeds.
        streamBinder.setRenderer(videoRenderer);
      }
      if (singerId != -1 && streamBinder != null) {
        streamBinder.setVolume(singerId);
      }
    }
  }

  public void onForceLeave(ForceLeaveChannel e) {
    // Acts only when the forced user is the current user; the banned snackbar stays up until
    // tapped.
    if (e.UserId == liveState.getUserId()) {
      releaseService();
      UiUtils.showSnackbarResIdWithActionAndDuration(viewPager, R.string.tt_banned_message, R.string.tt_ok,
            Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                finish();
              }
            });
    }
  }

  public void onKickUserResult(KickUserResult e) {
    // Acts only when the current user was kicked from this activity's sub-channel.
    if (e.UserId == liveState.getUserId() && e.SubChannelId == subChannelId) {
      releaseService();
      UiUtils.showSnackbarResIdWithActionAndDuration(viewPager, R.string.tt_kicked_message, R.string.tt_ok,
            Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                finish();
              }
            });
    }
  }

  /**
   * No user check, unlike onKickUserResult.
   */
  public void onKicked() {
    releaseService();
    UiUtils.showSnackbarResIdWithActionAndDuration(viewPager, R.string.tt_kicked_message, R.string.tt_ok,
          Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
          });
  }

  /**
   * Unlike the kick handlers, the service stays bound until the activity is destroyed.
   */
  public void onJoinError() {
    UiUtils.showSnackbarResIdWithActionAndDuration(viewPager, R.string.tt_join_channel_error, R.string.tt_ok,
          Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
          });
  }

  public void onGiftResult(int data) {
  }

  /**
   * Driven by PhoneCallEvent data, which switches video on or off in the service.
   */
  private void setStreamPlaying(boolean play) {
    if (streamBinder != null) {
      if (play) {
        streamBinder.setVideoEnabled(true);
      } else {
        streamBinder.setVideoEnabled(false);
      }
    }
  }

  private void finishOnStopMedia() {
    finish();
  }

  /**
   * The binder is cleared before unbinding, so a second call skips the service part;
   * pagerAdapter.resetPanels runs on every call.
   */
  protected void releaseService() {
    if (streamBinder != null) {
      streamBinder.stopSession(sessionId);
      streamBinder = null;
      unbindService(this);
    }
    pagerAdapter.resetPanels();
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    streamBinder = (WatchStreamingService.ServiceBinder) service;
    // The returned key becomes sessionId, which the event filter and onSessionStopped compare
    // against.
    sessionId = streamBinder.startSession(buildServiceIntent(), WatchActivity.this);

    pagerAdapter.setChannelInfo(streamBinder);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    streamBinder = null;
    // The cast selects the ChannelBinder overload for the null argument.
    pagerAdapter.setChannelInfo((StreamingService.ChannelBinder) null);
  }

  @Override
  public void onSessionStopped(String sessionKey) {
    // Stops for other sessions are ignored; for ours the pages are hidden until onResume starts a
    // new session.
    if (sessionKey.equals(sessionId)) {
      pagerAdapter.setVisible(false);
    }
  }
}
