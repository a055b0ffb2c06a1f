/*
 * DjStreamingService runs the broadcaster's side of a live room as a bound service. onBind takes
 * the room title, icon, room id, broadcast URL and optional stats from the intent that
 * createIntent builds. loadChannelEndpoint finds the user's own channel, or creates one, and
 * resolves its TCP endpoint. When the channel server connects, StreamingEventRegistrar calls
 * joinChannel, and the later JoinChannelResultEvent drives startBroadcastAfterJoin. That method
 * updates the roster, asks the server for video broadcast permission in the background, and may
 * then auto-share the room to Facebook. channelId, subChannelId, roster, uiBus and
 * connectionManager come from StreamingService. eventListener2 and wakeLock are started in
 * onCreate and released in onDestroy.
 */
package com.ixtefen.android.talktalk.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import com.common.log.Logger;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.event.LifecycleCallbacks;
import com.ixtefen.android.talktalk.application.AppConstants;
import com.ixtefen.android.talktalk.application.SettingsManager;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.plugin.gift.MobileStreamStats;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.gift.ChannelEndpoint;
import com.ixtefen.android.talktalk.plugin.gift.SingerSettings;
import com.ixtefen.android.talktalk.plugin.push.handlers.ChannelConfigHandler;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.JoinChannelRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.VideoBroadcastPermissionJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.ChannelEndPointJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.CreateRoomJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.LiveChannelsJob;
import com.ixtefen.android.talktalk.plugin.service.StreamingService;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.AudioVideoSyncInfo;
import com.ixtefen.android.talktalk.protocol.ChannelAllInfo;
import com.ixtefen.android.talktalk.protocol.ChannelEndPointInfo;
import com.ixtefen.android.talktalk.protocol.ChannelTextControlInfo;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;
import com.ixtefen.android.talktalk.protocol.ChannelsReply;
import com.ixtefen.android.talktalk.protocol.ChannelsRequest;
import com.ixtefen.android.talktalk.protocol.CreateMobileRoom;
import com.ixtefen.android.talktalk.protocol.CreateMobileRoomReply;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;
import com.ixtefen.android.talktalk.protocol.MobileShowInfo;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;
import com.ixtefen.android.talktalk.protocol.RequestChannelList;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermission;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermissionResponse;
import com.ixtefen.android.talktalk.protocol.VideoBroadCastType;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastInfo;
import com.ixtefen.android.talktalk.protocol.VideoCodec;

import java.util.Locale;

import bolts.Continuation;
import bolts.Task;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class DjStreamingService extends StreamingService {

    /**
     * shareStore is assigned by DjStreamingService_MembersInjector during the inject call in
     * onCreate. It persists the per-user Facebook share settings.
     */
    SettingsManager shareStore;

    private String roomTitle;
    private String roomIcon;
    private String broadcastUrl;
    private String tencentRoomId;
    /**
     * These 480x640 defaults are reported twice, once in the VideoCodec and once in the JSON
     * payload of the permission request. Nothing in this class changes them.
     */
    int videoWidth = 480;
    int videoHeight = 640;
    private LifecycleCallbacks wakeLock;
    private SingerSettings facebookShareInfo;
    /**
     * facebookShared becomes true only in the share onSuccess callback. After that, this service
     * instance does not auto-share again.
     */
    private boolean facebookShared = false;
    /**
     * roomData is the optional stats object taken from the binding intent. startBroadcastAfterJoin
     * hands it to the roster and then clears it.
     */
    private MobileStreamStats roomData;

    /**
     * eventListener2 dispatches by event name. Any name that getFilter adds needs a matching case
     * here, or that event is silently dropped.
     */
    EventReceiver eventListener2 = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams params) {
            switch (params.getName()) {
                case "JoinChannelResultEvent":
                    JoinChannelResult result = JoinChannelRequest.JoinChannelEvents.fromEvent(params);
                    onJoinChannelResult(result);
                    break;
                case "ReceiveChannelConfigEvent":
                    ChannelAllInfo config = ChannelConfigHandler.ChannelConfigEvents.extractInfo(params);
                    onChannelConfig(config);
                    break;
            }
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction("JoinChannelResultEvent");
            filter.addAction("ReceiveChannelConfigEvent");
            return filter;
        }
    };

    /**
     * The extra keys written here must match the ones onBind reads. A null broadcastUrl or title
     * is still put and simply reads back as null.
     */
    public static Intent createIntent(Context context, String roomId, String title, String icon, MobileStreamStats roomData, String broadcastUrl) {
        Intent intent = new Intent(context, DjStreamingService.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("room_title", title);
        intent.putExtra("room_icon", icon);
        intent.putExtra("broadcast_url", broadcastUrl);
        // room_data is left out when it is null, so the hasExtra check in onBind leaves the
        // previous roomData untouched.
        if (roomData != null) {
            intent.putExtra("room_data", roomData);
        }
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must run first because shareStore and the inherited dependencies are used by
        // everything that follows.
        TalkTalkApplication.getComponent().inject(this);
        wakeLock = com.ixtefen.eventbus.PluginFactory.create(this);
        wakeLock.onStart();
        // This registers on the plugin event bus. onDestroy unregisters the same listener
        // instance.
        PluginManager.getInstance().getEventBus().register(eventListener2);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    protected void loadChannelEndpoint() {
        // -1 marks "no channel yet". The check below also rejects 0 or negative ids coming back
        // from room creation.
        int needChannelId = -1;
        int version = versionProvider.getCurrentVersion().getVersionCode();
        // A page size of 1 with cursor 0 fetches only the first of the user's own channels. That
        // channel is the one used.
        ChannelsRequest request = new ChannelsRequest.Builder()
                .ClientType(AppConfig.clientType)
                .Type(RequestChannelList.RequestChannelType.MyChannel.getValue())
                .Version(version)
                .PageSize(1)
                .Cursor(0)
                .Region(AppConstants.tagBytes)
                .build();
        LiveChannelsJob query = new LiveChannelsJob(request);
        ChannelsReply reply = query.getReply();
        // A null reply means the list request failed, so no room is created and nothing changes.
        // A null channels list would throw here.
        if (reply == null) {
            Logger.error("ttt channel list request failed");
            return;
        }
        // For example, if the reply lists channel 1234 first, needChannelId becomes 1234 and room
        // creation is skipped.
        if (!reply.channels.isEmpty()) {
            needChannelId = reply.channels.get(0).ChannelId;
            Logger.error("ttt found my channel %d", needChannelId);
        } else {
            Logger.error("ttt no channel found");
        }

        if (needChannelId == -1) {
            // A room is created only when no own channel was found. It uses the bound room title
            // and the region as a UTF-8 string, whereas the list request sends the same tag as raw
            // bytes.
            CreateMobileRoom createRoom = new CreateMobileRoom.Builder()
                    .MainCateId(1)
                    .SubCateId(0)
                    .Title(roomTitle)
                    .Region(AppConstants.tagBytes.utf8())
                    .build();
            CreateRoomJob createJob = new CreateRoomJob(createRoom);
            CreateMobileRoomReply roomItem = createJob.getReply();
            if (roomItem != null) {
                Logger.info("create room done %s", roomItem.toString());
                needChannelId = roomItem.ChannelId;
            } else {
                Logger.error("create room failed %s", createRoom.toString());
            }
        }

        // If the list was empty and room creation failed, the id is still -1, so the method stops
        // here and channelId keeps its old value.
        if (needChannelId <= 0) {
            Logger.error("channel not exist");
            return;
        }

        // channelId is assigned before the endpoint lookup, so it stays updated even when that
        // lookup fails.
        channelId = needChannelId;

        Logger.info("streaming-service find channel Id %d", channelId);
        RequestChannelEndPoint.Builder builder = new RequestChannelEndPoint.Builder();
        builder.ChannelId(channelId);
        builder.NeedExtra(false);
        RequestChannelEndPoint req = builder.build();
        ChannelEndPointJob job = new ChannelEndPointJob(req);
        ChannelEndPointInfo endPointInfo = job.getEndPoint();
        // When the endpoint cannot be fetched, channelEndpoint keeps its previous value and only
        // an error is logged.
        if (endPointInfo != null) {
            channelEndpoint = new ChannelEndpoint(endPointInfo.TcpIP, endPointInfo.TcpPort);
            Logger.debug("streaming-service end point %s", channelEndpoint.getAddress());
        } else {
            Logger.error("streaming-service failed to get end point");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind overwrites the string fields with the new intent's values. roomData is
        // replaced only when the intent carries room_data.
        tencentRoomId = intent.getStringExtra("room_id");
        roomTitle = intent.getStringExtra("room_title");
        roomIcon = intent.getStringExtra("room_icon");
        if (intent.hasExtra("room_data")) {
            roomData = intent.getParcelableExtra("room_data");
        }
        broadcastUrl = intent.getStringExtra("broadcast_url");
        // Every bind returns a fresh binder, and each binder has its own released flag.
        return new StreamingBinder();
    }

    public void joinChannel() {
        // StreamingEventRegistrar calls joinChannel on ChannelServerConnectedEvent. The actual
        // join is delegated to the base class.
        onServerConnected();
    }

    public void resetComboState() {
        Logger.debug("streaming-service channel server disconnected");
        // StreamingEventRegistrar calls this on ChannelServerDisconnectedEvent. All it does is
        // surface the connection failure.
        showConnectFailure();
    }

    /**
     * roomData is handed to the roster once and then cleared, so a later join falls back to
     * roster.getStats(). If roster is null while roomData is not null, this throws.
     */
    private void startBroadcastAfterJoin(JoinChannelResult joinChannelResult) {
        // subChannelId is stored first because the share URL and the binder's getSubChannelId both
        // read it later.
        subChannelId = joinChannelResult.JoinSubChannelResult.SubChannelId;
        if (roomData == null && roster != null) {
            roomData = roster.getStats();
        }
        if (roomData != null) {
            roster.setStats(roomData);
            roomData = null;
        }
        roster.switchSession(joinChannelResult.ChannelId, joinChannelResult.JoinSubChannelResult.SubChannelId, null, null);
        ChannelTextControlInfo info = roster.getTextControl();
        if (info != null) {
            // The input configuration is posted to the UI only when the roster has text-control
            // info for this channel.
            uiBus.post(StreamingService.InputConfigEvents.createInputConfigEvent(info));
        }
        // The permission request blocks, so it runs in the background. The result is then handled in
        // the continuation on the UI thread.
        Task.callInBackground(new Callable<RequestVideoBroadcastPermissionResponse>() {
            @Override
            public RequestVideoBroadcastPermissionResponse call() throws JSONException {
                return requestPermission();
            }

            RequestVideoBroadcastPermissionResponse requestPermission() throws JSONException {
                AudioVideoSyncInfo sync_data = new AudioVideoSyncInfo(0, 0L);
                // The codec reflects the current width and height fields, which default to
                // 480x640.
                VideoCodec codec_data = new VideoCodec(videoWidth, videoHeight, 0, 800, 25);
                VideoBroadcastInfo.Builder videoinfo_builder = new VideoBroadcastInfo.Builder();
                videoinfo_builder.UserId = currentUser.getUserId();
                videoinfo_builder.SyncInfo = sync_data;
                videoinfo_builder.Type = VideoBroadCastType.VIDEO_TYPE_UNKNOWN;
                videoinfo_builder.CodecInfo = codec_data;
                videoinfo_builder.Inverted = false;
                videoinfo_builder.RotationDegree = 0;
                videoinfo_builder.TencentGroupId = currentUser.getChatIdentifier();
                videoinfo_builder.TencentRoomId = tencentRoomId;
                // The JSON payload repeats the broadcast URL, the channel id and the video size as
                // a string inside the VideoBroadcastInfo.
                JSONObject json = new JSONObject();
                Logger.debug("streaming-service report rtmp_url %s", broadcastUrl);
                json.put("beelive_url", broadcastUrl);
                json.put("tencent_channel_id", channelId);
                json.put("video_width", videoWidth);
                json.put("video_height", videoHeight);
                VideoBroadcastInfo videodata = videoinfo_builder.TencentData(json.toString()).build();
                MobileShowInfo showinfo_data = new MobileShowInfo.Builder()
                        .Title(roomTitle)
                        .IconUrl(roomIcon)
                        .build();
                RequestVideoBroadcastPermission req = new RequestVideoBroadcastPermission(1, videodata, showinfo_data);
                VideoBroadcastPermissionJob job = new VideoBroadcastPermissionJob(req);
                // awaitResponse blocks, and that is acceptable only because this runs on a
                // background thread.
                return job.awaitResponse();
            }
        }).continueWith(new Continuation<RequestVideoBroadcastPermissionResponse, Void>() {
                    @Override
                    public Void then(Task<RequestVideoBroadcastPermissionResponse> task) {
                        // Bolts returns a null result when the callable threw, so a failed request
                        // lands in the null branch below, just as a missing response does.
                        RequestVideoBroadcastPermissionResponse resp = task.getResult();
                        if (resp != null && resp.Approved) {
                            Logger.debug("streaming-service approved!");
                            if (facebookShareInfo == null) {
                                Logger.error("FacebookShareInfo is null");
                            } else {
                                // not shared in the last 10 min
                                boolean canShare = System.currentTimeMillis() - facebookShareInfo.timestamp > 10 * 60 * 1000;
                                // Auto-sharing needs three things: the user opted in, the last
                                // share is older than 10 minutes, and this instance has not shared
                                // yet.
                                if (facebookShareInfo.autoShare && canShare && !facebookShared) {
                                    ShareApi.share(new ShareLinkContent.Builder()
                                                    .setContentTitle(roomTitle)
                                                    .setImageUrl(Uri.parse(roomIcon))
                                                    .setContentUrl(Uri.parse(String.format(Locale.ENGLISH, AppConstants.shareUrlFormat, channelId, subChannelId)))
                                                    .build(),
                                            new FacebookCallback<Sharer.Result>() {
                                                @Override
                                                public void onSuccess(Sharer.Result result) {
                                                    Logger.info("streaming-service broadcast share done " + result.getPostId());
                                                    // Only a successful share marks the instance as
                                                    // shared and refreshes the stored timestamp, which
                                                    // restarts the 10-minute window.
                                                    facebookShared = true;
                                                    facebookShareInfo.timestamp = System.currentTimeMillis();
                                                    shareStore.putFacebookShare(currentUser.getUserId(), facebookShareInfo);
                                                }

                                                // A cancelled share changes nothing, so
                                                // facebookShared stays false and a later approval
                                                // may try again.
                                                @Override
                                                public void onCancel() {

                                                }

                                                @Override
                                                public void onError(FacebookException e) {
                                                    Logger.error("streaming-service broadcast share fail!");
                                                    Logger.error(e);
                                                }
                                            });
                                } else {
                                    Logger.error("streaming-service skip facebook share auto %b , can share %b , shared %b", facebookShareInfo.autoShare, canShare, facebookShared);
                                    // When the share is skipped, the unchanged settings are still
                                    // written back for the current user.
                                    shareStore.putFacebookShare(currentUser.getUserId(), facebookShareInfo);
                                }
                            }
                            if (!TextUtils.isEmpty(resp.Announcement)) {
                                // The announcement is shown as a tip only when it is non-empty,
                                // prefixed with AppConstants.htmlPrefix.
                                uiBus.post(StreamingService.StreamingTipEvents.createTipEvent(AppConstants.htmlPrefix + resp.Announcement));
                            }
                        } else {
                            // A response that came back but was not approved is only logged. A
                            // missing response is treated as a failed join.
                            if (task.getResult() != null) {
                                Logger.error("streaming-service fail to get approval");
                            } else {
                                onJoinFailed();
                            }
                        }
                        return null;
                    }
                }
                , Task.UI_THREAD_EXECUTOR);
    }

    public void onJoinChannelResult(JoinChannelResult joinChannelResult) {
        Logger.info("mobile stream joined " + joinChannelResult);
        startBroadcastAfterJoin(joinChannelResult);
    }

    public void onChannelConfig(ChannelAllInfo config) {
        Logger.info("mobile stream channel config " + config);
        // A null config is logged but never passed to the roster.
        if (config != null) {
            roster.setChannelInfo(config);
        }
    }

    public void onUserBlockChanged(Participant target) {
        // The tip reflects the new state: canChat true selects the "unblocked" message, and false
        // selects "blocked".
        int resId = target.canChat ? R.string.tt_user_unblocked : R.string.tt_user_blocked;
        String tip = getString(resId, target.displayName);
        uiBus.post(StreamingService.StreamingTipEvents.createTipEvent(tip));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes onCreate's registration. wakeLock.onStop runs here even if a binder's
        // stopStreaming already called it.
        PluginManager.getInstance().getEventBus().unregister(eventListener2);
        if (wakeLock != null) {
            wakeLock.onStop();
        }
    }

    public class StreamingBinder extends ChannelBinder {

        /**
         * released keeps stopStreaming from disconnecting and unregistering more than once for
         * this binder.
         */
        private boolean released = false;

        public void startStreaming() {
            initChannel();
        }

        public void stopStreaming() {
            if (!released) {
                // Disconnect is skipped when the connection is already down. The receiver and
                // callbacks are still released.
                if (connectionManager.isConnected()) {
                    connectionManager.disconnect();
                }
                unregisterPhoneStateReceiver();
                wakeLock.onStop();
                released = true;
            }
        }

        @Override
        public ChannelWeeklyTopGuardians getTopGuardians() {
            return roster.getTopGuardians();
        }

        @Override
        public Participant getUser(int userId) {
            return roster.getSinger(userId);
        }

        @Override
        public int getCurrentUserId() {
            return roster.getCurrentSingerId();
        }

        @Override
        public int getChannelId() {
            return channelId;
        }

        @Override
        public int getSubChannelId() {
            return subChannelId;
        }

        @Override
        public Pair<FollowStatus, Integer> getFollowState() {
            // The follow status and score both refer to the roster's current singer id.
            return new Pair<>(roster.getFollowStatus(getCurrentUserId()), roster.getScore(getCurrentUserId()));
        }

        @Override
        public void refreshRoster() {
            DjStreamingService.this.refreshRoster();
        }

        public MobileStreamStats getRoomData() {
            // This reads the roster's live stats, not the roomData copy from the intent, which is
            // cleared after the first join.
            return roster.getStats();
        }

        public boolean isConnected() {
            return connectionManager.isConnected();
        }

        public void setShareInfo(SingerSettings shareInfo) {
            // The share info must arrive before the permission approval. Otherwise the approval
            // path logs that it is null and skips sharing.
            facebookShareInfo = shareInfo;
        }
    }
}
