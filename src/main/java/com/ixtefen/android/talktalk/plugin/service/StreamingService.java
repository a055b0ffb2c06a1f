/*
 * Runs the in-room side of a live streaming channel as an Android service. It listens on the
 * plugin event bus for channel pushes, keeps members, VIPs, badges and bubbles in a
 * ChannelSingerManager, and republishes the results as UI events built by the nested event helper
 * classes. initChannel loads the endpoint on a background thread and waits on channelReadyLatch
 * until onServerConnected releases it; joinChannel then sends the blocking join request. Gift
 * responses are built off the main thread and finished on the UI thread, where combo state, the
 * comboSenders map and the banner queue are touched alongside the main-thread Handler tasks.
 */
package com.ixtefen.android.talktalk.plugin.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;

import bolts.Continuation;
import bolts.Task;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.ChannelEndpoint;
import com.ixtefen.android.talktalk.plugin.gift.ChannelSingerManager;
import com.ixtefen.android.talktalk.plugin.gift.ChatMessage;
import com.ixtefen.android.talktalk.plugin.gift.ComboEntry;
import com.ixtefen.android.talktalk.plugin.gift.GiftEvent;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.plugin.gift.GiftQueue;
import com.ixtefen.android.talktalk.plugin.gift.GiftRouter;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.ScoreEntry;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.gift.VipEntry;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.network.MessageRegistry;
import com.ixtefen.android.talktalk.plugin.network.MissionInfo;
import com.ixtefen.android.talktalk.plugin.network.MissionItem;
import com.ixtefen.android.talktalk.plugin.push.handlers.GiftBannerNotifyHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.LeaveChannelHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.MicQueueInfoHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.PushDispatchHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.RecvPublicChatHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.SendGiftResponseHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.SingerInfoHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.UserInfoHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.UserJoinChannelHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.UserListHandler;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowSingerRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.JoinChannelRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.MicQueueJoinRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.SendGiftJob;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.GiftCache;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.plugin.storage.SettingStore;
import com.ixtefen.android.talktalk.plugin.storage.VersionManager;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.ixtefen.android.talktalk.plugin.util.EmoticonMap;
import com.ixtefen.android.talktalk.plugin.util.TextFormatter;
import com.ixtefen.android.talktalk.plugin.util.UserUtils;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;
import com.ixtefen.android.talktalk.protocol.ChannelPushSingerInfo;
import com.ixtefen.android.talktalk.protocol.ChannelPushUserInfo;
import com.ixtefen.android.talktalk.protocol.ChannelTextControlInfo;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;
import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.FollowNotify;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.ixtefen.android.talktalk.protocol.JoinChannel;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;
import com.ixtefen.android.talktalk.protocol.JoinMicQueue;
import com.ixtefen.android.talktalk.protocol.LeaveChannelResult;
import com.ixtefen.android.talktalk.protocol.MicQueueInfo;
import com.ixtefen.android.talktalk.protocol.Mission;
import com.ixtefen.android.talktalk.protocol.MultiFormatChatItem;
import com.ixtefen.android.talktalk.protocol.MultiFormatChatList;
import com.ixtefen.android.talktalk.protocol.RecvPublicChat;
import com.ixtefen.android.talktalk.protocol.SendGift;
import com.ixtefen.android.talktalk.protocol.SendGiftResponse;
import com.ixtefen.android.talktalk.protocol.UpdateVIP;
import com.ixtefen.android.talktalk.widget.GiftComboView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class StreamingService extends Service {

    /**
     * Room state for the current channel. It is created in initChannel, so the bus handlers that
     * read it expect initChannel to have run first.
     */
    protected ChannelSingerManager roster;

    private PhoneCallReceiver phoneStateReceiver;

    /**
     * Registered on the plugin event bus in onCreate and unregistered in onDestroy. It turns each
     * incoming event into typed data through the matching handler's extractor, then updates the
     * roster or posts a UI event.
     */
    private EventReceiver eventListener = new EventReceiver() {

        @Override
        protected void onReceive(Context context, EventParams params) {

            // Only names returned by getFilter reach this switch. A filtered name with no case
            // here falls to default and is ignored.
            switch (params.getName()) {
                case "ChannelServerConnectedEvent":
                    onServerConnected();
                    break;

                case "ChannelUserListEvent":
                    ArrayList<Participant> users = UserListHandler.UserListEvents.extractUserList(params);
                    onUserList(users);
                    break;

                case "OtherUserJoinChannelEvent":
                    Participant user = UserJoinChannelHandler.OtherUserJoinChannelEvent.fromEvent(params);
                    onUserJoined(user);
                    break;

                case "MicQueueInfoIncomingEvent": {
                    // The mic queue and join updates go straight into the roster with no channel
                    // check, unlike the user list, join and leave events below.
                    MicQueueInfo info = MicQueueInfoHandler.MicQueueInfoEvent.fromEvent(params);
                    Logger.debug("MicQueueInfo %s", info);
                    roster.setMicQueue(info);
                }
                break;

                case "MicQueueJoinEvent": {
                    JoinMicQueue queue = MicQueueJoinRequest.MicQueueJoinProcessor.MicQueueJoinEvents.fromEvent(params);
                    Logger.debug("onMicQueueJoin %s", queue);
                    roster.joinMicQueue(queue);
                }
                break;

                case "OtherUserLeaveChannelEvent": {
                    LeaveChannelResult result = LeaveChannelHandler.OtherUserLeaveChannelEvent.fromEvent(params);
                    onUserLeft(result);
                }
                break;

                case "ChannelWeeklyTopGuardiansEvent":

                    ChannelWeeklyTopGuardians topGuardians = PushDispatchHandler.WeeklyGuardiansEvents.extractGuardians(params);
                    roster.setTopGuardians(topGuardians);
                    break;

                case "DataReceiveVIPUpdateEvent":
                    UpdateVIP update = PushDispatchHandler.VipUpdateEvents.extractVip(params);
                    onVipUpdated(update);
                    break;

                case "ReceivePublicChatEvent":

                    final RecvPublicChat recvPublicChat = RecvPublicChatHandler.PublicChatEvent.fromEvent(params);
                    onPublicChat(recvPublicChat);
                    break;

                case "GiftSentEvent":

                    final SendGiftResponse response = SendGiftResponseHandler.GiftSentEvent.fromEvent(params);
                    onGiftSent(response);

                    break;

                case "GiftSendErrorEvent":
                    // The error type is extracted, but any send error clears the whole local combo
                    // state through cancelComboTimer.
                    int errorType = SendGiftResponseHandler.GiftSendErrorEvent.fromEvent(params);
                    cancelComboTimer(errorType);
                    break;

                case "DataFollowSingerEvent":
                    FollowNotify notify = FollowSingerRequest.FollowSingerProcessor.FollowSingerEvents.fromEvent(params);
                    onFollowNotify(notify);
                    break;

                case "ChannelServerDisconnectedEvent":
                    Logger.debug("streaming-service channel server disconnected");
                    break;

                case "DataBannerNotifyEvent":
                    ScoreEntry entry = GiftBannerNotifyHandler.GiftBannerNotifyEvent.fromEvent(params);
                    onBannerNotify(entry);
                    break;

                case "UserInfoUpdateEvent": {
                    ChannelPushUserInfo userInfo = UserInfoHandler.UserInfoEvents.extractInfo(params);
                    // Type 1 with spender info is a spender level change. It posts a text tip
                    // using the nickname, falling back to Name when the nickname is empty.
                    if (userInfo.Type == 1 && userInfo.SpenderInfo != null) {
                        uiBus.post(StreamingTipEvents.createTipEvent(StreamingService.this.getString(R.string.tt_level_up_to,
                                TextUtils.isEmpty(userInfo.SpenderInfo.Nickname) ? userInfo.SpenderInfo.Name
                                        : userInfo.SpenderInfo.Nickname, userInfo.SpenderInfo.Level)));
                        // The separate level-up event is posted only from level 10 upward. For
                        // example, level 9 gets the tip alone, and level 10 gets the tip plus
                        // LevelUpEvents.
                        if (userInfo.SpenderInfo.Level >= 10) {
                            uiBus.post(LevelUpEvents.createLevelUpEvent(userInfo.SpenderInfo));
                        }
                        // The new level is copied into the roster entry, so later chat messages
                        // from that user (onPublicChat reads spendLevel) carry it.
                        Participant spender = roster.getSinger(userInfo.SpenderInfo.UserId);
                        if (spender != null) {
                            spender.spendLevel = userInfo.SpenderInfo.Level;
                        }
                        // Ends the case here, so a type 1 update never reaches the type 2 badge
                        // and bubble handling.
                        break;
                    }
                    if (userInfo.Type == 2) {
                        List<BadgeInfo> badges = UserInfoHandler.UserInfoEvents.extractBadges(params);
                        // Every badge in the list is stored for the user, then the tip reads back
                        // whatever single badge the roster now returns. The tip is posted only
                        // when the user has a known name and a badge.
                        if (badges != null) {
                            for (BadgeInfo badge : badges) {
                                roster.setBadge(userInfo.UserInfo.UserId, badge);
                            }
                            String userName = roster.getSingerName(userInfo.UserInfo.UserId);
                            BadgeInfo badge = roster.getBadge(userInfo.UserInfo.UserId);
                            if (!TextUtils.isEmpty(userName) && badge != null) {
                                String tip = context.getString(R.string.tt_family_badge_level_up,
                                        userName, badge.level);
                                uiBus.post(StreamingTipEvents.createTipEvent(tip));
                            }
                        }
                        // The bubble is stored whether or not the user's name is known. The bubble
                        // level-up event is posted only when a name is found.
                        BubbleInfo bubble = UserInfoHandler.UserInfoEvents.extractBubble(params);
                        if (bubble != null) {
                            roster.setBubble(userInfo.UserInfo.UserId, bubble);
                            String userName = roster.getSingerName(userInfo.UserInfo.UserId);
                            if (!TextUtils.isEmpty(userName)) {
                                uiBus.post(BubbleLevelUpEvents.createBubbleLevelUpEvent(bubble, userName));
                            }
                        }
                    }
                }
                break;

                case "SingerInfoUpdateEvent": {
                    ChannelPushSingerInfo singerInfo = SingerInfoHandler.SingerInfoEvents.extractInfo(params);
                    if (singerInfo.Mission != null) {
                        try {
                            // The Mission field carries a nested encoded message, so it is
                            // re-serialized to bytes and parsed again with the shared wire
                            // instance. A parse failure lands in the IOException catch below and
                            // only logs.
                            Mission mission = MessageRegistry.wire.parseFrom(singerInfo.Mission.toByteArray(), Mission.class);
                            MissionItem item = new MissionItem();
                            Mission.DailyMissionItem next;
                            // prefer the upcoming mission, fall back to the current one
                            if (mission.daily_missions.next != null) {
                                next = mission.daily_missions.next;
                            } else {
                                next = mission.daily_missions.current;
                            }
                            // When neither a next nor a current daily mission exists, this break
                            // leaves the switch case without posting anything.
                            if (next == null) {
                                Logger.debug("cannot find current task");
                                break;
                            }
                            item.itemId = next.item_id;
                            item.title = next.title;
                            item.index = next.index;
                            item.target = next.times;
                            item.current = next.current;
                            // The UI receives a MissionInfo with exactly one item, and current is
                            // that item's index. For example, a next mission with index 2 out of
                            // total 5 posts total 5 and current 2.
                            MissionInfo missionInfo = new MissionInfo();
                            missionInfo.missions = new ArrayList<>();
                            missionInfo.missions.add(item);
                            missionInfo.total = mission.daily_missions.total;
                            missionInfo.current = item.index;
                            uiBus.post(MissionEvents.createMissionEvent(missionInfo));
                        } catch (IOException e) {
                            Logger.error(e);
                        }
                    }
                }
                break;

                case "SEND_GIFT_COMBO_EVENT":
                    int gift = GiftComboView.ComboEvents.getGiftCount(params);
                    int times = GiftComboView.ComboEvents.getMaxCombo(params);
                    onGiftCombo(gift, times);
                    break;

                case "GiftComboResetEvent":
                    resetComboState();
                    break;

                case "DataSingerInfoEvent":
                    final Participant participant = ChannelSingerManager.SingerInfoEvents.getSingerInfo(params);

                    // The mission lookup is a network call, so it runs on a Bolts background
                    // thread. The result is posted only when statusCode is 0 and a mission list
                    // came back.
                    Task.callInBackground(new Callable<Object>() {
                        @Override
                        public Object call() {
                            MissionInfo missionInfo = ApiClient.fetchDailyMission(participant.userId);
                            if (missionInfo.statusCode == 0 && missionInfo.missions != null) {
                                uiBus.post(MissionEvents.createMissionEvent(missionInfo));
                            }
                            return null;
                        }
                    });
                    break;

                default:
                    break;
            }
        }

        @Override
        protected EventFilter getFilter() {

            // Defines which event names the bus delivers to onReceive. A name added here with no
            // case in the switch is received and ignored.
            EventFilter filter = new EventFilter();
            filter.addAction("ChannelServerConnectedEvent");
            filter.addAction("DataSingerInfoEvent");
            filter.addAction("ChannelUserListEvent");
            filter.addAction("OtherUserJoinChannelEvent");
            filter.addAction("OtherUserLeaveChannelEvent");
            filter.addAction("MicQueueInfoIncomingEvent");
            filter.addAction("ChannelWeeklyTopGuardiansEvent");
            filter.addAction("DataReceiveVIPUpdateEvent");
            filter.addAction("ReceivePublicChatEvent");
            filter.addAction("ReceiveChannelConfigEvent");
            filter.addAction("GiftSentEvent");
            filter.addAction("DataFollowSingerEvent");
            filter.addAction("VideoBroadcastStateEvent");
            filter.addAction("ChannelServerDisconnectedEvent");
            filter.addAction("EVENT_ALLOW_USER");
            filter.addAction("MicQueueJoinEvent");
            filter.addAction("DataBannerNotifyEvent");
            filter.addAction("UserInfoUpdateEvent");
            filter.addAction("SingerInfoUpdateEvent");
            filter.addAction("SEND_GIFT_COMBO_EVENT");
            filter.addAction("GiftComboResetEvent");
            return filter;
        }
    };

    /**
     * Built lazily by sendGiftCombo and reused for every send. It is posted 12 seconds after each
     * send and removed when the matching response arrives or a send error comes in.
     */
    private Runnable comboResetTask;

    /**
     * Shared banner queue. Gift and banner handlers enqueue into it, and ChannelBinder reads it
     * from the last end and sets its active and pending combo.
     */
    private GiftQueue notificationQueue = new GiftQueue();

    protected EventBusHelper uiBus;

    /**
     * Has a count of 1, so only the first onServerConnected releases the initChannel task. Because
     * it is never reset, later connects take the rejoin path instead.
     */
    protected CountDownLatch channelReadyLatch = new CountDownLatch(1);

    protected int channelId;

    /**
     * Stays -1 until set elsewhere. joinChannel sends ChildId only when it is 0 or more, and
     * member events must match this value to be accepted.
     */
    protected int subChannelId = -1;

    protected SessionStore tokenProvider;

    protected SettingStore sessionProvider;

    protected ChannelEndpoint channelEndpoint;

    protected BlacklistStore userRoleResolver;

    protected ConnectionManager connectionManager;

    protected VersionManager versionProvider;

    protected UserProfile currentUser;

    /**
     * route() is called on each built gift event. When it returns true, the event is marked as a
     * flower gift before it reaches the roster.
     */
    protected GiftRouter giftComboTracker = new GiftRouter();

    /**
     * Maps sender user id to the time of that sender's latest combo response and the GiftEvent
     * carrying the running combo count. It is read and changed only on the main thread, by the
     * gift continuation and comboExpiryTask.
     */
    private HashMap<Integer, Pair<Long, GiftEvent>> comboSenders = new HashMap<>();

    private Handler mainHandler;

    /**
     * Runs on mainHandler every second while any combo sender is tracked. A sender whose last
     * update is more than 4000 ms old has its final GiftEvent posted once as a normal
     * SendGiftEvent and is removed.
     */
    private Runnable comboExpiryTask = new Runnable() {
        @Override
        public void run() {
            Iterator<Map.Entry<Integer, Pair<Long, GiftEvent>>> iterator = comboSenders.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Pair<Long, GiftEvent>> entry = iterator.next();
                Pair<Long, GiftEvent> pair = entry.getValue();
                if (System.currentTimeMillis() - pair.first > 4000L) {
                    uiBus.post(SendGiftEvents.createSendGiftEvent(pair.second));
                    iterator.remove();
                }
            }
            // The task reschedules itself only while entries remain. onGiftSent starts it again
            // when the map goes from empty to one entry.
            if (comboSenders.size() > 0) {
                mainHandler.postDelayed(comboExpiryTask, 1000);
            }
        }
    };

    /**
     * Cached after the first successful GiftCache lookup, so later combo taps skip the background
     * load.
     */
    private GiftInfo clappingGift;

    /**
     * Seconds since the epoch, set when a new combo starts. It is sent as the request Timestamp
     * and compared with the response Timestamp to recognise this client's own combo reply. -1
     * means no combo.
     */
    private int comboTimestamp;

    /**
     * True between sending a combo request and its matching response, an error, or the 12-second
     * reset. Taps that arrive while it is true are dropped by sendGiftCombo.
     */
    private boolean comboInProgress = false;

    /**
     * The maxCombo value of the last request sent, used to work out how many gifts the next
     * request adds. -1 means no combo has been sent yet.
     */
    private int lastComboCount = -1;

    /**
     * Returns null, so clients cannot bind to this service through onBind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Takes every collaborator from the PluginManager singleton and builds a Handler on the main
     * looper. Registering the listener last means no event arrives before these fields are set.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("streaming service created");
        sessionProvider = PluginManager.getInstance().getSettings();
        uiBus = PluginManager.getInstance().getEventBus();
        connectionManager = PluginManager.getInstance().getConnection();
        userRoleResolver = PluginManager.getInstance().getUserCache();
        versionProvider = PluginManager.getInstance().getVersionManager();
        tokenProvider = PluginManager.getInstance().getBridge();
        currentUser = PluginManager.getInstance().getProfile();
        mainHandler = new Handler(Looper.getMainLooper());
        PluginManager.getInstance().getEventBus().register(eventListener);
    }

    /**
     * Unregisters from the bus so no further events reach the listener after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PluginManager.getInstance().getEventBus().unregister(eventListener);
        // Passing null removes every pending runnable on the handler, including comboExpiryTask
        // and comboResetTask, so neither fires after the service is gone.
        mainHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Parses the encoded multi-format chat list into plain text plus emoticon positions, then adds
     * VIP, bubble and badge data from the roster. It throws IOException on a bad payload and runs
     * on a background thread from onPublicChat.
     */
    protected ChatMessage buildChatMessage(String displayName, RecvPublicChat recvPublicChat, int level) throws IOException {

        byte[] bytes = recvPublicChat.Message.toByteArray();
        MultiFormatChatList list = MessageRegistry.wire.parseFrom(bytes, 0, bytes.length, MultiFormatChatList.class);
        String builder = "";
        List<Pair<Integer, Integer>> emoticons = new ArrayList<>();

        // Items are handled in order. For example, text "hi", an eicon with a known id, then text
        // "!" gives "hi!" with one emoticon at offset 2, the text length when it was met.
        for (MultiFormatChatItem item : list.ChatItems) {
            if (item.Format.equals("text")) {
                builder += TextFormatter.decodeString(item.Content);
            } else if (item.Format.equals("eicon")) {
                int emotionId = EmoticonMap.getEmoticonId(TextFormatter.decodeString(item.Content));
                if (emotionId != -1) {
                    emoticons.add(new Pair<>(builder.length(), emotionId));
                }
            } else {
                // Any other format is kept as a visible placeholder with the format name in
                // braces, for example "{image}".
                builder += "{" + item.Format + "}";
            }
        }

        return new ChatMessage.ChatMessageBuilder()
                .withMessage(builder)
                .withEmoticons(emoticons)
                .withVip(roster.isVipSinger(recvPublicChat.UserId))
                .withBubble(roster.getBubble(recvPublicChat.UserId))
                .withBadge(roster.getBadge(recvPublicChat.UserId))
                .build(recvPublicChat.UserId, displayName, level);

    }

    /**
     * Only a follow notice for the singer currently shown is applied. It updates the roster's
     * follow status and count and posts the status with the follower number to the UI.
     */
    protected void onFollowNotify(FollowNotify notify) {

        if (notify.FollowUserId == roster.getCurrentSingerId()) {
            roster.setFollowStatus(notify.FollowUserId, notify.Status);
            roster.setScore(notify.FollowUserId, notify.FollowerNum);
            uiBus.post(FollowEvents.createFollowEvent(new Pair<>(notify.Status, notify.FollowerNum)));
        }
    }

    /**
     * Reposts the user list with the push flag false, then the VIP list. The VIP list is posted
     * only if the roster reports a change.
     */
    protected void refreshRoster() {
        sendUserList(false);
        sendVipList();
    }


    /**
     * Empty or null lists are ignored. The whole list is checked by its first entry's channel and
     * sub-channel, and a mismatch with the joined channel drops it.
     */
    protected void onUserList(ArrayList<Participant> users) {

        Logger.debug("receive user list in service %d", channelId);

        if (users == null || users.isEmpty()) {
            return;
        }

        int roomId = users.get(0).channelId;
        int subId = users.get(0).subChannelId;
        if (roomId != channelId || subId != subChannelId) {
            return;
        }

        // The list is posted with the push flag true, to set it apart from refreshRoster's false.
        roster.addSingers(users);
        sendUserList(true);
        sendVipList();
    }


    /**
     * A join for another channel or sub-channel is ignored, so events from an older room do not
     * reach the roster.
     */
    protected void onUserJoined(Participant user) {

        if (user.channelId != channelId || user.subChannelId != subChannelId) {
            return;
        }

        // Chat permission and the VIP refresh are applied only when addSingerToSession returns
        // true. The join event is posted to the UI in either case.
        if (roster.addSingerToSession(user.channelId, user.subChannelId, user)) {
            user.canChat = userRoleResolver.isNotBlacklisted(user.channelId, user.userId);
            sendVipList();
        }
        uiBus.post(JoinEvents.createJoinEvent(user));

    }


    /**
     * Like onUserJoined, only leaves for the joined channel and sub-channel are applied. The VIP
     * list is reposted if the removal changed the roster.
     */
    protected void onUserLeft(LeaveChannelResult result) {

        if (result.ChannelId != channelId || result.SubChannelId != subChannelId) {
            return;
        }

        Logger.debug("receive user leave event in service %d", channelId);

        roster.removeSinger(result.ChannelId, result.SubChannelId, result.UserId);
        sendVipList();
    }


    /**
     * Applies the VIP change and reposts the VIP list. The repost is skipped when the roster
     * reports no change.
     */
    protected void onVipUpdated(UpdateVIP updatedVip) {
        roster.setVipUpdate(updatedVip);
        sendVipList();
    }

    /**
     * Chooses between three cases on each connect. It releases the first join, rejoins in the
     * background when an endpoint is already known, or starts initChannel again when it is not.
     */
    protected void onServerConnected() {
        Logger.debug("streaming-service: channel server connected %d", channelId);
        // The first connect after startup lowers the count to 0. That wakes the initChannel task
        // blocked in await, which then calls joinChannel.
        if (channelReadyLatch != null && channelReadyLatch.getCount() > 0) {
            channelReadyLatch.countDown();
        } else if (channelEndpoint != null) {
            Logger.info("streaming-service: rejoin channel %d server %s", channelId, channelEndpoint.getServer());
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws InterruptedException {
                    joinChannel();
                    return null;
                }
            });
        } else {
            Logger.error("the channel information is not available, try to initialize again");
            initChannel();
        }

        // The keepalive broadcast is sent after every connect, whichever case ran above.
        Intent intent = new Intent("com.ixtefen.android.talktalk.intent.channel.keepalive");
        sendBroadcast(intent);
    }


    /**
     * Resets room state and starts the connect sequence. The background task loads the endpoint,
     * points the connection at it, waits for the first server connect, then joins.
     */
    protected void initChannel() {

        // A fresh roster replaces any previous one, so all members, VIPs and badges are rebuilt
        // from the next pushes.
        roster = new ChannelSingerManager();
        Logger.debug("streaming-service: initialize channel connection");

        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                loadChannelEndpoint();
                // Throwing here faults the Bolts task. Nothing chains on that task, so the failure
                // is only logged above.
                if (channelEndpoint == null) {
                    Logger.error("streaming-service: mChannelEndpoint not available");
                    throw new Exception();
                }

                connectionManager.updateChannelHost(channelEndpoint);
                // Blocks this background thread until onServerConnected counts the latch down. A
                // join sent before the channel server is connected would have nowhere to go.
                channelReadyLatch.await();
                joinChannel();
                return null;
            }
        });

        // The phone state receiver is registered only once. Repeated initChannel calls keep the
        // existing receiver.
        if (phoneStateReceiver == null) {
            phoneStateReceiver = new PhoneCallReceiver();
            IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");
            registerReceiver(phoneStateReceiver, filter);
        }
    }


    /**
     * Android throws IllegalArgumentException when the receiver is not registered. The field is
     * cleared only after a successful unregister.
     */
    protected void unregisterPhoneStateReceiver() {
        if (phoneStateReceiver != null) {
            try {
                unregisterReceiver(phoneStateReceiver);
                phoneStateReceiver = null;
            } catch (IllegalArgumentException e) {
                Logger.error(e);
            }
        }
    }

    protected void showConnectFailure() {
        uiBus.post(StreamingTipEvents.createTipEvent(getString(R.string.tt_network_unable_connect_to_room)));
    }

    /**
     * notice the join channel should be executed in background thread as it is blocking
     */
    private void joinChannel() throws InterruptedException {

        Logger.info("try to join Channel");

        // The join request carries the app version code, access token, channel id and client type,
        // plus ChildId and Nickname when they are set.
        int version = versionProvider.getCurrentVersion().getVersionCode();

        JoinChannel.Builder builder = new JoinChannel.Builder();
        builder.Token(tokenProvider.getAccessToken());
        builder.ChannelId(channelId);
        builder.Version(version);
        builder.ClientType(AppConfig.clientType);

        // A negative sub-channel id, such as the default -1, means no ChildId is sent at all.
        if (subChannelId >= 0) {
            builder.ChildId(subChannelId);
        }
        if (!TextUtils.isEmpty(currentUser.getDisplayName())) {
            builder.Nickname(currentUser.getDisplayName());
        }
        builder.MacAddress("");

        JoinChannel request = builder.build();

        JoinChannelRequest join = new JoinChannelRequest(request);

        JoinChannelResult result = null;
        // Allows at most two attempts, each blocking in awaitResult. With two timeouts the loop
        // runs: attempt, sleep 1 s, attempt, sleep 1 s. count then reaches 0 and onJoinFailed is
        // called.
        int count = 2;
        while (result == null && count > 0) {
            Logger.info("streaming-service: join channel request %s", request.toString());
            result = join.awaitResult();
            if (result == null) {
                Logger.error("unable to join channel due to timeout");
                Thread.sleep(1000);
            }

            --count;
        }

        // A non-null result only ends the retry loop here. Its content is not examined in this
        // method.
        if (result == null) {
            onJoinFailed();
        }

    }

    /**
     * initChannel calls this on a background thread and then reads channelEndpoint. This version
     * throws a RuntimeException, which faults that background task.
     */
    protected void loadChannelEndpoint() {
        throw new RuntimeException();
    }

    /**
     * Called by joinChannel after both join attempts return no result. It does nothing here.
     */
    protected void onJoinFailed() {
    }

    /**
     * Drops chat from senders that are missing from the roster or have an empty display name. The
     * message is parsed on a background thread and the result is posted from the UI thread.
     */
    protected void onPublicChat(RecvPublicChat recvPublicChat) {

        Logger.info("receive public chat message");

        Participant user = roster.getSinger(recvPublicChat.UserId);

        if (user == null) {
            Logger.error("unable to find user info about the sender");
            return;
        }

        final String displayName = user.displayName;
        // The display name and spend level are read now, on the calling thread, so the background
        // parse uses the values current when the message arrived.
        final int level = user.spendLevel;
        if (TextUtils.isEmpty(displayName)) {
            Logger.error("unable to find user info about the sender");
            return;
        }

        final RecvPublicChat chat = recvPublicChat;
        Task.callInBackground(new Callable<ChatMessage>() {
            @Override
            public ChatMessage call() throws IOException {
                return buildChatMessage(displayName, chat, level);
            }
        }).continueWith(new Continuation<ChatMessage, Void>() {
            @Override
            public Void then(Task<ChatMessage> task) {

                // A parse failure is only logged, and only ChatMessage results reach the UI.
                if (task.isFaulted()) {
                    Logger.error(task.getError());
                } else if (task.getResult() != null) {
                    Logger.info("message %s", task.getResult().toString());
                    if (task.getResult() instanceof ChatMessage) {
                        uiBus.post(ParsedChatEvents.createParsedChatEvent(task.getResult()));
                    }
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }


    /**
     * Removes a pending 12-second reset, then clears combo state at once, so the next combo tap
     * can send again.
     */
    private void cancelComboTimer(int type) {
        if (comboResetTask != null) {
            mainHandler.removeCallbacks(comboResetTask);
        }

        resetComboState();
    }

    /**
     * Both sender and receiver must be in the roster, or the response is dropped. Building the
     * GiftEvent needs a GiftCache lookup and runs in the background. Routing, roster updates,
     * banners and combo tracking happen in the UI-thread continuation.
     */
    protected void onGiftSent(final SendGiftResponse response) {
        final Participant sender = roster.getSinger(response.FromUser);
        final Participant receiver = roster.getSinger(response.ToUser);

        if (sender == null) {
            Logger.error("sender id %d cannot be found", response.FromUser);
            return;
        } else if (receiver == null) {
            Logger.error("receiver id %d cannot be found", response.ToUser);
            return;
        }

        Logger.info("gift response " + response);

        Task.callInBackground(new Callable<GiftEvent>() {
            @Override
            public GiftEvent call() {
                // NewGiftId names the gift when present. If it is null and the legacy GiftId is
                // the flower, the flower's id is used; otherwise giftId stays null.
                Integer giftId = response.NewGiftId;
                if (giftId == null && response.GiftId == GiftType.GIFT_FLOWER) {
                    giftId = GiftType.GIFT_FLOWER.getValue();
                }

                GiftInfo gift = GiftCache.getGift(giftId);

                // An unknown gift id gives null, and the continuation then does nothing for this
                // response.
                return gift == null ? null : new GiftEvent.Builder(sender)
                        .setComboLevel(response.Level == null ? 0 : response.Level)
                        .setGift(gift)
                        .setCount(response.Quantity)
                        .setBadge(roster.getBadge(sender.userId))
                        .setBubble(roster.getBubble(sender.userId))
                        .build();
            }
        }).continueWith(new Continuation<GiftEvent, Void>() {
            @Override
            public Void then(Task<GiftEvent> task) {
                GiftEvent giftEvent = task.getResult();
                if (giftEvent != null) {
                    if (giftComboTracker.route(giftEvent)) {
                        giftEvent.setFlowerGift(true);
                    }
                    // The roster receives every built gift event with the channel ids from the
                    // response.
                    roster.onGiftSent(response.ChannelId, response.SubChannelId, giftEvent);
                    // A positive ComboTimes marks a combo response. Its gift display is deferred
                    // to comboExpiryTask, while a non-combo gift is posted to the UI right away.
                    if (response.ComboTimes != null && response.ComboTimes > 0) {

                        // The banner covers the gifts added by this response. For example,
                        // ComboTimes 10 with Quantity 3 gives a range starting at 8 and ending at
                        // 10.
                        ComboEntry entry = new ComboEntry(sender.displayName, receiver.displayName, sender.avatarUrl, response.Quantity, giftEvent.getGift(), ScoreEntry.Level.COMBO, response.FromUser, response.ComboTimes,
                                response.ComboTimes - response.Quantity + 1, channelId);
                        notificationQueue.enqueue(entry);

                        uiBus.post(BannerEvents.createBannerEvent());

                        // An empty map means the expiry task is not scheduled, so it is started
                        // here. Otherwise it is already repeating and must not be posted twice.
                        if (comboSenders.size() == 0) {
                            mainHandler.postDelayed(comboExpiryTask, 1000);
                        }

                        // The stored event carries the running combo total rather than this
                        // response's quantity. A later response from the same sender replaces the
                        // entry and restarts its 4-second window.
                        giftEvent.setCount(response.ComboTimes);
                        Pair<Long, GiftEvent> pair = new Pair<>(System.currentTimeMillis(), giftEvent);
                        comboSenders.put(response.FromUser, pair);


                        // Only a response to this client's own combo request is matched, by user
                        // id and the Timestamp sent in sendGiftCombo. It ends the in-progress
                        // state, cancels the reset, and tells the combo UI which range was
                        // confirmed.
                        if (currentUser.getUserId() == response.FromUser && comboTimestamp == response.Timestamp) {
                            comboInProgress = false;
                            mainHandler.removeCallbacks(comboResetTask);
                            uiBus.post(ComboSenderEvents.createComboEvent(response.ComboTimes - response.Quantity + 1, response.ComboTimes));
                        }

                    } else {

                        uiBus.post(SendGiftEvents.createSendGiftEvent(giftEvent));

                        // Only level 0 gifts that are not hidden get a plain banner here. Other
                        // levels appear through their own banner notifications.
                        if (giftEvent.getComboLevel() == 0 && !giftEvent.isHidden()) {
                            final ScoreEntry entry = new ScoreEntry(sender.displayName, receiver.displayName, sender.avatarUrl, response.Quantity, giftEvent.getGift(), ScoreEntry.Level.LEVEL0, channelId);
                            notificationQueue.enqueue(entry);
                            uiBus.post(BannerEvents.createBannerEvent());
                        }

                    }

                    if (!currentUser.isGuest() && response.FromUser.equals(currentUser.getUserId())) {
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Every banner is queued and announced. Level 3 and above with a config also posts a super
     * gift tip, but only when the gift exists and the entry's index equals the joined channelId.
     */
    private void onBannerNotify(ScoreEntry entry) {
        notificationQueue.enqueue(entry);
        uiBus.post(BannerEvents.createBannerEvent());
        int level = entry.getLevel().getValue();
        if (entry.getConfig() != null && level >= 3) {
            // The entry's base score is used as the gift id for the cache lookup that supplies the
            // super icon URL.
            GiftInfo gift = GiftCache.getGift(entry.getBaseScore());
            if (gift != null && entry.getIndex() == channelId) {
                uiBus.post(SuperGiftEvents.createSuperGiftEvent(new SuperGiftTip(gift.getSuperIconUrl(), level, entry.getMultiplier())));
            }
        }
    }

    //
    // combo related code
    //

    private void onGiftCombo(final int giftCount, final int maxCombo) {
        // The clapping gift is loaded once in the background and then sent from the UI thread. If
        // the lookup gives null, the tap is dropped and the next tap tries again.
        if (clappingGift == null) {
            Task.callInBackground(new Callable<GiftInfo>() {
                @Override
                public GiftInfo call() {
                    return GiftCache.getGift(GiftType.GIFT_CLAPPING_HANDS.getValue());
                }
            }).continueWith(new Continuation<GiftInfo, Object>() {
                @Override
                public Object then(Task<GiftInfo> task) {
                    final GiftInfo gift = task.getResult();
                    if (gift != null) {
                        clappingGift = gift;
                        sendGiftCombo(clappingGift, giftCount, maxCombo);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            sendGiftCombo(clappingGift, giftCount, maxCombo);
        }
    }


    /**
     * Returns the three combo fields to their idle values: not in progress, no last count and no
     * timestamp.
     */
    private void resetComboState() {
        comboInProgress = false;
        lastComboCount = -1;
        comboTimestamp = -1;
    }

    /**
     * Sends one combo gift request for the gifts added since the last request. It marks the combo
     * as in progress and schedules the 12-second reset that clears it if no matching response
     * arrives.
     */
    private void sendGiftCombo(final GiftInfo gift, int giftCount, final int maxCombo) {
        // The silver check uses the count passed in. A shortfall posts a NotEnoughSilverCoins
        // error event and sends nothing.
        long totalSilverCoin = gift.silverCost * giftCount;

        if (currentUser.getSilver() < totalSilverCoin) {
            uiBus.post(SendGiftResponseHandler.GiftSendErrorEvent.typeToEvent(SendGiftResponse.SendGiftErrorType.NotEnoughSilverCoins));
            return;
        }

        // Taps during an open request are dropped rather than queued. The next tap after the
        // response recomputes its count from lastComboCount.
        if (comboInProgress) {
            return;     //ignore further combo when there is a pending request
        }

        // When the count equals the combo total, this is treated as the start of a new combo, and
        // a fresh timestamp in seconds identifies it. Otherwise, once a request has been sent,
        // only the difference is sent. For example, a last total of 5 and a new total of 8 send 3.
        if (giftCount == maxCombo) {
            comboTimestamp = (int) (System.currentTimeMillis() / 1000);
        } else if (lastComboCount != -1) {
            giftCount = maxCombo - lastComboCount;
        }

        comboInProgress = true;
        // The request targets the roster's current singer. The real gift goes in NewGiftId, with
        // GIFT_DUMMY as the legacy id, and it is paid in silver.
        SendGift request = new SendGift.Builder()
                .ToUserId(roster.getCurrentSingerId())
                .GiftId(GiftType.GIFT_DUMMY)
                .Quantity(giftCount)
                .ComboTimes(maxCombo)
                .Currency(CurrencyType.CURRENCY_SILVER)
                .NewGiftId(gift.id)
                .Timestamp(comboTimestamp)
                .build();

        new SendGiftJob(request).execute();

        //cache last combo
        lastComboCount = maxCombo;

        // The reset runnable is created once. Later calls reuse it, so removeCallbacks in
        // onGiftSent and cancelComboTimer can find it.
        if (comboResetTask == null) {
            comboResetTask = new Runnable() {
                @Override
                public void run() {
                    resetComboState();
                    uiBus.post(ComboInterruptEvents.createComboInterruptedEvent());
                }
            };
        }

        // Each send posts the reset again. If no matching response or error arrives within 12
        // seconds, the combo state clears and an interrupted event reaches the UI.
        mainHandler.postDelayed(comboResetTask, 12000L);
    }


    /**
     * Posts the VIP list only when the roster reports a change, then clears that flag. Calls that
     * find no change do nothing.
     */
    protected void sendVipList() {

        if (roster.hasChanged()) {
            roster.clearChanged();
        } else {
            return;
        }

        // The entries are copied into a new list so the background sort works on that list rather
        // than on one returned by the roster.
        final List<VipEntry> vips = new ArrayList<>();
        vips.addAll(roster.getVipEntries());

        Task.call(new Callable<Object>() {

            @Override
            public Object call() {

                Collections.sort(vips);
                uiBus.post(VipEvents.createVipListEvent(vips));

                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);

    }

    /**
     * Orders members by a fixed rank for each userType and puts higher ranks first. Members with
     * equal rank are ordered by display name.
     */
    private class UserRankComparator implements Comparator<Participant> {

        /**
         * Maps userType values to sort ranks. SparseIntArray.get returns 0 for a type not listed,
         * so unknown types share rank 0 with type 0.
         */
        private final SparseIntArray rankOrder = new SparseIntArray() {
            {
                put(0, 0);
                put(1, 1);
                put(3, 2);
                put(4, 3);
                put(2, 4);
                put(8, 5);
                put(16, 6);
                put(32, 7);
                put(256, 8);
            }
        };

        @Override
        public int compare(Participant u1, Participant u2) {

            // The subtraction is reversed so a higher rank sorts first. For example, type 256
            // (rank 8) against type 2 (rank 4) gives 4 - 8 = -4, so the type 256 member comes
            // first.
            int compare = rankOrder.get(u2.userType) - rankOrder.get(u1.userType);
            // Ties compare display names with String.compareTo, which is case-sensitive. A null
            // displayName on u1 would throw here.
            return compare != 0 ? compare : u1.displayName.compareTo(u2.displayName);
        }
    }

    /**
     * Builds the member list for the UI, sorts it in the background, and posts it with isPush,
     * which is true for server pushes and false for refreshRoster.
     */
    protected void sendUserList(boolean isPush) {

        final boolean updateFlag = isPush;
        final List<Participant> users = new ArrayList<>();

        // For channel ids that UserUtils treats as reserved, members the roster marks as VIP are
        // left out of this list.
        if (UserUtils.isInReservedRange(roster.getChannelId())) {
            for (Participant user : roster.getSingers()) {
                if (!roster.isVipSinger(user.userId)) {
                    users.add(user);
                }
            }

        } else {
            users.addAll(roster.getSingers());
        }

        Task.call(new Callable<Object>() {
            @Override
            public Object call() {

                Collections.sort(users, new UserRankComparator());

                uiBus.post(UserListEvents.createUserListEvent(new Pair<List<Participant>, Boolean>(users, updateFlag)));

                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Wraps a parsed ChatMessage for the UI under a fixed event name. The create and extract
     * methods share the "data" key and must stay in step.
     */
    public static class ParsedChatEvents {

        private static final String CHAT_MESSAGE = "ParsedChatMessageEvent";
        private static final String PARAM_CHAT = "data";

        public static EventParams createParsedChatEvent(ChatMessage message) {
            EventParams event = new EventParams(CHAT_MESSAGE);
            event.put(PARAM_CHAT, message);
            return event;
        }

        public static ChatMessage extractParsedChat(EventParams event) {
            return (ChatMessage) event.getObject(PARAM_CHAT);
        }

    }

    /**
     * Carries the sorted member list paired with the push flag. Readers get back the same Pair
     * through an unchecked cast.
     */
    public static class UserListEvents {

        private static final String UI_USER_LIST = "UiUserListEvent";
        private static final String PARAM_USERS = "data";

        public static EventParams createUserListEvent(Pair<List<Participant>, Boolean> sendUserListEvent) {
            EventParams event = new EventParams(UI_USER_LIST);
            event.put(PARAM_USERS, sendUserListEvent);
            return event;
        }

        public static Pair<List<Participant>, Boolean> extractUserList(EventParams event) {
            return (Pair<List<Participant>, Boolean>) event.getObject(PARAM_USERS);
        }

    }

    /**
     * Carries the sorted VIP list posted by sendVipList.
     */
    public static class VipEvents {

        private static final String UI_VIP_LIST = "UiVipEvent";
        private static final String PARAM_VIPS = "data";


        public static EventParams createVipListEvent(List<VipEntry> vips) {
            EventParams event = new EventParams(UI_VIP_LIST);
            event.put(PARAM_VIPS, vips);
            return event;
        }

        public static List<VipEntry> extractVipList(EventParams event) {
            return (List<VipEntry>) event.getObject(PARAM_VIPS);
        }
    }

    /**
     * An abstract binder inner class. The room queries are left to subclasses, and the banner and
     * combo methods reach the service's notificationQueue and roster directly.
     */
    public abstract class ChannelBinder extends Binder {

        public abstract Participant getUser(int userId);

        public abstract ChannelWeeklyTopGuardians getTopGuardians();

        public abstract Pair<FollowStatus, Integer> getFollowState();

        public abstract void refreshRoster();

        public abstract int getCurrentUserId();

        public abstract int getChannelId();

        public abstract int getSubChannelId();

        /**
         * getBanner removes the entry at the last end of the queue, while getNextBanner returns
         * that same entry without removing it.
         */
        public ScoreEntry getBanner() {
            return notificationQueue.dequeueLast();
        }

        public ScoreEntry getNextBanner() {
            return notificationQueue.peekLast();
        }

        /**
         * Both combo methods forward the entry to the queue, as the active combo and as the
         * pending combo.
         */
        public void addGiftCombo(ComboEntry entry) {
            notificationQueue.setActiveCombo(entry);
        }

        public void removeGiftCombo(ComboEntry entry) {
            notificationQueue.setPendingCombo(entry);
        }

        /**
         * These return null before initChannel has created a roster, instead of dereferencing it.
         */
        public BadgeInfo getBadgeInfo(int uid) {
            return StreamingService.this.roster != null ? StreamingService.this.roster.getBadge(uid) : null;
        }

        public BubbleInfo getBubbleInfo(int uid) {
            return StreamingService.this.roster != null ? StreamingService.this.roster.getBubble(uid) : null;
        }

    }

    /**
     * The banner event has no payload. Receivers pull entries through ChannelBinder.getBanner.
     */
    public static class BannerEvents {
        private static final String BANNER_EVENT = "BannerNotifyEvent";

        public static EventParams createBannerEvent() {
            return new EventParams(BANNER_EVENT);
        }
    }

    /**
     * Carries a finished GiftEvent. Both non-combo gifts and combos closed by comboExpiryTask are
     * posted through this event.
     */
    public static class SendGiftEvents {

        private static final String SEND_GIFT_EVENT = "SendGiftResponseEvent";
        private static final String PARAM_SEND_GIFT = "data";

        public static EventParams createSendGiftEvent(GiftEvent event) {
            EventParams params = new EventParams(SEND_GIFT_EVENT);
            params.put(PARAM_SEND_GIFT, event);
            return params;
        }

        public static GiftEvent extractSendGift(EventParams params) {
            return (GiftEvent) params.getObject(PARAM_SEND_GIFT);
        }
    }

    /**
     * Carries the channel text control settings under the public INPUT_CONFIG_EVENT name.
     */
    public static class InputConfigEvents {
        public static final String INPUT_CONFIG_EVENT = "UiReceiveInputConfigEvent";
        private static final String PARAM_INPUT_SETTING = "data";

        public static EventParams createInputConfigEvent(ChannelTextControlInfo setting) {
            EventParams event = new EventParams(INPUT_CONFIG_EVENT);
            event.put(PARAM_INPUT_SETTING, setting);
            return event;
        }

        public static ChannelTextControlInfo extractInputConfig(EventParams params) {
            return (ChannelTextControlInfo) params.getObject(PARAM_INPUT_SETTING);
        }

    }

    /**
     * Carries the follow status and follower count from onFollowNotify.
     */
    public static class FollowEvents {

        private static final String FOLLOW_EVENT = "FollowSingerResponseEvent";
        private static final String PARAM_FOLLOW = "data";

        public static EventParams createFollowEvent(Pair<FollowStatus, Integer> status) {
            EventParams params = new EventParams(FOLLOW_EVENT);
            params.put(PARAM_FOLLOW, status);

            return params;
        }

        public static Pair<FollowStatus, Integer> extractFollowState(EventParams event) {
            return (Pair<FollowStatus, Integer>) event.getObject(PARAM_FOLLOW);
        }

    }

    /**
     * Carries the Participant for each accepted join, posted whether or not the roster changed.
     */
    public static class JoinEvents {

        private static final String UI_JOIN_EVENT = "UiJoinEvent";
        private static final String PARAM_USER = "data";


        public static EventParams createJoinEvent(Participant user) {
            EventParams event = new EventParams(UI_JOIN_EVENT);
            event.put(PARAM_USER, user);
            return event;
        }

        public static Participant extractUser(EventParams params) {
            return (Participant) params.getObject(PARAM_USER);
        }

    }

    /**
     * Carries a SuperGiftTip for high-level banners in the joined channel.
     */
    public static class SuperGiftEvents {
        private static final String SUPER_GIFT_RESPONSE = "SuperGiftResponseEvent";
        private static final String PARAM_SUPER_GIFT = "data";


        public static EventParams createSuperGiftEvent(SuperGiftTip tip) {
            EventParams event = new EventParams(SUPER_GIFT_RESPONSE);
            event.put(PARAM_SUPER_GIFT, tip);
            return event;
        }

        public static SuperGiftTip extractSuperGift(EventParams params) {
            return (SuperGiftTip) params.getObject(PARAM_SUPER_GIFT);
        }
    }

    /**
     * Carries a plain tip string. The cast to Object picks the generic put overload, and
     * extractTip reads it back with getString.
     */
    public static class StreamingTipEvents {

        private static final String EVENT_STREAMING_ROOM_TIP = "StreamingRoomTip";
        private static final String PARAM_TIP = "PARAM_TIP";

        public static EventParams createTipEvent(String msg) {
            EventParams event = new EventParams(EVENT_STREAMING_ROOM_TIP);
            event.put(PARAM_TIP, (Object) msg);
            return event;
        }

        public static String extractTip(EventParams eventParams) {
            return eventParams.getString(PARAM_TIP);
        }

    }

    /**
     * Carries the new bubble and the user's name, under separate keys.
     */
    public static class BubbleLevelUpEvents {

        private static final String BUBBLE_LEVEL_UP_EVENT = "BUBBLE_LEVEL_UP_TIP";
        private static final String PARAM_USER_NAME = "userName";
        private static final String PARAM_BUBBLE_INFO = "bubbleInfo";

        public static EventParams createBubbleLevelUpEvent(BubbleInfo bubbleInfo, String userName) {
            EventParams event = new EventParams(BUBBLE_LEVEL_UP_EVENT);
            event.put(PARAM_BUBBLE_INFO, bubbleInfo);
            event.put(PARAM_USER_NAME, (Object) userName);
            return event;
        }

        public static String extractUserName(EventParams event) {
            return event.getString(PARAM_USER_NAME);
        }

        public static BubbleInfo extractBubbleInfo(EventParams event) {
            return (BubbleInfo) event.getObject(PARAM_BUBBLE_INFO);
        }
    }

    /**
     * Holds the super gift display data. onBannerNotify fills title with the gift's super icon
     * URL, tier with the banner level, and index with the entry's multiplier.
     */
    public static class SuperGiftTip {

        public String title;
        public int tier;
        public int index;

        public SuperGiftTip(String url, int tier, int index) {
            this.title = url;
            this.tier = tier;
            this.index = index;
        }
    }

    /**
     * The combo interrupted event has no payload. It is posted when the 12-second combo reset
     * fires.
     */
    public static class ComboInterruptEvents {
        private static final String EVENT_COMBO_INTERRUPTED = "ComboInterruptedEvent";

        public static EventParams createComboInterruptedEvent() {
            return new EventParams(EVENT_COMBO_INTERRUPTED);
        }
    }

    /**
     * Carries the confirmed combo range for this client's own combo. For example, ComboTimes 10
     * and Quantity 3 give from 8 and to 10.
     */
    public static class ComboSenderEvents {
        public static final String COMBO_SENDER_EVENT = "ComboSenderReceivedEvent";
        public final static String PARAM_COMBO_FROM = "from";
        public final static String PARAM_COMBO_TO = "to";


        public static EventParams createComboEvent(int from, int to) {
            EventParams params = new EventParams(COMBO_SENDER_EVENT);
            params.put(PARAM_COMBO_FROM, Integer.valueOf(from));
            params.put(PARAM_COMBO_TO, Integer.valueOf(to));

            return params;
        }

        /**
         * The stored value is unboxed from an Integer, so reading an event without the key throws
         * NullPointerException.
         */
        public static int extractComboFrom(EventParams eventParams) {
            return (int) eventParams.getObject(PARAM_COMBO_FROM);
        }

        public static int extractComboTo(EventParams eventParams) {
            return (int) eventParams.getObject(PARAM_COMBO_TO);
        }
    }

    /**
     * Carries the spender info for level-ups of 10 and above.
     */
    public static class LevelUpEvents {

        public static final String LEVEL_UP_EVENT = "LevelUpNotifyEvent";
        public static final String PARAM_LEVEL_UP_UPDATE = "data";

        public static EventParams createLevelUpEvent(ChannelPushUserInfo.ChannelSpenderInfo spenderInfo) {
            EventParams event = new EventParams(LEVEL_UP_EVENT);
            event.put(PARAM_LEVEL_UP_UPDATE, spenderInfo);
            return event;

        }

        public static ChannelPushUserInfo.ChannelSpenderInfo extractLevelUpInfo(EventParams params) {
            return (ChannelPushUserInfo.ChannelSpenderInfo) params.getObject(PARAM_LEVEL_UP_UPDATE);
        }
    }

    /**
     * Carries a MissionInfo from either the pushed singer info or the daily mission fetch.
     */
    public static class MissionEvents {

        public static final String MISSION_UPDATE_EVENT = "MissionUpdateEvent";
        public static final String PARAM_MISSION_INFO = "data";

        /**
         * Private, but the enclosing service can still call it, so only this class creates mission
         * events while any code can read them.
         */
        private static EventParams createMissionEvent(MissionInfo info) {
            EventParams event = new EventParams(MISSION_UPDATE_EVENT);
            event.put(PARAM_MISSION_INFO, info);
            return event;
        }

        public static MissionInfo extractMission(EventParams params) {
            return (MissionInfo) params.getObject(PARAM_MISSION_INFO);
        }
    }


}
