/*
 * Two-page ViewPager adapter: page 0 is an empty placeholder and page 1 the stream chat layout.
 * The constructor builds the chat view and its popups, registers eventReceiver on the plugin event
 * bus, and starts a daily-rank fetch. Bus events are dispatched by name to chatView, onlinePanel,
 * djCard or followListener. Each gift received pushes back a debounced rank refresh. rankHandler
 * runs a league/rank cycle each minute: DataSingerInfoEvent starts it and stopRank halts it.
 * Roster refreshes, DJ detection, leave handling and the league loop all need setChannelInfo to
 * have been called first.
 */
package com.ixtefen.android.talktalk.plugin;

import bolts.Continuation;
import bolts.Task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.gift.ChannelSingerManager;
import com.ixtefen.android.talktalk.plugin.gift.GiftEvent;
import com.ixtefen.android.talktalk.plugin.gift.ItemBase;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.gift.VipEntry;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.network.DjRank;
import com.ixtefen.android.talktalk.plugin.network.LeagueInfo;
import com.ixtefen.android.talktalk.plugin.network.MissionInfo;
import com.ixtefen.android.talktalk.plugin.network.RankEntry;
import com.ixtefen.android.talktalk.plugin.push.handlers.LeaveChannelHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.PushDispatchHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.SendGiftResponseHandler;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.AllowUserRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.BroadcastTask;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowInfoRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowSingerRequest;
import com.ixtefen.android.talktalk.plugin.service.StreamingService;
import com.ixtefen.android.talktalk.plugin.service.WatchStreamingService;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.AllowUserS2CAction;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;
import com.ixtefen.android.talktalk.protocol.ChannelPushUserInfo;
import com.ixtefen.android.talktalk.protocol.ChannelTextControlInfo;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;
import com.ixtefen.android.talktalk.protocol.FollowNotify;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.android.talktalk.protocol.LeaveChannelResult;
import com.ixtefen.android.talktalk.protocol.UserFollowInfoReply;
import com.ixtefen.android.talktalk.protocol.UserFollowInfoRequest;
import com.ixtefen.android.talktalk.widget.FollowCardView;
import com.ixtefen.android.talktalk.widget.MobileStreamLayout;
import com.ixtefen.android.talktalk.widget.MobileStreamView;
import com.ixtefen.android.talktalk.widget.StreamInfoView;
import com.ixtefen.android.talktalk.widget.TTKeyboardAwareLayout;
import com.ixtefen.android.talktalk.widget.UserListView;
import com.ixtefen.android.talktalk.widget.UserProfileView;
import com.ixtefen.android.talktalk.widget.UserProfileViewImpl;
import com.ixtefen.android.talktalk.widget.ViewerManagementPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter is also its own page-change listener. It must be registered on the ViewPager so that
 * sending is enabled only on page 1.
 */
public class StreamPagerAdapter
    extends PagerAdapter
    implements ViewPager.OnPageChangeListener {

  /**
   * Stays null until setChannelInfo is called, so the click handlers check it first. The event
   * handlers and the rank loop check it as well.
   */
  private StreamingService.ChannelBinder channelInfo;
  /**
   * Room id used for the daily spend rank request and for the badge lookup in refreshUser.
   */
  private int roomId;
  /**
   * Profile taken from PluginManager once at construction. EVENT_ALLOW_USER handling compares
   * incoming user ids against it.
   */
  private final UserProfile currentUser;
  /**
   * Passed to the viewer popup, and to showParticipant when the profile popup is first created.
   */
  private boolean isOwner;
  /**
   * Page 0: empty placeholder.
   */
  private View placeholderView;
  /**
   * Page 1: stream chat view.
   */
  private MobileStreamLayout chatView;
  /**
   * Popup opened from the guardian bar. rankHandler feeds it league info and rankings.
   */
  private DailyRankingPopup guardianView;
  /**
   * Viewer popup with users, fans and VIP pages. It also receives gift messages, guardians and
   * user lists from bus events.
   */
  private ViewerManagementPopup onlinePanel;
  /**
   * Follow card supplied by the activity. It may be null, so follow results are forwarded only
   * when it is set.
   */
  private FollowCardView followListener;
  private StreamInfoView extraCallback;

  private Activity activity;

  /**
   * Profile popup built lazily by the first showParticipant call. Until then it is null, so the
   * follow-related event handlers check it first.
   */
  private UserProfileView djCard;

  /**
   * Tracks whether eventReceiver is registered, so setVisible(true) does not register it a second
   * time.
   */
  private boolean isVisible;

  /**
   * True while a debounced rank refresh is posted on chatView. clearPendingRunnable resets it.
   */
  private boolean delayPending = false;

  /**
   * Null until setChatRoomCommandListener is called. Broadcast commands that arrive while it is
   * null are dropped.
   */
  private ChatRoomCommandListener chatRoomCommandListener;

  /**
   * The rankHandler field is created with new Handler(), which binds to the constructing thread's
   * looper. So construction must happen on a thread that has a Looper, normally the UI thread.
   */
  public StreamPagerAdapter(Activity activity, boolean isOwner,
      int roomId, TTKeyboardAwareLayout root,
      FollowCardView followCard, StreamInfoView extraCallback) {
    this.roomId = roomId;
    this.isOwner = isOwner;
    this.activity = activity;
    this.followListener = followCard;
    this.extraCallback = extraCallback;
    currentUser = PluginManager.getInstance().getProfile();

    placeholderView = new View(activity);
    // Both page views fill the whole pager page.
    placeholderView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    chatView = MobileStreamView.create(activity, true);
    chatView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    chatView.setMobileShowLayout(root);

    guardianView = new DailyRankingPopup(activity);
    onlinePanel = new ViewerManagementPopup(isOwner, activity, currentUser);

    // Guardian and online-bar taps do nothing until a binder is set. Each one refreshes the roster
    // and hides the keyboard before showing its popup.
    chatView.setOnGuardianClicked(new MobileStreamLayout.GuardianCallback() {
      @Override
      public void onGuardian() {
        if (channelInfo != null) {
          channelInfo.refreshRoster();
          root.hideKeyboardFrom(root);
          guardianView.show();
        }
      }
    });

    chatView.setOnlineBarClicked(new MobileStreamLayout.OnlineBarCallback() {
      @Override
      public void onOnlineBar() {
        if (channelInfo != null) {
          channelInfo.refreshRoster();
          root.hideKeyboardFrom(root);
          onlinePanel.showUsersPage();
        }
      }
    });

    // The same listener serves taps in the chat list and in the online panel, so both open the
    // same profile popup.
    chatView.setOnUserClicked(userClickListener);


    // Unlike the two handlers above, the fans page opens even without a binder; only the roster
    // refresh is skipped.
    chatView.setOnShowGiftClicked(new MobileStreamLayout.ShowGiftCallback() {
      @Override
      public void onShowGift() {
        if (channelInfo != null) {
          channelInfo.refreshRoster();
        }
        root.hideKeyboardFrom(root);
        onlinePanel.showFansPage();
      }
    });

    onlinePanel.setUserClickListener(userClickListener);

    // Registration here pairs with isVisible = true below, so a later setVisible(true) alone does
    // not register again.
    PluginManager.getInstance().getEventBus().register(eventReceiver);

    isVisible = true;
    // The first rank fetch runs immediately. Later fetches come from gift events through showGift.
    refreshRankData();
  }

  /**
   * Until this is called, several things are skipped: roster refreshes, DJ detection in the
   * profile popup, other users' leave events, league/rank cycles, and badge or bubble lookups for
   * level-ups.
   */
  public void setChannelInfo(StreamingService.ChannelBinder binder) {
    this.channelInfo = binder;
  }

  public void setMuteListener(UserListView.MuteListener listener) {
    onlinePanel.setMuteListener(listener);
  }

  @Override
  public int getCount() {
    // Fixed page count. instantiateItem maps position 0 to the placeholder and every other
    // position to the chat view.
    return 2;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view;
    if (position == 0) {
      container.addView(placeholderView);
      view = placeholderView;
    } else {
      container.addView(chatView);
      view = chatView;
    }
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * only handle event when visible
   */
  public void setVisible(boolean visible) {
    // The receiver is registered only on a hidden-to-visible change. Every call with false
    // unregisters, even when already hidden.
    if (visible && !isVisible) {
      PluginManager.getInstance().getEventBus().register(eventReceiver);
    } else if (!visible) {
      PluginManager.getInstance().getEventBus().unregister(eventReceiver);
    }
    isVisible = visible;
  }

  public void onStart() {
    chatView.refreshMessages();
  }

  public void onStop() {
    chatView.pausePanels();
  }

  /**
   * Back from the top-up screen: the balance, messages and flowers are refreshed.
   */
  public void onResumeChat() {
    chatView.refreshMessages();
  }

  public void setRoomId(String s) {
    chatView.setRoomID(s);
  }

  public void setStreamer(boolean s, boolean disable) {
    chatView.setIsStreamer(s);
  }

  public void releaseResources() {
    chatView.onEmptyClick();
  }

  public void setStreamControl(MobileStreamLayout.StreamControlListener listener) {
    chatView.setStreamControl(listener);
  }

  public void showGuardians() {
    chatView.setupFlowerBar();
  }

  public void hideGuardians() {
    chatView.hideStreamerPanel();
  }

  public void showOnlineBar() {
    chatView.showStreamerPanel();
  }

  public void hideOnlineBar() {
    chatView.onStreamerMenuAction();
  }

  public void showGiftPanel() {
    chatView.showRankingPanel();
  }

  public void hideGiftPanel() {
    chatView.hideRankingPanel();
  }

  public void resetPanels() {
    chatView.resetPanels();
    onlinePanel.dismissPopup();
  }

  public void showBanner(String tip) {
    chatView.addTipLabel(tip);
  }

  public void setDisableTouch(boolean enable) {
    chatView.setDisableTouch(enable);
  }

  public void setChatEnable(boolean enable) {
    chatView.setChatEnable(enable);
  }

  /**
   * first is the user list; the whole pair, including the Boolean, is passed to chatView
   * unchanged.
   */
  public void showRankPair(Pair<List<Participant>, Boolean> s) {
    chatView.onUserListUpdated(s);
  }

  /**
   * Adds the gift to the chat, then restarts a 4 s timer before the rank refresh. Example: gifts
   * at t=0 s and t=3 s cancel the first post, so one fetch runs at about t=7 s. Gifts arriving
   * less than 4 s apart keep postponing it.
   */
  private void showGift(GiftEvent event) {
    chatView.addGiftEvent(event);
    // removeCallbacks is only needed when a post is already queued, which delayPending records.
    if (delayPending) {
      chatView.removeCallbacks(clearPendingRunnable);
    }
    // debounce the rank refresh
    chatView.postDelayed(clearPendingRunnable, 4000L);
    delayPending = true;
    if (onlinePanel != null) {
      onlinePanel.addGiftMessage(event);
    }
  }

  /**
   * Runs on the UI thread via chatView.postDelayed. It clears the flag before refetching, so the
   * next gift starts a fresh 4 s window.
   */
  private Runnable clearPendingRunnable = new Runnable() {
    @Override
    public void run() {
      delayPending = false;
      refreshRankData();
    }
  };

  /**
   * Fetches room rank on a background task and applies the result on the executor in Task.UI_THREAD_EXECUTOR. Entries
   * are set only when task.isCompleted() is true.
   */
  private void refreshRankData() {
    // The network call runs on the Bolts background pool; chatView is touched only in the
    // continuation on the UI executor. roomId is read when the call runs, not when it is queued.
    Task.callInBackground(new Callable<DjRank>() {
      @Override
      public DjRank call() {
        return fetchRank();
      }

      public DjRank fetchRank() {
        return ApiClient.fetchSpendDjDaily(roomId);
      }
    }).continueWith(new Continuation<DjRank, Void>() {
      @Override
      public Void then(Task<DjRank> task) {
        return applyRank(task);
      }

      public Void applyRank(Task<DjRank> task) {
        if (task.isCompleted()) {
          chatView.setRankUsers(task.getResult().entries);
        }
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR);
  }

  /**
   * Builds a minimal Participant for the level-up badge. The name is Nickname unless that is null
   * or empty, in which case Name is used. Badge and bubble may be null when no binder is set.
   */
  private void showLevelUp(ChannelPushUserInfo.ChannelSpenderInfo info, BadgeInfo badge,
      BubbleInfo bubbleInfo) {
    Participant entry = new Participant(
        TextUtils.isEmpty(info.Nickname) ? info.Name : info.Nickname,
        info.UserId.intValue(), "", false);
    entry.spendLevel = info.Level;
    entry.bubble = bubbleInfo;
    chatView.showLevelUpBadge(entry, badge);
  }

  private void onComboInterrupted() {
    chatView.showComboInterrupted();
  }

  private void onSendFailed(int errorCode) {
    chatView.onSendGiftError(errorCode);
  }

  public Participant getSingerInfo() {
    return chatView.getSingerInfo();
  }

  public void enableSend() {
    chatView.enableSend();
  }

  public void hideGiftPopup() {
    chatView.hideGiftPopup();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Sending is enabled only while the chat page (position 1) is selected. Swiping to the
    // placeholder disables it.
    chatView.setSendEnabled(position == 1);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  /**
   * User Information
   */
  MobileStreamLayout.UserClickedCallback userClickListener = new MobileStreamLayout.UserClickedCallback() {
    // Only the two onUserClicked methods act; the other callbacks of this shared listener are
    // empty.
    @Override
    public void onUserClicked(Participant p) {
      // Guest accounts skip the follow-info request but still get the popup. For other users, the
      // reply arrives later as UserFollowInfoEvent and updates djCard.
      if (!p.guestAccount) {
        UserFollowInfoRequest request = new UserFollowInfoRequest.Builder()
            .UserId(p.userId)
            .build();
        new FollowInfoRequest(request).execute();
      }
      // The DJ flag is true only when a binder is set and the tapped id equals
      // channelInfo.getCurrentUserId(). rankHandler uses that same value as the DJ id.
      showParticipant(p, isOwner, channelInfo != null && p.userId == channelInfo.getCurrentUserId());
    }

    @Override
    public void onUserClicked(int index) {
      // Index taps are resolved through the binder. Nothing happens without a binder or when the
      // index yields null.
      if (channelInfo != null) {
        Participant userEntry = channelInfo.getUser(index);
        if (userEntry != null) {
          onUserClicked(userEntry);
        }
      }
    }

    @Override
    public void onUnfollow() {

    }

    @Override
    public void onFollowStatusChanged(Pair<FollowStatus, Integer> statusPair) {

    }

    @Override
    public void onFollow() {

    }

    @Override
    public void onClear() {
    }

    @Override
    public void onMore() {
    }

  };

  private EventReceiver eventReceiver = new EventReceiver() {

    // Dispatches by event name. Every case here has a matching addAction in getFilter, so adding a
    // case also needs a filter entry.
    @Override
    protected void onReceive(Context context, EventParams params) {

      switch (params.getName()) {
        case "DataSingerInfoEvent":
          // The singer info replaces chatView's copy even when it is null. Only a non-null singer
          // triggers a follow-info request.
          Participant singerInfo = ChannelSingerManager.SingerInfoEvents.getSingerInfo(params);
          chatView.setSingerInfo(singerInfo);
          if (singerInfo != null) {
            UserFollowInfoRequest request = new UserFollowInfoRequest.Builder()
                .UserId(singerInfo.userId)
                .build();
            new FollowInfoRequest(request).execute();
          }
          // Message 1 asks rankHandler to run a league/rank cycle now. Each cycle then schedules
          // the next one a minute later.
          rankHandler.sendEmptyMessage(1);

          break;
        case "UserFollowInfoEvent":
          UserFollowInfoReply userFollowInfo = FollowInfoRequest.FollowInfoProcessor.FollowInfoEvents
              .fromEvent(params);
          onUserFollowInfo(userFollowInfo);
          break;
        // user
        case "UiJoinEvent":
          Participant user = StreamingService.JoinEvents.extractUser(params);
          refreshUser(user);
          break;
        case "OtherUserLeaveChannelEvent":
          LeaveChannelResult result = LeaveChannelHandler.OtherUserLeaveChannelEvent
              .fromEvent(params);
          // The leave is ignored while no channel binder is set.
          if (channelInfo != null
              && channelInfo.getSubChannelId() == (result.SubChannelId.intValue())) {
            // Leave events from other sub-channels are dropped.
            onOtherUserLeft(result);
          }
          break;
        // vip
        case "UiVipEvent":
          List<VipEntry> vipList = StreamingService.VipEvents.extractVipList(params);
          onlinePanel.setVipList(vipList);
          break;
        // online crowd
        case "UiUserListEvent":
          Pair<List<Participant>, Boolean> users = StreamingService.UserListEvents
              .extractUserList(params);
          // The list goes to the online panel, and the whole pair goes to chatView through
          // showRankPair.
          onlinePanel.setUserList(users.first);
          showRankPair(users);
          break;
        case "ChannelWeeklyTopGuardiansEvent":
          ChannelWeeklyTopGuardians guardians = PushDispatchHandler.WeeklyGuardiansEvents
              .extractGuardians(params);
          onlinePanel.setGuardians(guardians);
          break;
        case "ParsedChatMessageEvent":
          ItemBase chat = StreamingService.ParsedChatEvents.extractParsedChat(params);
          showChatItem(chat);
          break;
        case "UiReceiveInputConfigEvent":
          ChannelTextControlInfo config = StreamingService.InputConfigEvents
              .extractInputConfig(params);
          chatView.setChannelTextControl(config);
          break;
        case "SendGiftResponseEvent":
          GiftEvent giftEvent = StreamingService.SendGiftEvents.extractSendGift(params);
          // Routed through showGift so each gift received also pushes back the debounced rank
          // refresh.
          showGift(giftEvent);
          break;
        case "SuperGiftResponseEvent":
          StreamingService.SuperGiftTip tip = StreamingService.SuperGiftEvents.extractSuperGift(params);
          chatView.showSuperGift(tip);
          break;
        case "GiftSendErrorEvent":
          onSendFailed(SendGiftResponseHandler.GiftSendErrorEvent.fromEvent(params));
          break;
        case "BannerNotifyEvent":
          showBannerNotice();
          break;
        case "ComboSenderReceivedEvent":
          int from = StreamingService.ComboSenderEvents.extractComboFrom(params);
          int to = StreamingService.ComboSenderEvents.extractComboTo(params);
          showComboSender(from, to);
          break;
        case "FollowSingerResponseEvent":
          Pair<FollowStatus, Integer> pair = StreamingService.FollowEvents
              .extractFollowState(params);
          chatView.onFollowResult(pair);
          if (followListener != null) {
            followListener.onFollowStatusResult(pair);
          }
          break;

        case "StreamingRoomTip":
          showBanner(StreamingService.StreamingTipEvents.extractTip(params));
          break;

        case "SendFlowerEvent":
          chatView.sendFlowers();
          break;
        case "GiftSendButtonClickedEvent":
          chatView.onTipClosed();
          break;
        case "UiJoinChannelResultEvent":
          chatView.onChannelJoined(WatchStreamingService.UiJoinEvents.parseUiJoinEvent(params));
          break;

        case "EVENT_NOTIFY_ALL_AUDIENCE":
          BroadcastResult broadcastResult = BroadcastTask.BroadcastProcessor.BroadcastEvents
              .fromEvent(params);
          handleBroadcast(broadcastResult);
          break;
        case "EVENT_ALLOW_USER":
          AllowUserS2CAction action = AllowUserRequest.AllowUserProcessor.AllowUserEvents
              .fromEvent(params);
          // Acts only on the current user's own id. Chat is enabled when either voice or text
          // permission is true, and a null field counts as false. Example: CanVoice null and
          // CanTextChat true gives true; both null gives false.
          if (action.UserId != null && action.UserId.intValue() == currentUser.getUserId()) {
            boolean isGuest = (action.CanVoice != null && action.CanVoice.booleanValue())
                || (action.CanTextChat != null && action.CanTextChat.booleanValue());
            setChatEnable(isGuest);
          }
          break;
        case "DataFollowSingerEvent":
          // Follow notifications are ignored until the profile popup has been created.
          if (djCard != null) {
            FollowNotify notify = FollowSingerRequest.FollowSingerProcessor.FollowSingerEvents
                .fromEvent(params);
            djCard.setFollowStatus(new Pair<FollowStatus, Integer>(notify.Status, notify.FollowerNum));
          }
          break;
        case "FOLLOW_USER_FAIL":
          if (djCard != null) {
            djCard.resetFollowState();
          }
          break;
        case "msdk_sale_available":
          chatView.setStreamerFlag(true);
          break;
        case "msdk_sale_unavailable":
          chatView.setStreamerFlag(false);
          break;
        case "LevelUpNotifyEvent":
          ChannelPushUserInfo.ChannelSpenderInfo levelUpInfo = StreamingService.LevelUpEvents
              .extractLevelUpInfo(params);
          // Without a binder, badge and bubble are null and the level-up is still shown.
          BadgeInfo badge = channelInfo != null ? channelInfo
              .getBadgeInfo(levelUpInfo.UserId.intValue()) : null;
          BubbleInfo bubbleInfo = channelInfo != null ? channelInfo
              .getBubbleInfo(levelUpInfo.UserId.intValue()) : null;
          showLevelUp(levelUpInfo, badge, bubbleInfo);
          break;
        case "ComboInterruptedEvent":
          onComboInterrupted();
          break;
        case "GiftSentEvent":
          chatView.onGiftResponse(SendGiftResponseHandler.GiftSentEvent.fromEvent(params));
          break;
        case "BUBBLE_LEVEL_UP_TIP":
          BubbleInfo newBubbleInfo = StreamingService.BubbleLevelUpEvents.extractBubbleInfo(params);
          String userName = StreamingService.BubbleLevelUpEvents.extractUserName(params);
          chatView.showBubbleLevelUp(newBubbleInfo, userName);
          break;
        case "MissionUpdateEvent":
          showMission(StreamingService.MissionEvents.extractMission(params));
          break;
        default:
          break;
      }

    }

    @Override
    protected EventFilter getFilter() {
      // A fresh filter is built on each call. It lists the same 30 event names that onReceive
      // switches on.
      EventFilter filter = new EventFilter();
      filter.addAction("DataSingerInfoEvent");
      filter.addAction("StreamingRoomTip");
      filter.addAction("UserFollowInfoEvent");
      filter.addAction("UiJoinEvent");
      filter.addAction("OtherUserLeaveChannelEvent");
      filter.addAction("UiVipEvent");
      filter.addAction("UiUserListEvent");
      filter.addAction("ChannelWeeklyTopGuardiansEvent");
      filter.addAction("ParsedChatMessageEvent");
      filter.addAction("UiReceiveInputConfigEvent");
      filter.addAction("SendGiftResponseEvent");
      filter.addAction("GiftSendErrorEvent");
      filter.addAction("BannerNotifyEvent");
      filter.addAction("FollowSingerResponseEvent");

      filter.addAction("SendFlowerEvent");
      filter.addAction("GiftSendButtonClickedEvent");
      filter.addAction("UiJoinChannelResultEvent");
      filter.addAction("EVENT_NOTIFY_ALL_AUDIENCE");
      filter.addAction("EVENT_ALLOW_USER");
      filter.addAction("DataFollowSingerEvent");
      filter.addAction("FOLLOW_USER_FAIL");
      filter.addAction("msdk_sale_available");
      filter.addAction("msdk_sale_unavailable");

      filter.addAction("LevelUpNotifyEvent");
      filter.addAction("ComboInterruptedEvent");
      filter.addAction("ComboSenderReceivedEvent");
      filter.addAction("GiftSendErrorEvent");
      filter.addAction("GiftSentEvent");
      filter.addAction("BUBBLE_LEVEL_UP_TIP");
      filter.addAction("MissionUpdateEvent");
      filter.addAction("SuperGiftResponseEvent");

      return filter;
    }

  };

  /**
   * Ignored until the profile popup exists. The count is the size of FollowUsers, or 0 when it is
   * null. Example: a reply with three entries gives updateFollowingCount(3, UserId).
   */
  public void onUserFollowInfo(final UserFollowInfoReply followInfo) {
    if (djCard != null) {
      int count = followInfo.FollowUsers != null ? followInfo.FollowUsers.size() : 0;
      int singerId = followInfo.UserId;
      djCard.updateFollowingCount(count, singerId);

    }
  }

  public void refreshUser(final Participant user) {
    // The badge is looked up on the joining user with this adapter's roomId, and may be passed on
    // as whatever findBadgeBySinger returns.
    BadgeInfo info = user.findBadgeBySinger(roomId);
    chatView.onUserJoined(user, info);
  }

  public void onOtherUserLeft(LeaveChannelResult result) {
    chatView.onUserLeft(result);
  }

  public void showChatItem(final ItemBase item) {
    chatView.addMessage(item);
  }

  public void showBannerNotice() {
    chatView.showNextBanner();
  }

  public void showComboSender(int from, int to) {
    chatView.startNumberAnimation(from, to);
  }

  private void showMission(final MissionInfo missionInfo) {
    chatView.showMission(missionInfo);
  }

  /**
   * Popup User's Information page
   */
  public void showParticipant(final Participant user, boolean isOwner, final boolean isDj) {
    // The isOwner argument matters only on the first call, when the popup is created. Later calls
    // reuse the existing popup with its original owner setting.
    if (djCard == null) {
      createProfileView(isOwner);
    }
    djCard.setParticipant(user);
    djCard.setIsDj(isDj);
    // Guardians and follow state come from the binder. They are set only for the DJ and only when
    // a binder exists.
    if (isDj) {
      if (channelInfo != null) {
        djCard.setGuardians(channelInfo.getTopGuardians());
      }
      if (channelInfo != null) {
        djCard.setFollowStatus(channelInfo.getFollowState());
      }
    }

    djCard.showPopup();
  }

  private void createProfileView(boolean isOwner) {
    // The popup is anchored to the activity's decor view. Follow and unfollow are delegated to
    // chatView; the other actions do nothing here.
    djCard = UserProfileViewImpl.create(activity, activity.getWindow().getDecorView(), isOwner,
        new UserProfileView.ProfileActionListener() {
          @Override
          public void onPopupShown() {
          }

          @Override
          public void onPopupDismissed() {
          }

          @Override
          public void onFollow() {
            chatView.followSinger();
          }

          @Override
          public void onUnfollow() {
            chatView.unfollowSinger();
          }

          @Override
          public void onReport() {

          }

          @Override
          public void onBlock() {

          }
        });
  }

  public void setTopupListener(final TopupListener topupListener) {
    chatView.setOnTopup(topupListener);
  }

  public void setChatRoomCommandListener(ChatRoomCommandListener listener) {
    chatRoomCommandListener = listener;
  }

  private void handleBroadcast(BroadcastResult broadcastTask) {
    // A command is handled when no binder is set or the channel ids match; otherwise it is logged
    // and dropped. Example: with binder channel 5, a broadcast for channel 7 is only logged; with
    // no binder, any channel is accepted.
    if (channelInfo == null || channelInfo.getChannelId() == broadcastTask.ChannelId) {
      // Only 10001, 10002 and 10003 reach the listener; any other command value is ignored.
      switch (broadcastTask.Command) {
        case 10001:
          if (chatRoomCommandListener != null) {
            chatRoomCommandListener.onCommand10001();
          }
          break;
        case 10002:
          if (chatRoomCommandListener != null) {
            chatRoomCommandListener.onCommand10002();
          }
          break;
        case 10003:
          if (chatRoomCommandListener != null) {
            chatRoomCommandListener.onCommand10003();
          }
          break;
        default:
          break;
      }
    } else {
      Logger.error("ignore chat room command %s", broadcastTask);
    }

  }

  public void setShareToFacebookListener(MobileStreamLayout.ShareToFacebookCallback callback) {
    chatView.setOnShareToFacebookClicked(callback);
  }

  public void setBannerCallback(MobileStreamLayout.BannerNotificationCallback callback) {
    chatView.setBannerNotificationCallback(callback);
  }

  /**
   * Message 0 removes only queued message 1. A cycle whose background work is still running posts
   * its own next message when it finishes. The bus receiver is also unregistered here, while
   * isVisible keeps its value.
   */
  public void stopRank() {
    rankHandler.sendEmptyMessage(0);
    onlinePanel.releaseUserList();
    PluginManager.getInstance().getEventBus().unregister(eventReceiver);
  }

  public void setStateListener(GuestPermissionAction listener) {
    chatView.setGuestPermissionAction(listener);
  }

  /**
   * Runs on the constructing thread's looper. Message 1 runs one cycle: fetch league (background),
   * show it (UI), fetch rankings if the score changed (background), then show rankings and queue
   * the next message 1 (UI).
   */
  private Handler rankHandler = new Handler() {

    // Last league score seen. It starts at -1, so the first cycle with any score of 0 or more
    // fetches rankings. Example: scores 120, then 120 again, means the second cycle skips the rank
    // fetch.
    int lastRank = -1;

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Any what other than 0 runs a cycle.
      if (msg.what == 0) {
        // send a stop message, should stop the loop
        rankHandler.removeMessages(1);
      } else {
        // No loop is scheduled when no channel is bound or the singer id is 0 or negative, so the
        // cycle stops until a new message arrives.
        final int djId = channelInfo != null ? channelInfo.getCurrentUserId() : 0;
        if (djId > 0) {
          /**
           * load league in current group, if rank is same with old rank then skip load rank, and
           * emit next loop
           */
          Task.callInBackground(new Callable<LeagueInfo>() {
            @Override
            public LeagueInfo call() {
              return fetchLeague();
            }

            public LeagueInfo fetchLeague() {
              return ApiClient.fetchDjRank(djId);
            }
          }).continueWith(new Continuation<LeagueInfo, LeagueInfo>() {
            @Override
            public LeagueInfo then(Task<LeagueInfo> task) {
              return applyLeague(task);
            }

            // Runs on the Task.UI_THREAD_EXECUTOR executor and pushes league info to chatView and the guardian popup
            // before the rank step.
            public LeagueInfo applyLeague(Task<LeagueInfo> task) {
              // The league info is pushed to both the chat view and the guardian popup, then
              // passed unchanged to the rank step.
              LeagueInfo leagueInfo = task.getResult();
              chatView.setRank(leagueInfo);
              guardianView.updateLeague(leagueInfo);
              return leagueInfo;
            }
          }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<LeagueInfo, DjRank>() {
            @Override
            public DjRank then(Task<LeagueInfo> task) {
              return applyRank(task);
            }

            // Runs on the Task.BACKGROUND_EXECUTOR executor, where the blocking getLeagueRank call is made. It
            // returns null when the DJ has no league or the score is unchanged, and the next step
            // then skips the update.
            public DjRank applyRank(Task<LeagueInfo> task) {
              DjRank djRank = null;
              LeagueInfo info = task.getResult();
              // Rankings are fetched only when the DJ has a league id above 0 and the score
              // differs from lastRank.
              if (info.leagueId > 0) {
                if (info != null && info.score != lastRank) {
                  Logger.info("rank changed %d", info.score);
                  // lastRank is stored before fetching, so the next cycle with the same score
                  // skips the fetch whatever this one returns.
                  lastRank = info.score;
                  djRank = ApiClient.fetchDjDailyRank(info.leagueId, info.userId);
                  // A score of 0 appends a placeholder entry for the DJ with score "0", using the
                  // singer's avatar and display name. It first creates an empty DjRank if the
                  // fetch gave null. Example: league 3, score 0 and a null fetch give a DjRank
                  // with one entry for info.userId.
                  if (info.score == 0) {
                    if (djRank == null) {
                      djRank = new DjRank();
                      djRank.entries = new ArrayList<>();
                    }
                    Logger.info("rank score is 0");
                    RankEntry entry = new RankEntry();
                    entry.score = "0";
                    entry.uid = String.valueOf(info.userId);
                    entry.icon = getSingerInfo().avatarUrl;
                    entry.nickname = getSingerInfo().displayName;
                    djRank.entries.add(entry);
                    Logger.info("rank add a fake one");
                  }
                } else {
                  Logger.info("rank not changed");
                }
              } else {
                Logger.error("the Dj not in any league");
              }
              return djRank;
            }
          }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<DjRank, Object>() {
            @Override
            public Object then(Task<DjRank> task) {
              // A null result (no league, or an unchanged score) leaves the guardian popup's
              // rankings as they were.
              DjRank djRank = task.getResult();
              if (djRank != null) {
                guardianView.updateRankings(djRank);
                Logger.info("rank list updated");
              }
              // The next cycle is queued on every completion of this step, changed or not. The
              // delay is 60 * 1000 = 60 000 ms, one minute.
              rankHandler.sendEmptyMessageDelayed(1, 60 * 1000);
              return null;
            }
          }, Task.UI_THREAD_EXECUTOR);
        }
      }
    }
  };

  /**
   * Handed to chatView by setStateListener.
   */
  public interface GuestPermissionAction {

    public void onPermissionRequired(int permissionType);
  }

  /**
   * Receives the broadcast commands routed by handleBroadcast. Only one listener is held at a
   * time.
   */
  public interface ChatRoomCommandListener {

    public void onCommand10001();

    public void onCommand10002();

    public void onCommand10003();
  }

  /**
   * Handed to chatView by setTopupListener.
   */
  public interface TopupListener {
    public void onTopup();
  }

  /**
   * The duration and both text lines go straight to chatView.setNotificationText.
   */
  public void showAnnouncement(int seconds, String top, String bot) {
    chatView.setNotificationText(seconds, top, bot);
  }


}
