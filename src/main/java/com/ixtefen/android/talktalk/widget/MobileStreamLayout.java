/*
 * Runs a live-stream screen that combines a chat list, a timed free-flower allowance, two gift
 * banner slots, a follow button and lazily built gift and streamer popups. Chat items pass through
 * appendItem or appendGift, which trim the shared adapter list and then either auto-scroll or
 * raise an unread counter. Flowers accrue from flowerStartTime in steps of flowerIntervalMs, up to
 * 3; scheduleFlowerRefresh keeps a main-looper task reposting itself until that cap. Banners enter
 * slot A or slot B through showNextBanner and leave through hide runnables posted on the same
 * handler. The view fields must be bound before initViews runs, and initViews must run before any
 * message is appended. setSingerInfo must supply a singer before gifts or flowers can be sent.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.ChatMessage;
import com.ixtefen.android.talktalk.plugin.gift.ComboEntry;
import com.ixtefen.android.talktalk.plugin.gift.GiftBalance;
import com.ixtefen.android.talktalk.plugin.gift.GiftEvent;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.plugin.gift.ItemBase;
import com.ixtefen.android.talktalk.plugin.gift.LabelItem;
import com.ixtefen.android.talktalk.plugin.gift.NameItem;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.ScoreEntry;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.network.LeagueInfo;
import com.ixtefen.android.talktalk.plugin.network.MissionInfo;
import com.ixtefen.android.talktalk.plugin.network.RankEntry;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.GiftCache;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SettingStore;
import com.ixtefen.android.talktalk.plugin.StreamPagerAdapter.GuestPermissionAction;
import com.ixtefen.android.talktalk.plugin.StreamPagerAdapter.TopupListener;
import com.ixtefen.android.talktalk.plugin.task.FollowTask;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowInfoRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.PublicChatJob;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.SendGiftJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.UserCurrencyJob;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import com.ixtefen.android.talktalk.plugin.util.UserUtils;
import com.ixtefen.android.talktalk.plugin.service.StreamingService;
import com.ixtefen.android.talktalk.widget.bubble.HeartBubbleView;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;
import com.ixtefen.android.talktalk.protocol.ChannelTextControlInfo;
import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;
import com.ixtefen.android.talktalk.protocol.LeaveChannelResult;
import com.ixtefen.android.talktalk.protocol.SendGift;
import com.ixtefen.android.talktalk.protocol.SendGiftResponse;
import com.ixtefen.android.talktalk.protocol.UserCurrencyRequest;
import com.ixtefen.android.talktalk.protocol.UserFollowInfoRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The package-private view fields below are used without null checks by setChatEnable, initViews,
 * setIsStreamer and most handlers, so they must be assigned before any of those run.
 */
public class MobileStreamLayout extends CoordinatorLayout {

    LinearLayout bottomBar;
    TTEditText messageInput;
    TextView unreadLabel;
    LinearLayout unreadBar;
    RecyclerView messageRecycler;
    View emptyView;
    ImageButton sendButton;
    LinearLayout chatLayout;
    ImageButton giftButton;
    RelativeLayout mainContainer;
    TextView singerNameView;
    TextView viewerCountView;
    LinearLayout singerInfoLayout;
    LinearLayout singerDetailLayout;
    ImageButton followButton;
    ImageButton streamerButton;
    OnlineUserList userListView;
    TTDjRankingView djRankingView;
    CircleImageView singerAvatar;
    ImageView rankIcon;
    TextView notificationText;
    RankBadgeView flowerRankView;
    TTLevelUpNotification levelUpNotification;
    TTLevelNotification levelNotification;
    TTMobileGiftNotification topGiftNotification;
    TTMobileGiftNotification bottomGiftNotification;
    /**
     * initViews hands this panel the combo frame without a null check, while other methods check
     * it for null before use.
     */
    GiftComboView giftPanel;
    ImageButton ttSendButton;

    /**
     * Created in initViews on every SDK level except JELLY_BEAN_MR2, so each later use checks it
     * for null.
     */
    private HeartBubbleView flowerButtonView;
    TTKeyboardAwareLayout keyboardAwareLayout;

    /**
     * Holds gift combo animations; initViews adds it above the bottom bar and passes it to
     * giftPanel.
     */
    private FrameLayout comboLayout;

    /**
     * Built once by setupGiftPopup; until then setStreamerFlag and setOnTopup park their values in
     * the pending fields below.
     */
    private SelectGiftView giftPopupView;
    private PopupWindow giftPopupWindow;
    /**
     * Built on the first onGiftClicked that reaches the confirmation path, then reused for every
     * later tap.
     */
    private ConfirmGiftView sendGiftDialog;
    UserProfile currentUser;

    /**
     * Its messages list is changed directly by appendItem and appendGift, so it must exist, and
     * initViews must already have run, before any message arrives.
     */
    private ChatMessageAdapter messageAdapter;
    /**
     * True while the last chat row is visible; it decides whether a new item scrolls the list or
     * raises the unread counter.
     */
    private boolean autoScroll = true;
    /**
     * Counts items that arrived while the user was scrolled up; reset to 0 whenever the list
     * returns to the bottom.
     */
    private int unreadCount = 0;

    /**
     * Bound to the main looper, so the banner hide tasks, the follow notification and the flower
     * refresh all run on the UI thread, where they touch views.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once by scheduleFlowerRefresh; it reposts itself at each flower boundary until 3
     * flowers have accrued.
     */
    private Runnable flowerRefreshTask;
    /**
     * -1 means the countdown has not started; onChannelJoined backdates it by the server's
     * FlowersInSeconds, and sendFlowers moves it forward.
     */
    private long flowerStartTime = -1L; // timestamp of flower countdown

    /**
     * onChannelJoined replaces it with FlowersInterval seconds times 1000. It must stay positive,
     * because getTimeNextFlower and getNumFlowers both divide by it.
     */
    private int flowerIntervalMs = 200000; // 200 seconds by default
    /**
     * Latest singer passed to setSingerInfo; setupGiftImage and onSingerClicked read it.
     */
    private Participant singerInfo;
    private View rootView;
    private CoordinatorLayout.LayoutParams rootLayoutParams;

    /**
     * Stays -1 until the first setSingerInfo and is set only once. Gifts, flowers and singer
     * clicks are refused while it is -1.
     */
    private int singerId = -1;
    /**
     * Viewer count shown in viewerCountView; join and leave events adjust it by one, and a full
     * user list replaces it.
     */
    private int singerCount = 0;

    /**
     * Last status from onFollowResult; updateFollowVisibility and the follow animations read it.
     */
    private FollowStatus followStatus;
    private int followResult = -1;
    private int followResultCode = -1;
    private String roomId;

    /**
     * Returned by onInterceptTouchEvent, so true keeps every touch from this layout's children.
     */
    private boolean touchDisabled = false;
    /**
     * Time of the last non-null follow result; follow and unfollow taps within 1200 ms of it are
     * dropped.
     */
    private long lastFollowTime = -1L;
    /**
     * Starts true, and followSinger sets it again; the follow-in animation runs only while it is
     * true, and onFollowResult clears it.
     */
    private boolean followPending = true;
    private boolean unfollowPending = true;

    /**
     * Set by setIsStreamer and separate from isStreamerFlag, which only reaches the chat adapter
     * in initViews.
     */
    boolean isStreamer = false;
    GuestPermissionAction guestPermissionAction;
    private TopupListener topupListener;
    /**
     * Applied by setupGiftPopup when the gift view is first built.
     */
    private TopupListener pendingTopupListener;
    /**
     * Sale-label visibility applied by setupGiftPopup when the gift view is first built.
     */
    private boolean pendingStreamer;

    // Callbacks
    private UserClickedCallback userClickedCallback;
    private OnlineBarCallback onlineBarCallback;
    private GuardianCallback guardianCallback;
    private ShareToFacebookCallback shareCallback;
    private ShowGiftCallback showGiftCallback;
    private BannerNotificationCallback bannerCallback;
    private StreamControlListener streamControl;

    private DjOptionsPopup streamerMenu;
    private SoundEffectPopup streamerPanelOne;
    private MusicPlayerPopup musicPlayer;

    private DjNotificationPopup streamerPanelThree;
    private MissionPanelView missionPanel;
    private boolean isStreamerFlag;
    private SettingStore settings;
    /**
     * Runnables that empty banner slot A or B; initViews creates them, and they must exist before
     * createGiftCallback captures them.
     */
    private Runnable bannerHideTaskA;
    private Runnable bannerHideTaskB;


    /**
     * Only stores the streamer flag; views, adapter and services are wired later in initViews.
     */
    public MobileStreamLayout(Context context, boolean isStreamer) {
        super(context);
        isStreamerFlag = isStreamer;
    }

    /**
     * Goes straight to the gift view once it exists; otherwise it is kept in pendingStreamer for
     * setupGiftPopup.
     */
    public void setStreamerFlag(boolean flag) {
        if (giftPopupView != null) {
            giftPopupView.setSaleLabelVisible(flag);
        } else {
            pendingStreamer = flag;
        }
    }

    /**
     * topupListener always keeps the listener; the pending copy covers the case where the gift
     * view is built later.
     */
    public void setOnTopup(TopupListener listener) {
        topupListener = listener;
        if (giftPopupView != null) {
            giftPopupView.setOnTopup(listener);
        } else {
            pendingTopupListener = listener;
        }
    }

    /**
     * Callbacks for the streamer's preview, music and sound-effect popups. onStreamControl calls
     * onPreviewRestart and pauseMusic calls onMusicPause; the popups receive the listener itself.
     */
    public interface StreamControlListener {

        void onPreviewRestart();

        void onMusicPause();

        void onMusicResume();

        void onMusicStop();

        void onMusicSeek(int timeMs);

        void onRenderingStart(boolean on);

        void onMusicPlay(String filepath);

        void copyRawResource(String assetPath, int rid);

        void onSongStats(int playable, int mp3, int aac, int flac, int wma, int other, int total);

    }

    /**
     * Also pushes the listener into any streamer popup that already exists; popups built later get
     * it when setIsStreamer's menu creates them.
     */
    public void setStreamControl(StreamControlListener listener) {
        streamControl = listener;
        if (streamerMenu!=null) {
            streamerMenu.setEffectsListener(listener);
        }

        if(streamerPanelOne!=null) {

            streamerPanelOne.setSelectionListener(listener);
        }
        if(musicPlayer!=null) {

            musicPlayer.setListener(listener);
        }
    }

    /**
     * Forwards to the music popup's startPlayback, and does nothing until that popup has been
     * opened once.
     */
    public void setupFlowerBar() {
        if ( musicPlayer != null) {
            musicPlayer.startPlayback();
        }
    }

    /**
     * Forwards to the music popup's playNext; nothing happens before the popup exists.
     */
    public void hideStreamerPanel() {
        if (musicPlayer != null) {
            musicPlayer.playNext();
        }
    }

    /**
     * Forwards to the music popup's showPlayError; nothing happens before the popup exists.
     */
    public void showStreamerPanel() {
        if (musicPlayer != null) {
            musicPlayer.showPlayError();
        }
    }

    /**
     * Forwards to the music popup's updateProgress; nothing happens before the popup exists.
     */
    public void onStreamerMenuAction() {
        if (musicPlayer != null) {
            musicPlayer.updateProgress();
        }
    }

    /**
     * Needs both the music popup and a control listener, and it calls the listener rather than the
     * popup.
     */
    public void pauseMusic() {
        if (musicPlayer != null && streamControl != null) {
            streamControl.onMusicPause();
        }
    }

    /**
     * Acts only while the music popup is showing, whereas pausePanels calls stopAndRemember
     * whenever the popup exists.
     */
    public void stopMusic() {
        if (musicPlayer != null && musicPlayer.isShowing()) {
            musicPlayer.stopAndRemember();
        }
    }

    /**
     * Forwards to the music popup's reloadCurrent; nothing happens before the popup exists.
     */
    public void resumeMusic() {
        if (musicPlayer != null) {
            musicPlayer.reloadCurrent();
        }
    }



    /**
     * Receives chat, ranking and singer clicks. Within this layout, onSingerClicked calls
     * onUserClicked(Participant), the guest follow path calls onClear and then onMore, and
     * onFollowResult calls onClear on failure and onFollowStatusChanged 1200 ms after success.
     */
    public interface UserClickedCallback {
        void onUserClicked(int userId);

        void onUserClicked(Participant user);

        void onFollow();

        void onUnfollow();

        void onClear();

        void onMore();

        void onFollowStatusChanged(Pair<FollowStatus, Integer> result);

    }


    /**
     * Supplies queued banners and hears about combo banners. showNextBanner takes a candidate from
     * getNextBanner and calls getBanner, ignoring its result, only once that candidate is placed.
     * Slot A reports through addGiftCombo and slot B through removeGiftCombo, each with null when
     * its slot hides.
     */
    public interface BannerNotificationCallback {
        void addGiftCombo(ComboEntry banner);

        void removeGiftCombo(ComboEntry banner);

        ScoreEntry getBanner();

        ScoreEntry getNextBanner();
    }

    public interface OnlineBarCallback {
        void onOnlineBar();
    }

    public interface GuardianCallback {
        void onGuardian();
    }

    public interface ShareToFacebookCallback {
    }

    public interface ShowGiftCallback {
        void onShowGift();
    }

    /**
     * Wraps the name and bubble in a NameItem and appends it like any other chat row.
     */
    public void showBubbleLevelUp(BubbleInfo bubbleInfo, String displayName) {
        NameItem nameItem = new NameItem(displayName);
        nameItem.setBubble(bubbleInfo);
        com.common.log.Logger.debug("xxx receive bubble level up message");
        appendItem(nameItem);
    }

    /**
     * The first call adds a 78 dp wide panel at the bottom-end corner; later calls only rebind the
     * mission.
     */
    public void showMission(MissionInfo mission) {
        if (missionPanel == null) {
            missionPanel = new MissionPanelView(getContext());
            int width = DisplayMetricsUtil.dpToPx(78);
            LayoutParams layoutParams = new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            int margin = DisplayMetricsUtil.dpToPx(6);
            // 6 dp times 10 puts the panel 60 dp above the bottom edge.
            layoutParams.bottomMargin =  margin * 10;
            layoutParams.rightMargin = margin;
            addView(missionPanel, layoutParams);
            if (giftPanel != null) {
                // The panel was just added on top, so the gift panel is raised back above it.
                bringChildToFront(giftPanel);
            }
        }
        missionPanel.bindMission(mission);
    }

    public void setRankUsers(List<RankEntry> users) {
        if (djRankingView != null) {
            djRankingView.setRankUsers(users);
        }
    }

    /**
     * Disabling clears the text, focus and activated state and shows the muted hint; enabling only
     * restores the normal hint.
     */
    public void setChatEnable(boolean enabled) {
        messageInput.setEnabled(enabled);
        if (enabled) {
            messageInput.setHint(R.string.tt_message_hint);
        } else {
            messageInput.setActivated(false);
            messageInput.clearFocus();
            messageInput.setText(null);
            messageInput.setHint(R.string.tt_muted_hint);
        }
    }

    public void setRoomID(String roomID){
        roomId = roomID;
    }

    public void setOnlineBarClicked(OnlineBarCallback callback) {
        onlineBarCallback = callback;
    }

    public void setOnGuardianClicked(GuardianCallback callback) {
        guardianCallback = callback;
    }

    public void setOnShareToFacebookClicked(ShareToFacebookCallback callback) {
        shareCallback = callback;
    }

    public void setOnShowGiftClicked(ShowGiftCallback callback) {
        showGiftCallback = callback;
    }

    /**
     * Forwards to the adapter and ranking view if they already exist; initViews applies the
     * callback to the adapter and user list it creates later.
     */
    public void setOnUserClicked(UserClickedCallback callback) {
        userClickedCallback = callback;
        if (messageAdapter != null) {
            messageAdapter.setClickListener(userClickedCallback);
        }
        if (djRankingView != null) {
            djRankingView.setonUserClicked(userClickedCallback);
        }
    }

    public void setBannerNotificationCallback(BannerNotificationCallback callback) {
        bannerCallback = callback;
    }

    public void onOnlineBarClicked() {
        if (onlineBarCallback != null) {
            onlineBarCallback.onOnlineBar();
        }
    }



    /**
     * These service references are filled in by initViews from PluginManager.
     */
    EventBusHelper pluginUtils;
    com.path.android.jobqueue.JobManager socketClient;

    /**
     * notificationTextAlt is the centered default line and notificationMessage is the message
     * shown left-aligned for 5 s; notificationShownUntil marks when that window ends.
     */
    private String notificationTextAlt;
    private String notificationMessage;
    private long notificationShownUntil;

    /**
     * Banners currently shown in the top and bottom notification; null means the slot is free for
     * showNextBanner.
     */
    private ScoreEntry bannerA;
    private ScoreEntry bannerB;
    ConnectionManager networkMonitor;


    /**
     * Appends, trims, and then notifies removal before insertion, so adapter positions match the
     * list. Example: 9,999 items plus one gives 10,000; the trim drops 5,000, the adapter hears of
     * the removal of 0–4999 and then of an insert at index 4999.
     */
    private void appendGift(final GiftEvent gift) {
        messageAdapter.messages.add(gift);
        final int removed = trimMessages();

        if(removed>0) {

            messageAdapter.notifyItemRangeRemoved(0, removed);
        }

        final int lastIndex = messageAdapter.messages.size() - 1;

        messageAdapter.notifyItemInserted(lastIndex);

        if (autoScroll) {
            scrollToLatest();
        } else {
            showUnreadCount();
        }
    }

    /**
     * Once the list reaches 10,000 items, removes the oldest 5,000 from the head and returns 5,000
     * for the adapter notification; otherwise returns 0 and changes nothing.
     */
    private int trimMessages() {
        int removed = 0;
        if(messageAdapter.messages.size()>=10000) {
            for (int i = 0; i < 10000/2; i++) {
                messageAdapter.messages.remove(0);
            }
            removed = 10000/2;
        }
        return removed;
    }


    /**
     * Only participants with a spendLevel above 0 get a join badge; unlike showLevelUpBadge, this
     * does not check the notification view for null.
     */
    public void showLevelBadge(Participant user, BadgeInfo badgeInfo) {
        if (user.spendLevel > 0) {
            levelNotification.enqueue(user, badgeInfo);
        }
    }


    public void showLevelUpBadge(Participant user, BadgeInfo badgeInfo) {
        if (levelUpNotification != null) {
            levelUpNotification.enqueue(user, badgeInfo);
        }
    }

    /**
     * Pulls the shared services from PluginManager, sets up the chat list, adds the heart and
     * combo views, and builds the banner hide tasks. It has to run after the view fields are bound
     * and before messages, banners or gifts arrive.
     */
    public void initViews() {
        currentUser = PluginManager.getInstance().getProfile();
        networkMonitor = PluginManager.getInstance().getConnection();
        socketClient = PluginManager.getInstance().getAnalytics();
        pluginUtils = PluginManager.getInstance().getEventBus();
        settings = PluginManager.getInstance().getSettings();

        int maxWidth = DisplayMetricsUtil.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.mobile_stream_info_max_width);
        maxWidth -= getResources().getDimensionPixelSize(R.dimen.mobile_stream_action_button_width);

        if (userClickedCallback != null) {
            userListView.setOnUserClicked(userClickedCallback);
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        messageRecycler.setLayoutManager(layoutManager);
        // stackFromEnd keeps a short list bottom-aligned, so the newest row sits next to the
        // input.
        messageRecycler.setHasFixedSize(true);
        layoutManager.setStackFromEnd(true);

        messageAdapter = new ChatMessageAdapter(getContext(), isStreamerFlag);
        if (userClickedCallback != null) {
            messageAdapter.setClickListener(userClickedCallback);
        }
        messageRecycler.setAdapter(messageAdapter);

        // Recomputed on every scroll: the list is following new items only when the last row is
        // visible, and reaching it clears the unread state.
        messageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                autoScroll = (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1);
                if (autoScroll) {
                    unreadCount = 0;
                    unreadBar.setVisibility(INVISIBLE);
                }
            }
        });

        // Tapping the unread bar hides it and jumps to the newest row; scrollToLatest also
        // restores autoScroll.
        unreadBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unreadBar.setVisibility(INVISIBLE);
                scrollToLatest();
            }
        });

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2) {
            flowerButtonView = new HeartBubbleView(getContext());
            flowerButtonView.setEnabled(false);
            int width = DisplayMetricsUtil.dpToPx(60);
            // Height is the smaller of three quarters of the screen and 300 dp; for example, a
            // 1280 px tall screen at density 2 gives min(960, 600) = 600 px.
            int height = Math.min(DisplayMetricsUtil.getScreenHeight() * 3 / 4, DisplayMetricsUtil.dpToPx(300));
            LayoutParams params = new LayoutParams(width, height);
            params.gravity = Gravity.END | Gravity.BOTTOM;
            params.rightMargin = DisplayMetricsUtil.dpToPx(6);

            // setMarginEnd exists only from API 17, so older devices rely on rightMargin alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.setMarginEnd(params.rightMargin);
            }

            // Places the view just above the bottom action bar: button height plus message margin
            // plus 10 dp.
            params.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.mobile_stream_action_button_height)
                    + getContext().getResources().getDimensionPixelSize(R.dimen.mobile_message_bottom_margin)
                    + DisplayMetricsUtil.dpToPx(10);
            addView(flowerButtonView, params);
        }

        // Taps on empty parts of the layout close the keyboard or spawn a heart bubble; see
        // touchListener.
        setOnTouchListener(touchListener);

        // The combo frame sits 48 dp from the end with the same bottom offset as the heart view.
        comboLayout = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(
                getContext().getResources().getDimensionPixelSize(R.dimen.gift_combo_width),
                getContext().getResources().getDimensionPixelSize(R.dimen.gift_combo_height));

        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.rightMargin = DisplayMetricsUtil.dpToPx(48);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginEnd(params.rightMargin);
        }

        params.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.mobile_stream_action_button_height)
                + getContext().getResources().getDimensionPixelSize(R.dimen.mobile_message_bottom_margin)
                + DisplayMetricsUtil.dpToPx(10);

        addView(comboLayout, params);

        giftPanel.setComboLayout(comboLayout);

        // Empties slot A, reports null through addGiftCombo and plays the exit animation. Removing
        // its own callbacks first drops any other pending post of the same runnable, so a timed
        // hide and a hide posted by showNextBanner do not both run.
        bannerHideTaskA = new Runnable() {
            @Override
            public void run() {
                uiHandler.removeCallbacks(bannerHideTaskA);
                bannerA = null;
                if (bannerCallback != null) {
                    bannerCallback.addGiftCombo(null);
                }
                topGiftNotification.playExit();
            }
        };

        // Same as slot A's task, for the bottom slot, reporting through removeGiftCombo.
        bannerHideTaskB = new Runnable() {

            @Override
            public void run() {
                uiHandler.removeCallbacks(bannerHideTaskB);
                bannerB = null;
                if (bannerCallback != null) {
                    bannerCallback.removeGiftCombo(null);
                }
                bottomGiftNotification.playExit();
            }
        };

        // createGiftCallback captures whichever runnable the field holds at call time, so these
        // calls must stay after both tasks are assigned; 0 selects the top slot and 1 the bottom.
        topGiftNotification.setCallback(createGiftCallback(0));
        bottomGiftNotification.setCallback(createGiftCallback(1));

    }


    /**
     * Builds the confirmation dialog for a single clapping-hands gift. singerInfo is dereferenced
     * here, which holds because onGiftClicked calls this only after singerId is set, and singerId
     * is set together with singerInfo.
     */
    private void setupGiftImage() {

        sendGiftDialog = AnkoConfirmGiftView.create(getContext(), new ConfirmGiftView.ConfirmListener() {
            @Override
            public void onConfirm(boolean denyNextTime) {
                // Ticking the checkbox stores this user's id, so later onGiftClicked calls skip
                // the dialog and send straight away.
                if (settings != null && denyNextTime) {
                    settings.addDontAsk(currentUser.getUserId());
                }
                giftPanel.onGiftSent();
            }
        });

        sendGiftDialog.setGiftQuantity(1);
        sendGiftDialog.setSingerAvatar(singerInfo.avatarUrl);
        sendGiftDialog.setSingerName(singerInfo.displayName);

        // The gift lookup runs off the UI thread and the dialog is updated on the UI thread; if no
        // gift is cached, the dialog keeps its default image and cost.
        bolts.Task.callInBackground(new Callable<GiftInfo>() {
            @Override
            public GiftInfo call() throws Exception {
                return GiftCache.getGift(GiftType.GIFT_CLAPPING_HANDS.getValue());
            }
        }).continueWith(new bolts.Continuation<GiftInfo, Object>() {
            @Override
            public Object then(bolts.Task<GiftInfo> task) {
                if (task.getResult() != null) {
                    GiftInfo gift = task.getResult();
                    sendGiftDialog.setGiftImage(gift.getIconUrl());
                    sendGiftDialog.setCost(String.valueOf(gift.goldGain));
                }
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Ignored until a singer has been set.
     */
    public void onSingerClicked() {
        if (singerId != -1 && userClickedCallback != null) {
            userClickedCallback.onUserClicked(singerInfo);
        }
    }

    public void onGuardianClicked() {
        if (guardianCallback != null) {
            guardianCallback.onGuardian();
        }
    }


    /**
     * streamerMenu exists only after setIsStreamer(true). The button stays activated while the
     * menu shows, and the menu's dismiss listener clears it.
     */
    public void showMenu() {
        if (!streamerMenu.isShowing()) {
            streamerMenu.showAboveAnchor(streamerButton);
            streamerButton.setActivated(true);
        }
    }

    /**
     * onComboStep cancels the slot's pending hide so a running combo stays on screen,
     * onComboFinished hides it 4000 ms later, and onHidden pulls the next queued banner.
     */
    private TTMobileGiftNotification.GiftCallback createGiftCallback(final int id) {

        final Runnable task = id == 0 ? bannerHideTaskA : bannerHideTaskB;

        return new TTMobileGiftNotification.GiftCallback() {

            @Override
            public void onHidden() {
                showNextBanner();
            }

            @Override
            public void onComboStep() {
                uiHandler.removeCallbacks(task);
            }

            @Override
            public void onComboFinished() {
                uiHandler.postDelayed(task, 4000);
            }


        };
    }

    /**
     * The gift view is built once and receives the pending top-up listener, the receiver, the
     * flower balance and the sale flag; a new PopupWindow wraps it on each call. showSendPopup
     * calls this only while no window exists.
     */
    private void setupGiftPopup() {
        if (giftPopupView == null) {
            giftPopupView = new SelectGiftView(getContext());
            if (pendingTopupListener != null) {
                giftPopupView.setOnTopup(pendingTopupListener);
            }
            if (singerInfo != null) {
                giftPopupView.setReceiver(singerInfo.userId, singerInfo.displayName, singerInfo.avatarUrl);
            }

            // Gives the new view the current flower balance before its currency balance loads.
            updateFlowerState();
            giftPopupView.setSaleLabelVisible(pendingStreamer);
            giftPopupView.loadBalance();
        }

        giftPopupWindow = new PopupWindow(giftPopupView, DisplayMetricsUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setOutsideTouchable, a background drawable lets taps outside the popup
        // dismiss it; dismissal runs hideSendPopup, which brings the bottom bar back.
        giftPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
        giftPopupWindow.setOutsideTouchable(true);
        giftPopupWindow.setFocusable(true);
        giftPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideSendPopup();
            }
        });

        giftPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            giftPopupWindow.setElevation(20f);
        }
    }

    /**
     * Closes the gift popup and its sub-popups, the keyboard and the heart view, and drops queued
     * level notifications; nothing here restarts them.
     */
    public void resetPanels() {
        if (giftPopupWindow != null && giftPopupWindow.isShowing()) {
            giftPopupWindow.dismiss();
            if (giftPopupView != null) {
                giftPopupView.dismissPopups();
            }
        }
        if (keyboardAwareLayout != null) {
            keyboardAwareLayout.hideKeyboardFrom(keyboardAwareLayout);
        }
        if (flowerButtonView != null) {
            flowerButtonView.setVisibility(GONE);
        }

        if (levelNotification != null) {
            levelNotification.clearPending();
        }
        if (levelUpNotification != null) {
            levelUpNotification.clearPending();
        }
    }

    /**
     * Stops the flower refresh loop, which scheduleFlowerRefresh restarts, and releases or closes
     * every streamer popup that has been built.
     */
    public void pausePanels() {
        if (uiHandler != null) {
            uiHandler.removeCallbacks(flowerRefreshTask);
        }
        if (giftPopupView != null) {
            giftPopupView.release();
        }
        if (streamerMenu != null) {
            streamerMenu.dismissMenu();
        }
        if(musicPlayer!=null) {
            musicPlayer.stopAndRemember();
        }
        if(streamerPanelOne!=null) {

            streamerPanelOne.resetAndDismiss();
        }
        if(streamerPanelThree!=null) {
            streamerPanelThree.hideAndDismiss();
        }
    }

    public void setDisableTouch(boolean disabled) {
        touchDisabled = disabled;
    }

    /**
     * Logs and does nothing while the countdown has not started. Otherwise it refreshes the
     * balance and, below 3 flowers, replaces any pending refresh with one at the next boundary. At
     * 3 no timer runs until sendFlowers moves the start time.
     */
    private void scheduleFlowerRefresh() {
        if (flowerStartTime == -1L) {
            com.common.log.Logger.info("setup flower - something is wrong");
        } else {
            com.common.log.Logger.info("setup flower - gonna set button display");
            updateFlowerState();
            if (flowerRefreshTask == null) {
                flowerRefreshTask = new Runnable() {
                    @Override
                    public void run() {
                        updateFlowerState();
                        com.common.log.Logger.info("refresh flower %d", getTimeNextFlower());
                        if (getNumFlowers() < 3) {
                            uiHandler.postDelayed(flowerRefreshTask, getTimeNextFlower());
                        }
                    }
                };
            }

            com.common.log.Logger.info("setup flower - current %d -- time %d", getNumFlowers(),getTimeNextFlower());
            if (getNumFlowers() < 3) {
                // Removing before posting keeps a single pending refresh when this runs several
                // times in a row.
                uiHandler.removeCallbacks(flowerRefreshTask);
                uiHandler.postDelayed(flowerRefreshTask, getTimeNextFlower());
            }
        }
    }

    /**
     * Milliseconds left until the next whole interval since flowerStartTime. Example: interval
     * 200,000 and 450,000 ms elapsed gives 450,000 % 200,000 = 50,000, so 150,000 ms remain.
     */
    private long getTimeNextFlower() {
        if (flowerIntervalMs <= 0) {
            com.common.log.Logger.error("invalid flower time: %d", flowerIntervalMs);
        }
        return flowerIntervalMs - (System.currentTimeMillis() - flowerStartTime) % flowerIntervalMs;
    }

    /**
     * Whole intervals elapsed since flowerStartTime, capped at 3. Example: 450,000 ms at 200,000
     * per flower gives 2; 900,000 ms would give 4, capped to 3.
     */
    private int getNumFlowers() {
        if (flowerIntervalMs <= 0) {
            com.common.log.Logger.error("invalid flower time: %d", flowerIntervalMs);
        }
        return Math.min((int) ((System.currentTimeMillis() - flowerStartTime) / flowerIntervalMs), 3);
    }

    /**
     * Snapshot from updateFlowerState; sendFlowers sends this value rather than recounting.
     */
    int flowerCount = 0;

    /**
     * Both start at 0, not -1, so the rate checks in sendChatMessage pass them, and measured from
     * 0 the elapsed time already exceeds any wait. onChannelJoined and a successful send set them.
     */
    long lastJoinTime = 0L;
    long lastMessageTime = 0L;

    /**
     * keyboardAwareLayout is used without null checks by touchListener, showSendPopup and
     * sendChatMessage, so this must be called before those can run. With the keyboard shown, the
     * send button replaces the chat buttons; with it hidden, the reverse.
     */
    public void setMobileShowLayout(TTKeyboardAwareLayout layout) {
        keyboardAwareLayout = layout;
        keyboardAwareLayout.setKeyboardEventListener(new TTKeyboardAwareLayout.KeyboardEventListener() {
            @Override
            public void onKeyboardShown(int height) {
                messageInput.setActivated(true);
                sendButton.setVisibility(VISIBLE);
                chatLayout.setVisibility(GONE);
                scrollToLatest();

                if (rootView != null) {
                    if (rootLayoutParams != null) {
                        rootView.setLayoutParams(rootLayoutParams);
                    } else {
                        LayoutParams params = (LayoutParams) rootView.getLayoutParams();
                        params.width = DisplayMetricsUtil.getScreenWidth();
                        params.height = DisplayMetricsUtil.getScreenHeight();
                        rootView.setLayoutParams(params);
                    }
                }
            }

            @Override
            public void onKeyboardHeightChanged(int screenHeight) {

            }

            @Override
            public void onKeyboardHidden() {
                messageInput.clearFocus();
                messageInput.setActivated(false);
                sendButton.setVisibility(GONE);
                chatLayout.setVisibility(VISIBLE);
                scrollToLatest();
            }

        });
    }

    public void onStreamControl() {
        if (streamControl != null) {
            streamControl.onPreviewRestart();
        }
    }

    /**
     * Checks run in order and the first match wins: no singer, guest, channel down, then "don't
     * ask again" sends directly; otherwise the confirmation dialog opens.
     */
    public void onGiftClicked() {
        if (singerId == -1) {
            UiUtils.showSnackbarResIdWithDuration(giftPanel, R.string.tt_gift_no_singer, 0);
        } else if (currentUser.isGuest()) {
            showGuestPermission(R.string.tt_guest_send_gift_permission);
        } else if (!networkMonitor.isChannelConnected()) {
            UiUtils.showSnackbarResId(messageRecycler, R.string.tt_network_error_message);
        } else if (settings != null && settings.isDontAsk(currentUser.getUserId())) {
            giftPanel.onGiftSent();
        } else {
            if (sendGiftDialog == null) {
                setupGiftImage();
            }
            sendGiftDialog.showDialog();
        }
    }

    /**
     * Streamers hand off to showGiftCallback. Viewers with a singer request their currency and
     * open the gift popup; showSendPopup then issues a second currency request built with only the
     * user id.
     */
    public void onGiftPanelClicked() {
        if (isStreamer) {
            if (showGiftCallback != null) {
                showGiftCallback.onShowGift();
            }
        } else if (singerId == -1) {
            UiUtils.showSnackbarResIdWithDuration(streamerButton, R.string.tt_gift_no_singer, 0);
        } else if (currentUser.isGuest()) {
            showGuestPermission(R.string.tt_guest_send_gift_permission);
        } else {
            UserCurrencyJob userCurrencyJob = new UserCurrencyJob(
                    new UserCurrencyRequest(currentUser.getUserId(), 63), 0L);
            userCurrencyJob.execute();
            showSendPopup();
        }
    }

    /**
     * For streamers this builds the options menu, whose three entries each create their popup on
     * first use and pass it streamControl if set; it also hides giftPanel and shows the rank line.
     * For viewers it hides the streamer and camera buttons.
     */
    public void setIsStreamer(boolean isStreamer) {

        this.isStreamer = isStreamer;
        if (isStreamer) {
            streamerButton.setVisibility(VISIBLE);
            giftButton.setVisibility(VISIBLE);
            streamerMenu = new DjOptionsPopup(getContext(), new DjOptionsPopup.OptionsListener() {
                @Override
                public void onSoundClick() {
                    if (streamerPanelOne == null) {
                        streamerPanelOne = new SoundEffectPopup(getContext());
                        if (streamControl != null) {
                            streamerPanelOne.setSelectionListener(streamControl);
                        }
                    }
                    streamerPanelOne.showAtBottom(mainContainer);
                    streamerMenu.dismiss();
                }

                @Override
                public void onMusicClick() {
                    if (musicPlayer == null) {
                        musicPlayer = new MusicPlayerPopup(getContext());
                        if (streamControl != null) {
                            musicPlayer.setListener(streamControl);
                        }
                    }
                    musicPlayer.show(mainContainer);
                    streamerMenu.dismiss();
                }

                @Override
                public void onNotificationClick() {
                    if (streamerPanelThree == null) {
                        streamerPanelThree = new DjNotificationPopup(getContext());
                    }
                    streamerPanelThree.showCentered(mainContainer);
                    streamerMenu.dismiss();
                }
            });

            if (streamControl != null) {
                streamerMenu.setEffectsListener(streamControl);
            }

            streamerMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    streamerButton.setActivated(false);
                }
            });

            giftPanel.setVisibility(GONE);

            rankIcon.setVisibility(VISIBLE);
            notificationText.setVisibility(VISIBLE);
        } else {
            streamerButton.setVisibility(GONE);
            findViewById(R.id.ttCameraButton).setVisibility(GONE);
        }
    }

    public void onEmptyClick() {
    }


    /**
     * Empty input does nothing. A disconnected channel shows an error, and a guest gets the
     * permission prompt. Otherwise the channel rules are checked before filtering and sending.
     */
    public void sendChatMessage() {

        if (!TextUtils.isEmpty(messageInput.getText())) {


            if (!networkMonitor.isChannelConnected()) {
                UiUtils.showSnackbarResId(messageRecycler, R.string.tt_network_error_message);
            } else if (currentUser.isGuest()) {
                keyboardAwareLayout.hideKeyboardFrom(keyboardAwareLayout);
                showGuestPermission(R.string.tt_guest_send_message_permission);
            } else {

                // A message is sent only after setChannelTextControl has supplied rules; while
                // they are null, this branch is skipped and nothing is sent.
                if (channelTextControl != null) {

                    long curTime = System.currentTimeMillis();

                    long firstTime = lastJoinTime;
                    long lastTime = lastMessageTime;

                    // A null Option counts as 0, turning off all three rules.
                    int controlFlags = channelTextControl.Option == null ? 0 : channelTextControl.Option;

                    // First-message wait. Example: WaitTime 10 s and 3,200 ms since joining gives
                    // ceil(10 − 3.2) = 7, and the English text adds "s" for any value other than
                    // 1.
                    if ((controlFlags & ChannelTextControlInfo.ControlInfoOption.EnabledChatFirstWait.getValue()) > 0 &&
                            firstTime != -1L && curTime - firstTime < channelTextControl.WaitTime * 1000) {
                        int backoffSeconds = (int) Math.ceil(channelTextControl.WaitTime - (curTime - firstTime) / 1e3);
                        String errorMessage = getResources().getString(R.string.tt_error_first_message,
                                String.valueOf(backoffSeconds),
                                backoffSeconds != 1 && UserUtils.isEnglishLocale() ? "s" : "");

                        UiUtils.showSnackbarText(messageRecycler, errorMessage);
                    } else if ((controlFlags & ChannelTextControlInfo.ControlInfoOption.EnabledChatLimit.getValue()) > 0 &&
                            lastTime != -1L && curTime - lastTime < channelTextControl.ChatInterval * 1000) {
                        int backoffSeconds = (int) Math.ceil(channelTextControl.ChatInterval - (curTime - lastTime) / 1e3);
                        String errorMessage = getResources().getString(R.string.tt_error_next_message,
                                String.valueOf(backoffSeconds),
                                backoffSeconds != 1 && UserUtils.isEnglishLocale() ? "s" : "");

                        UiUtils.showSnackbarText(messageRecycler, errorMessage);
                    } else if ((controlFlags & ChannelTextControlInfo.ControlInfoOption.EnabledChatLimitLength.getValue()) > 0 &&
                            messageInput.length() > channelTextControl.TextMaxLen / AppConfig.platformId) {
                        UiUtils.showSnackbarResId(messageRecycler, R.string.tt_error_length_message);
                    } else {
                        final String message = messageInput.getText().toString();
                        if (!TextUtils.isEmpty(message)) {
                            // Input stays disabled while the filter runs, so a second tap cannot
                            // send twice; the continuation always re-enables it.
                            messageInput.setEnabled(false);

                            // replaces words found in the filter lists with "***" before sending
                            bolts.Task.call(new Callable<String>() {
                                @Override
                                public String call() throws Exception {
                                    String[] anywhereFilter = getResources().getStringArray(R.array.filter_anywhere);
                                    String[] wordFilter = getResources().getStringArray(R.array.filter_whole_word);

                                    String text = message.toLowerCase();
                                    boolean[] marks = new boolean[message.length()];

                                    // compactString keeps only characters outside the delimiter
                                    // set (and, in an English locale, only letters), and
                                    // indexMapping records each one's position in the message.
                                    // Anywhere-filters can therefore match across punctuation and
                                    // spaces.
                                    char[] compactString = new char[text.length()];
                                    int[] indexMapping = new int[text.length()];
                                    int length = 0;
                                    for (int i = 0; i < text.length(); ++i) {
                                        String delimiters = "(){},.;!?#$%^&*<>|/\\'\" ";
                                        if (!delimiters.contains("" + text.charAt(i)) && ( !UserUtils.isEnglishLocale() || Character.isLetter(text.charAt(i)))) {
                                            compactString[length] = text.charAt(i);
                                            indexMapping[length] = i;
                                            length++;
                                        }
                                    }

                                    for (String filter : anywhereFilter) {
                                        // A match marks every original position from the first
                                        // matched character to the last, including skipped
                                        // delimiters. Example: with filter "bad", "b.a d" compacts
                                        // to "bad" and marks positions 0 through 4.
                                        for (int i = 0; i <= length - filter.length(); ++i) {
                                            boolean match = true;
                                            for (int j = 0; j < filter.length(); ++j) {
                                                if (compactString[i + j] != filter.charAt(j)) {
                                                    match = false;
                                                    break;
                                                }
                                            }

                                            if (match)
                                                for (int j = indexMapping[i]; j <= indexMapping[i + filter.length() - 1]; ++j)
                                                    marks[j] = true;
                                        }
                                    }


                                    // Whole-word filters are tried only at the start or right
                                    // after a space, against the lowercased text with punctuation
                                    // kept, and must end at the text's end or before a space.
                                    for (int i = 0; i < text.length(); ++i) {
                                        if (i == 0 || text.charAt(i - 1) == ' ') {
                                            for (String filter : wordFilter) {
                                                if (filter.length() + i > text.length())
                                                    continue;
                                                boolean match = true;
                                                for (int j = 0; j < filter.length(); ++j) {
                                                    if (text.charAt(i + j) != filter.charAt(j)) {
                                                        match = false;
                                                        break;
                                                    }
                                                }
                                                if (match && (filter.length() + i == text.length() || text.charAt(filter.length() + i) == ' '))
                                                    for (int j = i; j < filter.length() + i; ++j)
                                                        marks[j] = true;
                                            }
                                        }
                                    }

                                    // Each run of consecutive marked characters becomes a single
                                    // "***"; for example, "you bad" with "bad" marked becomes "you
                                    // ***".
                                    StringBuffer buffer = new StringBuffer();
                                    for (int i = 0; i < message.length(); ++i) {
                                        if (marks[i]) {
                                            buffer.append("***");
                                            while (i < message.length() && marks[i])
                                                ++i;
                                            --i;
                                        } else
                                            buffer.append(message.charAt(i));
                                    }

                                    return buffer.toString();
                                }
                            }, bolts.Task.BACKGROUND_EXECUTOR).continueWith(new bolts.Continuation<String, Void>() {
                                @Override
                                public Void then(bolts.Task<String> task) {
                                    // Only a completed, non-empty result is sent; sending records
                                    // lastMessageTime for the interval rule and clears the input,
                                    // while a fault or empty result keeps the text and shows an
                                    // error.
                                    String result = task.getResult();
                                    if (task.isCompleted() && !task.isFaulted() && !TextUtils.isEmpty(result)) {
                                        new PublicChatJob(result).execute();

                                        lastMessageTime = System.currentTimeMillis();
                                        messageInput.setText(null);
                                    } else {
                                        UiUtils.showSnackbarResId(messageRecycler, R.string.tt_message_internal_error);
                                    }
                                    messageInput.setEnabled(true);
                                    return null;
                                }
                            }, bolts.Task.UI_THREAD_EXECUTOR);
                        }
                    }
                }
            }
        }
    }

    /**
     * Taps within 1200 ms of the last follow result are dropped. Guests get onClear, onMore and
     * the permission prompt. Others set followPending so the coming result animates, and queue the
     * follow job on the job manager.
     */
    public void followSinger() {
        if (lastFollowTime != -1L && System.currentTimeMillis() - lastFollowTime < 1200L) {
            com.common.log.Logger.error("FollowSingerJob skip follow!");
        } else if (currentUser.isGuest()) {
            if(userClickedCallback!=null) {
                userClickedCallback.onClear();
                userClickedCallback.onMore();
            }
            showGuestPermission(R.string.tt_guest_follow_permission);
        } else {
            followPending = true;
            com.common.log.Logger.info("FollowSingerJob follow button click");
            socketClient.addJobInBackground(new FollowTask(singerId, FollowStatus.FS_FOLLOW));
        }
    }

    /**
     * Uses the same 1200 ms throttle but no guest check.
     */
    public void unfollowSinger() {
        if (lastFollowTime != -1L && System.currentTimeMillis() - lastFollowTime < 1200L) {
            com.common.log.Logger.error("FollowSingerJob skip unfollow!");
        } else {
            unfollowPending = true;
            socketClient.addJobInBackground(new FollowTask(singerId, FollowStatus.FS_UNFOLLOW));
            com.common.log.Logger.info("FollowSingerJob unfollow button click");

        }
    }

    private void showGuestPermission(int messageResId) {
        if (guestPermissionAction != null) {
            guestPermissionAction.onPermissionRequired(messageResId);
        }
    }

    /**
     * Builds the window on first use. The bottom bar is hidden while the popup shows and returns
     * through the dismiss listener. A currency request follows each opening.
     */
    private void showSendPopup() {
        if (giftPopupWindow == null) {
            setupGiftPopup();
        }
        bottomBar.setVisibility(INVISIBLE);
        keyboardAwareLayout.hideKeyboardFrom(keyboardAwareLayout);
        if (giftPopupWindow != null) {
            giftPopupWindow.showAtLocation(mainContainer, Gravity.BOTTOM, 0, 0);
        }
        UserCurrencyJob userCurrencyJob = new UserCurrencyJob(
                new UserCurrencyRequest.Builder().UserId(currentUser.getUserId()).build(), 0L);
        userCurrencyJob.execute();
    }

    /**
     * bringToFront keeps the bar above the views initViews added later, such as the heart and
     * combo frames.
     */
    private void hideSendPopup() {
        bottomBar.setVisibility(VISIBLE);
        bottomBar.bringToFront();
        if (giftPopupWindow != null && giftPopupWindow.isShowing()) {
            giftPopupWindow.dismiss();
        }
    }

    /**
     * Redraws the whole list, jumps to the newest row, restarts the flower timer and refreshes the
     * balance, the heart bubble and the music progress.
     */
    public void refreshMessages() {
        messageAdapter.notifyDataSetChanged();
        scrollToLatest();
        scheduleFlowerRefresh();
        if (giftPopupView != null) {
            giftPopupView.loadBalance();
        }
        if(flowerButtonView!=null) {
            flowerButtonView.spawnBubble();
        }

        if (musicPlayer != null) {
            musicPlayer.updateProgress();
        }

    }

    /**
     * Zero while the countdown has not started; the popup receives start time, count and interval
     * together.
     */
    private void updateFlowerState() {
        flowerCount = flowerStartTime == -1L ? 0 : getNumFlowers();
        if (giftPopupView != null) {
            giftPopupView.setBalance(new GiftBalance(flowerStartTime, flowerCount, flowerIntervalMs));
        }
    }

    public void setSendEnabled(boolean enabled) {
        if (flowerButtonView != null) {
            flowerButtonView.setEnabled(enabled);
        }
    }

    public void enableSend() {
        if (flowerButtonView != null) {
            flowerButtonView.setEnabled(true);
            flowerButtonView.spawnBubble();
        }
    }

    /**
     * Same add, trim, notify and scroll sequence as appendGift, for any chat item.
     */
    private void appendItem(ItemBase chat) {
        messageAdapter.messages.add(chat);
        int removed = trimMessages();
        if(removed>0) {
            messageAdapter.notifyItemRangeRemoved(0,removed);
        }
        int lastIndex = messageAdapter.messages.size() - 1;
        messageAdapter.notifyItemInserted(lastIndex);
        if (autoScroll) {
            scrollToLatest();
        } else {
            showUnreadCount();
        }
    }

    /**
     * Clears the unread state first. The scroll is posted so it runs after the recycler has
     * handled the insert notification, and it is skipped while the list is empty.
     */
    private void scrollToLatest() {
        autoScroll = true;
        unreadCount = 0;
        unreadBar.setVisibility(INVISIBLE);
        messageRecycler.post(new Runnable() {
            @Override
            public void run() {
                if (messageAdapter.getItemCount() > 0) {
                    messageRecycler.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Besides the message, resets the gift panel so a new combo can start.
     */
    public void showComboInterrupted() {
        UiUtils.showSnackbarResId(messageRecycler, R.string.tt_combo_interrupted);
        if (giftPanel != null) {
            giftPanel.reset();
        }
    }


    /**
     * The panel is always reset; a NotEnough error also makes the gift view reload its gifts.
     */
    public void onSendGiftError(int error) {

        if (giftPanel != null) {
            giftPanel.reset();
        }

        if (error == SendGiftResponse.SendGiftErrorType.NotEnough.getValue()) {
            if (giftPopupView != null) {
                giftPopupView.reloadGifts();
            }
        }
    }



    public void onGiftResponse(SendGiftResponse giftResponse) {
        if (giftPopupView != null) {
            giftPopupView.checkGiftAvailability(giftResponse);
        }
    }

    /**
     * The bar appears on the first unread item only; the count shows "99+" from 100 on. Example:
     * count 0 becomes 1, the bar shows, and the English text has no plural "s".
     */
    private void showUnreadCount() {
        if (unreadCount == 0) {
            unreadBar.setVisibility(VISIBLE);
        }

        ++unreadCount;
        String unreadText = getResources().getString(R.string.tt_unread_messages,
                unreadCount >= 100 ? "99+" : String.valueOf(unreadCount),
                unreadCount != 1 && UserUtils.isEnglishLocale() ? "s" : ""
        );

        unreadLabel.setText(unreadText);
    }

    /**
     * Only ChatMessage items reach the list; any other ItemBase passed here is dropped.
     */
    public void addMessage(ItemBase item) {
        com.common.log.Logger.debug("xxx receive parsed message");
        if (item instanceof ChatMessage) {
            appendItem(item);
        }
    }

    /**
     * The count changes by one per event until the next full user list replaces it.
     */
    public void onUserLeft(LeaveChannelResult leaveChannel) {
        --singerCount;
        viewerCountView.setText(String.valueOf(singerCount));
    }

    public void onUserJoined(Participant participant, BadgeInfo badgeInfo) {
        showLevelBadge(participant, badgeInfo);

        ++singerCount;
        viewerCountView.setText(String.valueOf(singerCount));
    }

    /**
     * The list size replaces the count only when the flag in second is true.
     */
    public void onUserListUpdated(Pair<List<Participant>, Boolean> result) {
        if(result.second) {

            singerCount = result.first.size();
            viewerCountView.setText(String.valueOf(singerCount));
        }
    }

    public void addGiftEvent(GiftEvent gift) {
        appendGift(gift);
    }


    /**
     * The first join records lastJoinTime for the first-message wait and enables the heart. The
     * flower start is set only while unset, backdated by FlowersInSeconds. Example: 50 s with a
     * 200 s interval gives 0 flowers and the next in 150,000 ms.
     */
    public void onChannelJoined(JoinChannelResult result) {

        if(lastJoinTime==0L) {

            lastJoinTime = System.currentTimeMillis();
            if(flowerButtonView!=null) {

                flowerButtonView.setEnabled(true);
                flowerButtonView.spawnBubble();
            }
        }

        // setup flower
        if(result.FlowersInSeconds!=null && flowerStartTime == -1L) {

            flowerStartTime = System.currentTimeMillis() - result.FlowersInSeconds * 1000L;
        }
        if(result.FlowersInterval!=null) {
            // The interval is replaced on every join that carries one, even after the countdown
            // has started.
            flowerIntervalMs = result.FlowersInterval * 1000;
        }
        com.common.log.Logger.info("mobile stream joined ui " + result );

        scheduleFlowerRefresh();

    }

    /**
     * Sends the flowers counted by the last updateFlowerState, silently doing nothing at 0.
     * Afterwards the countdown moves forward and the timer is rescheduled.
     */
    public void sendFlowers() {
        if (singerId == -1) {
            UiUtils.showSnackbarResIdWithDuration(messageRecycler,
                    R.string.tt_gift_no_singer, 0);
        } else {
            if (flowerCount == 0) {
                return;
            }

            SendGift sendFlower = new SendGift.Builder()
                    .ToUserId(singerId)
                    .GiftId(GiftType.GIFT_DUMMY)
                    .Quantity(flowerCount)
                    .Currency(CurrencyType.CURRENCY_FLOWERS)
                    .NewGiftId(GiftType.GIFT_FLOWER.getValue()).build();
            new SendGiftJob(sendFlower).execute();

            // At the cap of 3 the countdown restarts from now, losing partial progress. Below it,
            // the start moves forward by the flowers spent. Example: 450,000 ms elapsed with 2
            // flowers moves the start by 400,000, leaving 50,000 ms toward the next.
            if (flowerCount == 3) {
                flowerStartTime = System.currentTimeMillis();
            } else {
                flowerStartTime += (long) (flowerCount * flowerIntervalMs);
            }

            scheduleFlowerRefresh();
        }
    }

    /**
     * Fades the follow button out over 500 ms. The ranking view is then anchored to the singer
     * layout and run through a width animation sized to the button. Finally emptyView is
     * realigned.
     */
    private void animateFollowButtonIn() {
        final RelativeLayout.LayoutParams djLayoutParams = (RelativeLayout.LayoutParams) djRankingView.getLayoutParams();
        djLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ttFollowButton);
        djLayoutParams.leftMargin = DisplayMetricsUtil.dpToPx(10);
        djRankingView.setLayoutParams(djLayoutParams);

        // measure(0, 0) uses unspecified specs, so the button gets a measured width even if it has
        // not been laid out.
        followButton.measure(0, 0);

        final WidthAnimation animIn = new WidthAnimation(djRankingView, followButton.getMeasuredWidth());

        animIn.setDuration(500);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutFollowButton();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_anim);
        animOut.setDuration(500);
        followButton.startAnimation(animOut);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final RelativeLayout.LayoutParams djLayoutParams = (RelativeLayout.LayoutParams) djRankingView.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    djLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    djLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ttSingerLayout);
                    djLayoutParams.setMarginStart(DisplayMetricsUtil.dpToPx(10));
                } else {
                    // The second addRule for RIGHT_OF replaces the first, leaving the view
                    // anchored to ttSingerLayout.
                    djLayoutParams.addRule(RelativeLayout.RIGHT_OF, RelativeLayout.TRUE);
                    djLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ttSingerLayout);
                    djLayoutParams.leftMargin = DisplayMetricsUtil.dpToPx(10);
                }
                djRankingView.setLayoutParams(djLayoutParams);
                djRankingView.startAnimation(animIn);
                followButton.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Anchors the ranking view after the follow button without animation, then realigns emptyView.
     */
    private void animateFollowButtonOut() {
        final RelativeLayout.LayoutParams djLayoutParams = (RelativeLayout.LayoutParams) djRankingView.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            djLayoutParams.addRule(RelativeLayout.END_OF, R.id.ttFollowButton);
            djLayoutParams.setMarginStart(DisplayMetricsUtil.dpToPx(10));
        } else {
            djLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ttFollowButton);
            djLayoutParams.leftMargin = DisplayMetricsUtil.dpToPx(10);
        }
        djRankingView.setLayoutParams(djLayoutParams);

        layoutFollowButton();
    }

    /**
     * emptyView copies the ranking view's x position and layout width.
     */
    private void layoutFollowButton() {
        emptyView.setX(djRankingView.getX());
        RelativeLayout.LayoutParams emptyLayoutParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        emptyLayoutParams.width = djRankingView.getLayoutParams().width;
        emptyView.setLayoutParams(emptyLayoutParams);
    }


    /**
     * A null result shows an error and calls onClear without touching lastFollowTime. Otherwise
     * the status is stored and reported 1200 ms later. The streamer returns before any button
     * change or timestamp update.
     */
    public void onFollowResult(final Pair<FollowStatus, Integer> result) {
        if (result == null) {
            UiUtils.showSnackbarResId(followButton, R.string.tt_follow_error);
            if (userClickedCallback != null) {
                userClickedCallback.onClear();
            }
        } else {
            followStatus = result.first;
            followResult = result.second;

            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (userClickedCallback != null && followStatus != null) {
                        userClickedCallback.onFollowStatusChanged(result);
                    }
                }
            }, 1200L);

            if (isStreamer) {
                return;
            }
            if (currentUser.isGuest()) {
                followButton.setVisibility(VISIBLE);
            }

            // A follow result animates only after followSinger or at first use, when followPending
            // is true; an unfollow result always shows the yellow button.
            if (followStatus == FollowStatus.FS_FOLLOW && followPending) {
                followPending = false;
                followButton.setImageResource(R.drawable.dj_follow_pink_icon);
                followButton.setVisibility(VISIBLE);
                animateFollowButtonIn();
            } else if (followStatus == FollowStatus.FS_UNFOLLOW) {
                unfollowPending = false;
                followButton.setImageResource(R.drawable.dj_follow_yellow_icon);
                followButton.setVisibility(VISIBLE);
                animateFollowButtonOut();
            }

            lastFollowTime = System.currentTimeMillis();
        }
    }

    /**
     * Null is ignored. The first singer sets singerId once, requests follow info and, for viewers,
     * posts a welcome tip. Later calls only refresh the name, avatar and gift receiver.
     */
    public void setSingerInfo(Participant singer) {
        if (singer == null) {
            com.common.log.Logger.error("singer info == null return");
            return;
        }

        com.common.log.Logger.info("singer info " + singer.toString());
        singerInfo = singer;

        if (singerId == -1) {
            singerId = singer.userId;

            FollowInfoRequest infoRequest = new FollowInfoRequest(new UserFollowInfoRequest.Builder().UserId(singerId).build());
            infoRequest.execute();

            if(!isStreamer) {
                pluginUtils.post(StreamingService.StreamingTipEvents.createTipEvent(getContext().getString(R.string.tt_welcome_to_the_show_of_somebody, singer.displayName)));
            }
        }

        singerNameView.setText(singer.displayName);

        // Reached with -1 only when the singer's own userId is -1.
        if (singerId == -1) {
            singerInfoLayout.setVisibility(View.INVISIBLE);
            hideFollowButton();
            com.common.log.Logger.error("no singer is found");
            return;
        } else {
            updateFollowVisibility();
            singerInfoLayout.setVisibility(VISIBLE);
            singerDetailLayout.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(singer.avatarUrl)) {
            Picasso.with(getContext()).load(singer.avatarUrl).fit().placeholder(R.drawable.avatar_normal_icon_s).into(singerAvatar);
        } else {
            singerAvatar.setImageResource(R.drawable.avatar_normal_icon_s);
        }

        if (giftPopupView != null) {
            giftPopupView.setReceiver(singerId, singer.displayName, singer.avatarUrl);
        }
    }

    /**
     * A null status leaves the button as it is.
     */
    private void updateFollowVisibility() {
        if (isStreamer) {
            followButton.setVisibility(View.GONE);
            return;
        }

        if (followStatus != null && followStatus == FollowStatus.FS_FOLLOW) {
            followButton.setVisibility(View.GONE);
        } else if (followStatus != null && followStatus == FollowStatus.FS_UNFOLLOW) {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideFollowButton() {
        followButton.setVisibility(View.GONE);
    }

    public void onTipClosed() {
        hideSendPopup();
    }

    /**
     * Retries every 1000 ms while either banner animates. A candidate fills slot A first, then
     * slot B. With both full, the lower slot (or the older one on a tie) is freed, but only if it
     * is a combo ranked below the candidate.
     */
    public void showNextBanner() {

        if (topGiftNotification.isAnimating() || bottomGiftNotification.isAnimating()) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextBanner();
                }
            }, 1000);
            return;
        }

        ScoreEntry top = bannerCallback == null ? null : bannerCallback.getNextBanner();
        if (top == null) {
            return;
        }

        if (bannerA == null) {
            showBannerA(top);
            bannerCallback.getBanner();
        } else if (bannerB == null) {
            showBannerB(top);
            bannerCallback.getBanner();
        } else {
            // hideFirst is true when bannerA compares lower than bannerB, or equal and shown
            // earlier.
            boolean hideFirst = bannerA.compareLevel(bannerB) < 0 || (bannerA.compareLevel(bannerB) == 0 && bannerA.getTime() < bannerB.getTime());
            if (hideFirst && bannerA.isCombo() && bannerA.compareLevel(top) < 0) {
                // getBanner is not called here, so the candidate stays with the callback for a
                // later showNextBanner.
                uiHandler.post(bannerHideTaskA);
            } else if (!hideFirst && bannerB.isCombo() && bannerB.compareLevel(top) < 0) {
                uiHandler.post(bannerHideTaskB);
            }
        }
    }

    public void startNumberAnimation(int backBegin, int backEnd) {
        if (giftPanel != null) {
            giftPanel.startNumberAnimation(backBegin, backEnd);
        }
    }

    private ChannelTextControlInfo channelTextControl;
    public void setChannelTextControl(ChannelTextControlInfo channelTextControl) {
        this.channelTextControl = channelTextControl;
    }

    public void hideGiftPopup() {
        if (giftPopupView != null) {
            giftPopupView.dismissPopups();
        }
    }

    /**
     * The time stamp breaks ties in showNextBanner. A non-combo banner hides after getLevelScore()
     * ms, while a combo waits for onComboFinished's timer and is reported through addGiftCombo.
     */
    private void showBannerA(ScoreEntry top) {
        bannerA = top;
        bannerA.setTime(System.currentTimeMillis());

        if (!(top instanceof ComboEntry)) {
            uiHandler.removeCallbacks(bannerHideTaskA);
            uiHandler.postDelayed(bannerHideTaskA, top.getLevelScore());
        }

        topGiftNotification.setBanner(top);
        topGiftNotification.playEntrance();

        if (bannerCallback != null && top instanceof ComboEntry) {
            bannerCallback.addGiftCombo((ComboEntry) top);
        }
    }

    /**
     * Mirrors showBannerA for the bottom slot, reporting a combo through removeGiftCombo.
     */
    private void showBannerB(ScoreEntry bottom) {
        bannerB = bottom;
        bannerB.setTime(System.currentTimeMillis());

        if (!(bottom instanceof ComboEntry)) {
            uiHandler.removeCallbacks(bannerHideTaskB);
            uiHandler.postDelayed(bannerHideTaskB, bottom.getLevelScore());
        }

        bottomGiftNotification.setBanner(bottom);
        bottomGiftNotification.playEntrance();

        if (bannerCallback != null && bottom instanceof ComboEntry) {
            bannerCallback.removeGiftCombo((ComboEntry) bottom);
        }
    }



    /**
     * A tap with the keyboard open closes it; otherwise it spawns a heart bubble. Returning false
     * leaves the event unconsumed.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if (keyboardAwareLayout.isKeyboardOpen()) {
                keyboardAwareLayout.hideKeyboardFrom(keyboardAwareLayout);
            } else {
                if(flowerButtonView!=null)
                flowerButtonView.spawnBubble();
            }
            return false;
        }
    };

    /**
     * Returning true sends every touch to this layout instead of its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchDisabled;
    }

    /**
     * Tips join the chat list as label rows through the same append path.
     */
    public void addTipLabel(String tip) {
        LabelItem labelItem = new LabelItem(tip);
        com.common.log.Logger.debug("xxx receive tip message");

        appendItem(labelItem);
    }

    public void showRankingPanel() {
        if (streamerPanelOne != null) {
            streamerPanelOne.notifySelectedChanged();
        }
    }

    public void hideRankingPanel() {
        if (streamerPanelOne != null) {
            streamerPanelOne.clearSelection();
        }
    }

    /**
     * A leagueId of 0 or less hides the badge. Ranks 1 to 3 get gold, silver and copper, 0 shows
     * "not ranking", and any other value is shown as a number.
     */
    public void setRank(LeagueInfo info) {
        if (info.leagueId > 0) {
            com.common.log.Logger.info("rank changed %d",info.leagueRank);
            flowerRankView.setVisibility(VISIBLE);
            switch (info.leagueRank) {
                case 0:
                    flowerRankView.showNotRanking();
                    break;
                case 1:
                    flowerRankView.showGoldRank();
                    break;
                case 2:
                    flowerRankView.showSilverRank();
                    break;
                case 3:
                    flowerRankView.showCopperRank();
                    break;
                default:
                    flowerRankView.showRankNumber(info.leagueRank);
            }
        } else {
            flowerRankView.setVisibility(GONE);
        }
    }

    public Participant getSingerInfo() {

         return this.singerInfo;
    }

    public void setGuestPermissionAction(GuestPermissionAction action) {
        guestPermissionAction = action;
    }

    /**
     * Shows the stored message left-aligned for 5 s, then notificationResetTask restores the
     * centered default. Reposting the task restarts the 5 s window.
     */
    public void showNotificationText() {
        notificationText.setText(notificationMessage);
        notificationText.setGravity(Gravity.START);
        removeCallbacks(notificationResetTask);
        postDelayed(notificationResetTask, 5000);
        notificationShownUntil = System.currentTimeMillis() + 5000;
    }

    private Runnable notificationResetTask = new Runnable() {
        @Override
        public void run() {
            notificationText.setText(notificationTextAlt);
            notificationText.setGravity(Gravity.CENTER);
        }
    };

    /**
     * Both strings are always stored. Inside an active 5 s window the message is updated in place;
     * otherwise the default text shows centered.
     */
    public void setNotificationText(int resource, String text, String message) {
        rankIcon.setImageResource(resource);
        if (notificationShownUntil < System.currentTimeMillis()) {
            notificationText.setText(text);
            notificationText.setGravity(Gravity.CENTER);
        } else {
            notificationText.setText(message);
            notificationText.setGravity(Gravity.START);
        }

        notificationTextAlt = text;
        notificationMessage = message;
    }

    // Picasso holds a target only weakly, so the super gift's is kept here while it loads.
    private Target superGiftTarget;

    /**
     * The image URL is read from tip.title and scaled down only, to fit 110 dp. Tier 3 gets the
     * still middle background and other tiers the animated one. The popup is posted so it shows
     * after current UI work; a failed load only logs.
     */
    public void showSuperGift(final StreamingService.SuperGiftTip tip) {
        String url = tip.title;
        if (!TextUtils.isEmpty(url)) {
            int size = DisplayMetricsUtil.dpToPx(110);

            Picasso.with(getContext()).load(url).resize(size, size).onlyScaleDown().into(superGiftTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    com.common.log.Logger.info("loading super gift image ok  ,prepare the super gift popup");
                    final SuperGiftPopup popup = new SuperGiftPopup(getContext());

                    if (tip.tier == 3) {
                        popup.setSunBackground(R.drawable.bg_gift_middle_light);
                        popup.setAnimated(false);
                    } else {
                        popup.setSunBackground(R.drawable.bg_gift_higglevel_light);
                        popup.setAnimated(true);
                    }

                    popup.setGiftBitmap(bitmap);
                    popup.setGiftCount(tip.index);

                    post(new Runnable() {
                        @Override
                        public void run() {
                            popup.show(mainContainer);
                        }
                    });
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    com.common.log.Logger.error("loading super gift image failed  ,skip the super gift popup");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else {
            com.common.log.Logger.error("get super gift url fail ,skip the super gift popup");
        }
    }

}
