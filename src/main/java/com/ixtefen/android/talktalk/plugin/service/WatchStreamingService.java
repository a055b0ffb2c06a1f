/*
 * Runs a viewer's side of a live channel as an Android service: it joins the channel a bound
 * client names and drives the audio/video engine from the join result. A client binds, gets a
 * ServiceBinder and calls startSession with an intent from createIntent or
 * createIntentWithEndpoint. That sets the base service's channel, sub-channel and endpoint and
 * calls initChannel. Server replies arrive as uiBus events on eventHandler, registered in onCreate
 * and removed in onDestroy. A join result flows through applyJoinResult and initStreamParams to
 * avEngine.start, and stopSession or a session switch stops the engine again.
 */
package com.ixtefen.android.talktalk.plugin.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.media.av.AvEngine;
import com.ixtefen.android.talktalk.media.av.AvPorts;
import com.ixtefen.android.talktalk.media.av.video.VideoRenderer;
import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.ChannelEndpoint;
import com.ixtefen.android.talktalk.plugin.gift.ChannelSingerManager;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.push.handlers.ChannelConfigHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.VideoBroadcastStateHandler;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.AllowUserRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.JoinChannelRequest;
import com.ixtefen.android.talktalk.plugin.d.b.channel.ChannelEndPointJob;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.IpAddressParser;
import com.ixtefen.android.talktalk.protocol.AllowUserS2CAction;
import com.ixtefen.android.talktalk.protocol.ChannelAllInfo;
import com.ixtefen.android.talktalk.protocol.ChannelEndPointInfo;
import com.ixtefen.android.talktalk.protocol.ChannelTextControlInfo;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastState;

import java.util.Locale;

public class WatchStreamingService extends StreamingService {
    /**
     * Each event name handled in onReceive is also listed in getFilter; a new case needs both, or
     * its event never arrives.
     */
    private EventReceiver eventHandler = new EventReceiver() {

        @Override
        protected void onReceive(Context context, EventParams event) {
            switch (event.getName()) {
                case "DataSingerInfoEvent":
                    Participant djInfo = ChannelSingerManager.SingerInfoEvents.getSingerInfo(event);
                    // A null singer info is only logged, and the previous djInfo is kept.
                    if (djInfo != null) {
                        WatchStreamingService.this.djInfo = djInfo;
                        Logger.info(WatchStreamingService.this.djInfo.toString());
                    } else
                        Logger.error("DJInfo == null");
                    break;
                case "JoinChannelResultEvent":
                    onChannelJoined(JoinChannelRequest.JoinChannelEvents.fromEvent(event));
                    break;
                case "ReceiveChannelConfigEvent":
                    ChannelAllInfo channelAllInfo = ChannelConfigHandler.ChannelConfigEvents.extractInfo(event);
                    onChannelConfig(channelAllInfo);
                    break;
                case "VideoBroadcastStateEvent":
                    VideoBroadcastState videoBroadcastState = VideoBroadcastStateHandler.VideoBroadcastStateEvent.fromEvent(event);
                    avEngine.onBroadcastState(videoBroadcastState);
                    break;
                case "EVENT_ALLOW_USER":
                    AllowUserS2CAction allowUserS2CAction = AllowUserRequest.AllowUserProcessor.AllowUserEvents.fromEvent(event);
                    onAllowUserAction(allowUserS2CAction);
                    break;
            }
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            filter.addAction("DataSingerInfoEvent");
            filter.addAction("JoinChannelResultEvent");
            filter.addAction("ReceiveChannelConfigEvent");
            filter.addAction("VideoBroadcastStateEvent");
            filter.addAction("EVENT_ALLOW_USER");
            return filter;
        }

    };
    private Participant djInfo = null;
    private AvEngine avEngine;
    /**
     * The four stream address fields start at -1, which applyJoinResult treats as unset;
     * initStreamParams fills them on each join result.
     */
    private int tcpIp = -1;
    private int tcpPort = -1;
    private int videoIp = -1;
    private int videoPort = -1;
    private Handler handler;
    /**
     * Created once and reused, so removeCallbacks in onChannelJoined finds the copy still pending.
     */
    private Runnable joinTimeoutTask;
    /**
     * Set by startSession and passed on in showNotification.
     */
    private String avatarUrl;


    /**
     * Carries no endpoint extras, so startSession leaves the endpoint null and the sub-channel 0,
     * and loadChannelEndpoint then looks the endpoint up by channel id.
     */
    public static Intent createIntent(Context context, int channelId, String avatarUrl) {
        Intent intent = new Intent(context, WatchStreamingService.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("avatar_url", avatarUrl);
        return intent;
    }

    /**
     * startSession reads these endpoint extras only when "channel_endpoint_ip" is present; a
     * missing "sub_channel_id" then defaults to -1.
     */
    public static Intent createIntentWithEndpoint(Context context, int channelId, int subChannelId, String channelServerIp, int channelServerPort, String avatarUrl) {
        Intent intent = new Intent(context, WatchStreamingService.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("sub_channel_id", subChannelId);
        intent.putExtra("channel_endpoint_ip", channelServerIp);
        intent.putExtra("channel_endpoint_port", channelServerPort);
        intent.putExtra("avatar_url", avatarUrl);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("streaming-service onStartCommand %s %s", this, intent);
        // START_STICKY lets the system restart the service with a null intent, hence the null
        // check; only the "stop_media" action does anything here.
        if (null != intent && intent.getAction() != null && intent.getAction().equals("stop_media")) {
            PluginManager.getInstance().notifyContext(this, 200);
            uiBus.post(StopMediaEvents.createStopMediaEvent());
        }
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One engine per service instance, built for the current user's id; session switches stop
        // it and a later join starts it again rather than replacing it.
        avEngine = new AvEngine(currentUser.getUserId());
        handler = new Handler(Looper.getMainLooper());
        Logger.info("streaming-service onCreate %s", this);
        // Paired with the unregister at the end of onDestroy.
        uiBus.register(eventHandler);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("streaming-service onBind");
        // Each call builds a new binder, so sessionKey and stopListener belong to that binder
        // rather than to the service.
        return new ServiceBinder();
    }

    @Override
    protected void loadChannelEndpoint() {
        // Fetched only when startSession got no endpoint extras. If the lookup returns null,
        // channelEndpoint stays null and only an error is logged.
        if (channelEndpoint == null) {
            RequestChannelEndPoint.Builder builder = new RequestChannelEndPoint.Builder();
            builder.ChannelId(channelId);
            builder.NeedExtra(false);
            ChannelEndPointJob job = new ChannelEndPointJob(builder.build());
            ChannelEndPointInfo channelEndPointInfo = job.getEndPoint();
            if (channelEndPointInfo != null) {
                channelEndpoint = new ChannelEndpoint(channelEndPointInfo.TcpIP, channelEndPointInfo.TcpPort);
                Logger.info("streaming-service: get channel Endpoint %s", channelEndpoint.getAddress());
            } else
                Logger.error("streaming-service: fail to get channel Endpoint can not find channel server");
        }

    }


    public void onChannelJoined(final JoinChannelResult joinChannelResult) {
        Logger.info("mobile stream joined");
        applyJoinResult(joinChannelResult);

        if (joinTimeoutTask == null) {
            joinTimeoutTask = new Runnable() {

                @Override
                public void run() {
                    // checks whether a singer is present; nothing is done yet
                    if (roster.getCurrentSingerId() == -1) {
                    }
                }
            };
        }

        // Removing before posting keeps a single pending check: a second join within 5 seconds (5
        // * 1000 ms) restarts the wait instead of queuing another run.
        if (handler != null) {
            handler.removeCallbacks(joinTimeoutTask);
            handler.postDelayed(joinTimeoutTask, 5 * 1000);
        }

        // Posted after applyJoinResult, so UI code handling it sees the roster already switched to
        // the joined sub-channel.
        uiBus.post(UiJoinEvents.createUiJoinEvent(joinChannelResult));
    }

    public void onChannelConfig(final ChannelAllInfo info) {
        Logger.info("mobile stream channel config %s", info);
        // A null config is logged above and otherwise ignored, leaving the roster's channel info
        // as it was.
        if (info != null) {
            roster.setChannelInfo(info);
        }
    }

    public void onAllowUserAction(AllowUserS2CAction allowUserS2CAction) {
        // Actions for another user, or with no user id, are only logged. Integer == int unboxes,
        // so the ids compare by value.
        if (allowUserS2CAction != null && allowUserS2CAction.UserId != null && allowUserS2CAction.UserId == currentUser.getUserId()) {
            // Either permission being true unblocks; only when neither is true, whether false or
            // null, is the user blacklisted. For example, CanTextChat false with CanVoice true
            // unblocks, and both null blocks.
            if ((allowUserS2CAction.CanTextChat != null && allowUserS2CAction.CanTextChat) || (allowUserS2CAction.CanVoice != null && allowUserS2CAction.CanVoice)) {
                userRoleResolver.removeFromBlacklist(channelId, allowUserS2CAction.UserId);
                uiBus.post(StreamingService.StreamingTipEvents.createTipEvent(getString(R.string.tt_tip_unblock)));
            } else {
                userRoleResolver.addToBlacklist(channelId, allowUserS2CAction.UserId);
                uiBus.post(StreamingService.StreamingTipEvents.createTipEvent(getString(R.string.tt_tip_blocked)));
            }
        } else {
            Logger.error("streaming-service: not the current user ignore " + allowUserS2CAction);
        }
    }

    @Override
    public void onDestroy() {
        // Media and pending main-thread tasks are stopped before the base service is destroyed;
        // the connection is dropped and the receiver unregistered afterwards.
        if (avEngine != null && avEngine.isStarted()) {
            avEngine.stop();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        unregisterPhoneStateReceiver();
        super.onDestroy();
        if (connectionManager.isConnected()) {
            connectionManager.disconnect();
        }
        Logger.debug("streaming-service: onDestroy %s", this);

        uiBus.unregister(eventHandler);
    }

    private void applyJoinResult(JoinChannelResult joinChannelResult) {

        // The sub-channel from the join result replaces whatever the intent gave, so a
        // createIntent session that started with sub-channel 0 picks up the real one here.
        subChannelId = joinChannelResult.JoinSubChannelResult.SubChannelId;
        Logger.debug("streaming-service find sub channel Id %d", subChannelId);
        roster.switchSession(channelId, subChannelId, null, null);

        ChannelTextControlInfo textControlInfo = roster.getTextControl();
        if (textControlInfo != null) {
            uiBus.post(InputConfigEvents.createInputConfigEvent(textControlInfo));
        }

        initStreamParams(joinChannelResult.IP, joinChannelResult.Port, joinChannelResult.videoCastServIp, joinChannelResult.videoCastServPort);
        // isStarted keeps a repeat join from starting the engine twice; any remaining -1 among the
        // ids or addresses skips the start and logs the values instead.
        if (!avEngine.isStarted() && channelId != -1 && subChannelId != -1 && tcpIp != -1 && tcpPort != -1 && videoIp != -1 && videoPort != -1) {
            // channelEndpoint must be set by now, from the intent or from loadChannelEndpoint.
            avEngine.start(channelId, subChannelId, channelEndpoint.getIp(), channelEndpoint.getPort(), tcpIp, tcpPort, videoIp, videoPort, joinChannelResult.UdpToken);
        } else {
            Logger.info("streaming-service: Cannot init, " + avEngine.isStarted() + " " + channelId + " " + subChannelId
                    + " " + tcpIp + " " + tcpPort + " " + videoIp + " " + videoPort);
        }

    }

    private void initStreamParams(Integer tcpIp, Integer tcpPort, Integer videoCastServIp, Integer videoCastServPort) {
        // Addresses the join result omits fall back to the channel endpoint's IPv4 parsed to an
        // int, and to the AvPorts default ports. If that IP does not parse, ip stays 0 and 0
        // becomes the fallback. A result with a TCP IP but a null video IP takes only the video
        // address from the endpoint.
        int ip = 0;
        try {
            ip = IpAddressParser.parseIpv4(channelEndpoint.getIp());
        } catch (NumberFormatException e) {
            Logger.error("Cannot convert Ip string to int: %s", channelEndpoint.getIp());
        }
        this.tcpIp = (tcpIp == null) ? ip : tcpIp;
        this.tcpPort = (tcpPort == null) ? AvPorts.DEFAULT_TCP_PORT : tcpPort;
        this.videoIp = (videoCastServIp == null) ? ip : videoCastServIp;
        this.videoPort = (videoCastServPort == null) ? AvPorts.DEFAULT_VIDEO_PORT : videoCastServPort;
    }

    public static class UiJoinEvents {
        /**
         * A different action from "JoinChannelResultEvent", which this service's own receiver
         * filters on, so reposting the result to uiBus does not feed back into onChannelJoined.
         */
        public static final String ACTION_JOIN_RESULT = "UiJoinChannelResultEvent";
        private static final String JOIN_CHANNEL_DATA_KEY = "data";

        public static EventParams createUiJoinEvent(JoinChannelResult result) {
            EventParams event = new EventParams(ACTION_JOIN_RESULT);
            event.put(JOIN_CHANNEL_DATA_KEY, result);
            return event;
        }

        public static JoinChannelResult parseUiJoinEvent(EventParams event) {
            return (JoinChannelResult) event.getObject(JOIN_CHANNEL_DATA_KEY);
        }

    }

    public static class StopMediaEvents {

        /**
         * Posted when onStartCommand receives "stop_media"; the event carries no data.
         */
        public static final String STOP_MEDIA_ACTION = "StopMediaEvent";

        public static EventParams createStopMediaEvent() {
            EventParams event = new EventParams(STOP_MEDIA_ACTION);
            return event;
        }
    }

    public interface SessionStopListener {
        /**
         * Receives the key of a session that startSession replaces with a different channel or
         * sub-channel.
         */
        void onSessionStopped(String sessionKey);
    }

    public class ServiceBinder extends StreamingService.ChannelBinder {

        /**
         * Empty means no active session; startSession and stopSession both compare against it.
         */
        private String sessionKey = "";
        /**
         * Channel 12 with sub-channel 3 gives "12_3"; formatting with Locale.ENGLISH keeps the
         * digits ASCII.
         */
        private final String sessionFormat = "%1$d_%2$d";
        private SessionStopListener stopListener;

        public String getSessionKey() {
            return sessionKey;
        }

        /**
         * The old session is stopped only when one is active and the channel or sub-channel
         * differs. After a join set sub-channel 3 on channel 12, a createIntent intent for channel
         * 12 gives sub-channel 0, so the old session is stopped and its listener told. An intent
         * with the same channel and sub-channel keeps the engine running and only calls
         * initChannel again.
         */
        public String startSession(Intent intent, SessionStopListener listener) {
            int channelId = intent.getIntExtra("channel_id", 0);
            avatarUrl = intent.getStringExtra("avatar_url");
            ChannelEndpoint newChannelEndecd = null;
            int newSubChannelId = 0;
            if (intent.hasExtra("channel_endpoint_ip")) {
                String channelEndpointIp = intent.getStringExtra("channel_endpoint_ip");
                int channelEndpointPort = intent.getIntExtra("channel_endpoint_port", 0);
                newChannelEndecd = new ChannelEndpoint(channelEndpointIp, channelEndpointPort);
                newSubChannelId = intent.getIntExtra("sub_channel_id", -1);
            }
            Logger.debug("streaming-service initialize data %d %d", channelId, newSubChannelId);

            if (!TextUtils.isEmpty(sessionKey) && (channelId != WatchStreamingService.this.channelId || newSubChannelId != WatchStreamingService.this.subChannelId)) {
                Logger.debug("streaming-service stopSession session %s", sessionKey);
                avEngine.stop();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                unregisterPhoneStateReceiver();

                if (stopListener != null) {
                    stopListener.onSessionStopped(sessionKey);
                }
            }

            WatchStreamingService.this.channelId = channelId;
            WatchStreamingService.this.subChannelId = newSubChannelId;
            WatchStreamingService.this.channelEndpoint = newChannelEndecd;

            sessionKey = String.format(Locale.ENGLISH, sessionFormat, WatchStreamingService.this.channelId, WatchStreamingService.this.subChannelId);
            // The new listener is stored only after the old one was notified, so the stop notice
            // goes to the previous session's owner.
            stopListener = listener;

            initChannel();

            return sessionKey;
        }

        /**
         * A key from an earlier session is ignored, so it cannot stop the current one. The stop
         * listener is cleared without being called, and, unlike a switch in startSession, the
         * connection is dropped here.
         */
        public void stopSession(String key) {
            if (key.equals(sessionKey)) {
                Logger.debug("streaming-service stopSession session directly %s", sessionKey);
                avEngine.stop();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (connectionManager.isConnected()) {
                    connectionManager.disconnect();
                }
                unregisterPhoneStateReceiver();
                sessionKey = "";
                stopListener = null;
            }
        }

        public void showNotification() {
            PluginManager.getInstance().notifyService(
                    WatchStreamingService.this, roster.getSessionBundle(),
                    roster.getChannelId(), avatarUrl, roster.getCurrentName());
        }

        public void stopForegroundService() {
            // Removes the foreground notification, then calls notifyContext with the same 200 that
            // onStartCommand uses.
            WatchStreamingService.this.stopForeground(true);
            PluginManager.getInstance().notifyContext(WatchStreamingService.this, 200);
        }

        @Override
        public ChannelWeeklyTopGuardians getTopGuardians() {
            return roster.getTopGuardians();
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
        public int getCurrentUserId() {
            // Returns the current singer's id from the roster, not the signed-in user's.
            return roster.getCurrentSingerId();
        }

        @Override
        public Participant getUser(int userId) {
            return roster.getSinger(userId);
        }

        @Override
        public Pair<FollowStatus, Integer> getFollowState() {
            // Status and score are both looked up for the same current singer id.
            int id = roster.getCurrentSingerId();
            return new Pair<>(roster.getFollowStatus(id), roster.getScore(id));
        }

        @Override
        public void refreshRoster() {
            WatchStreamingService.this.refreshRoster();
        }

        public Participant getDjInfo() {
            return djInfo;
        }

        public FollowStatus getFollowStatus() {
            return roster.getFollowStatus(roster.getCurrentSingerId());
        }

        public int getAudienceCount() {
            return roster.getSingerCount();
        }

        public void setRenderer(VideoRenderer renderer) {
            avEngine.setRenderer(renderer);
        }

        public void setVideoEnabled(boolean enabled) {
            avEngine.setVideoEnabled(enabled);
        }

        public void setVolume(int value) {
            avEngine.setVolume(value);
        }

        public boolean isMediaRunning() {
            return avEngine.isStarted();
        }

        /**
         * Null here, and -1 from getPort, mean no endpoint is known yet.
         */
        public String getIp() {
            return channelEndpoint != null ? channelEndpoint.getIp() : null;
        }

        public int getPort() {
            return channelEndpoint != null ? channelEndpoint.getPort() : -1;
        }
    }
}
