package com.ixtefen.host;

import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.protocol.AllowUserC2SAction;
import com.ixtefen.android.talktalk.protocol.AllowUserS2CAction;
import com.ixtefen.android.talktalk.protocol.BroadcastRequest;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;
import com.ixtefen.android.talktalk.protocol.ChannelAllInfo;
import com.ixtefen.android.talktalk.protocol.ChannelBasicInfo;
import com.ixtefen.android.talktalk.protocol.ChannelPushSingerInfo;
import com.ixtefen.android.talktalk.protocol.ChannelTextControlInfo;
import com.ixtefen.android.talktalk.protocol.ChannelUserExtInfo;
import com.ixtefen.android.talktalk.protocol.ChannelUserInfo;
import com.ixtefen.android.talktalk.protocol.ChannelUserList;
import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.FollowNotify;
import com.ixtefen.android.talktalk.protocol.FollowRequest;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyInfoResponse;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyRequest;
import com.ixtefen.android.talktalk.protocol.FollowUserNotifyResponse;
import com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply;
import com.ixtefen.android.talktalk.protocol.JoinChannel;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;
import com.ixtefen.android.talktalk.protocol.JoinSubChannelErrorInfo;
import com.ixtefen.android.talktalk.protocol.JoinSubChannelResult;
import com.ixtefen.android.talktalk.protocol.LeaveChannelResult;
import com.ixtefen.android.talktalk.protocol.MicQueueInfo;
import com.ixtefen.android.talktalk.protocol.MicQueueOptions;
import com.ixtefen.android.talktalk.protocol.PublicChat;
import com.ixtefen.android.talktalk.protocol.RecvPublicChat;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermission;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermissionResponse;
import com.ixtefen.android.talktalk.protocol.SendGift;
import com.ixtefen.android.talktalk.protocol.SendGiftResponse;
import com.ixtefen.android.talktalk.protocol.SubChannelAdminList;
import com.ixtefen.android.talktalk.protocol.SubChannelControlInfo;
import com.ixtefen.android.talktalk.protocol.SubChannelInfo;
import com.ixtefen.android.talktalk.protocol.UserJoinChannel;
import com.ixtefen.android.talktalk.util.IpAddressConverter;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the channel (room) server that the lobby's cmd 27 points at: joins users who
 * bring the channel token the {@link LobbyServer} gave them, keeps the room rosters, relays
 * chat, puts a room's DJ on the mic once approved to stream (telling each joiner the mic queue and
 * whether they follow its singer), keeps the show the DJ reports (on until the DJ's end command),
 * charges gifts against the {@link HostData} balances (free flowers on the clock the join result
 * announces) and tells the room, and answers the room's other requests. Tests push any server
 * message into a room with the push methods.
 */
public class ChannelServer extends FrameServer {

    private final HostData data;
    private final Map<Conn, ChannelUserInfo> users = new ConcurrentHashMap<>();
    /** Room → its DJ, on the mic since approved to stream. */
    private final Map<Integer, Integer> onMic = new ConcurrentHashMap<>();
    private volatile Integer mediaTcpPort, videoPort;
    /**
     * The rooms' chat rules (first-message wait, interval, length), sent in each sub-channel's
     * control info as a channel server does; null sends the control info without them.
     */
    public volatile ChannelTextControlInfo textControl = new ChannelTextControlInfo(0, 0, 0, 0);
    /** The free-flower clock the join result carries: seconds already earned, seconds per flower (null: none). */
    public volatile Integer flowersInSeconds, flowersInterval;

    public ChannelServer(HostData data) {
        super("channel");
        this.data = data;
    }

    @Override
    public ChannelServer start() throws IOException {
        super.start();
        data.channelPort = port();
        return this;
    }

    /** Ports the join result names for the media links (null: the client's defaults). */
    public void setMediaPorts(Integer tcpPort, Integer videoCastPort) {
        mediaTcpPort = tcpPort;
        videoPort = videoCastPort;
    }

    // ---- pushes

    /** Sends {@code message} as command {@code type} to every member of the room. */
    public void push(int channelId, int type, Message message) {
        push(channelId, type, message.toByteArray());
    }

    public void push(int channelId, int type, byte[] payload) {
        for (Conn conn : members(channelId)) {
            conn.send(type, payload);
        }
    }

    /** Sends a 0xFF push: {@code [subId lo][subId hi][message]}. */
    public void pushSub(int channelId, int subId, Message message) {
        byte[] body = message.toByteArray();
        byte[] payload = new byte[body.length + 2];
        payload[0] = (byte) subId;
        payload[1] = (byte) (subId >> 8);
        System.arraycopy(body, 0, payload, 2, body.length);
        push(channelId, 0xFF, payload);
    }

    /** Sends to the connections of one user. */
    public void pushTo(int userId, int type, Message message) {
        for (Conn conn : conns) {
            if (conn.userId == userId) {
                conn.send(type, message);
            }
        }
    }

    /** User ids of the room's members, in joining order. */
    public List<Integer> memberIds(int channelId) {
        List<Integer> ids = new ArrayList<>();
        for (Conn conn : members(channelId)) {
            ids.add(conn.userId);
        }
        return ids;
    }

    private List<Conn> members(int channelId) {
        List<Conn> members = new ArrayList<>();
        for (Conn conn : conns) {
            if (conn.channelId == channelId && users.containsKey(conn)) {
                members.add(conn);
            }
        }
        return members;
    }

    // ---- requests

    @Override
    protected void onFrame(Conn conn, int type, byte[] payload) throws IOException {
        if (type == 1) {
            join(conn, WIRE.parseFrom(payload, JoinChannel.class));
            return;
        }
        if (!users.containsKey(conn)) {
            return; // not joined: nothing else is answered
        }
        switch (type) {
            case 3:
                break; // KeepAlive: no answer
            case 4:
                BroadcastRequest b = WIRE.parseFrom(payload, BroadcastRequest.class);
                HostData.Room on = data.room(conn.channelId);
                if (on != null && on.ownerId == conn.userId && Integer.valueOf(10001).equals(b.Command)) {
                    on.live = false; // the DJ ended the show
                }
                push(conn.channelId, 49, new BroadcastResult.Builder().ChannelId(conn.channelId)
                        .SubChannelId(conn.subChannelId).UserId(conn.userId).Command(b.Command).Packet(b.Packet).build());
                break;
            case 16:
                chat(conn, WIRE.parseFrom(payload, PublicChat.class));
                break;
            case 134:
                AllowUserC2SAction a = WIRE.parseFrom(payload, AllowUserC2SAction.class);
                push(conn.channelId, 136, new AllowUserS2CAction.Builder().CanVoice(a.CanVoice)
                        .CanTextChat(a.CanTextChat).SubChannelId(a.SubChannelId).UserId(a.UserId).build());
                break;
            case 160:
                RequestVideoBroadcastPermission p = WIRE.parseFrom(payload, RequestVideoBroadcastPermission.class);
                HostData.Room room = data.room(conn.channelId);
                boolean owner = room != null && room.ownerId == conn.userId;
                if (owner) { // the show is on, as the DJ reports it
                    room.show = p;
                    room.live = true;
                }
                conn.send(160, new RequestVideoBroadcastPermissionResponse.Builder().RequestId(p.RequestId)
                        .Approved(owner).Announcement(owner ? "live: " + room.title : "").build());
                if (owner) { // the DJ takes the mic; and when the DJ may next notify followers
                    onMic.put(conn.channelId, conn.userId);
                    for (Conn member : members(conn.channelId)) {
                        tellMic(member);
                    }
                    conn.send(198, new FollowUserNotifyInfoResponse.Builder().UserId(conn.userId)
                            .FollowerNum(data.followers(conn.userId).size()).NotifyInterval(data.notifyInterval)
                            .LastNotifyTime(data.lastNotified.getOrDefault(conn.userId, 0)).build());
                }
                break;
            case 193:
                gift(conn, WIRE.parseFrom(payload, SendGift.class));
                break;
            case 0xC3:
                FollowRequest f = WIRE.parseFrom(payload, FollowRequest.class);
                int followers = data.follow(conn.userId, f.FollowUserId, f.Status == FollowStatus.FS_FOLLOW);
                conn.send(0xC3, new FollowNotify.Builder().FollowUserId(f.FollowUserId).Status(f.Status)
                        .FollowerNum(followers).build());
                break;
            case 196:
                FollowUserNotifyRequest n = WIRE.parseFrom(payload, FollowUserNotifyRequest.class);
                int uid = n.UserId != null ? n.UserId : conn.userId;
                data.lastNotified.put(uid, (int) (System.currentTimeMillis() / 1000));
                conn.send(0xC5, new FollowUserNotifyResponse.Builder().UserId(uid).Res(0)
                        .NotifyUserNum(data.followers(uid).size()).build());
                break;
            default:
                break; // recorded only
        }
    }

    private void join(Conn conn, JoinChannel join) {
        Integer uid = data.userOfChannelToken(join.Token);
        HostData.Room room = data.room(join.ChannelId);
        int sub = join.ChildId == null ? 0 : join.ChildId;
        if (uid == null || room == null) {
            conn.send(0x11, new JoinSubChannelErrorInfo.Builder().ChannelId(join.ChannelId).SubChannelId(sub)
                    .Error(uid == null ? JoinSubChannelErrorInfo.JoinErrorType.AccessDenied
                            : JoinSubChannelErrorInfo.JoinErrorType.NoSuchSubChannel).build());
            return;
        }
        leave(conn);
        HostData.Account account = data.account(uid);
        String name = account == null ? "user" + uid : account.name;
        String nick = join.Nickname != null && !join.Nickname.isEmpty() ? join.Nickname
                : account == null ? name : account.nickName;
        ChannelUserInfo me = new ChannelUserInfo.Builder().UserId(uid).Name(name).NickName(nick)
                .ClientType(join.ClientType).UserType(0).IsSinger(uid == room.ownerId)
                .IconUrl(account == null ? "" : account.icon).SpendLevel(0).build();
        conn.userId = uid;
        conn.channelId = room.channelId;
        conn.subChannelId = sub;
        users.put(conn, me);

        // The room's config goes first: the client reads its chat rules when the join result comes.
        conn.send(5, new ChannelAllInfo.Builder()
                .Info(new ChannelBasicInfo.Builder().ChannelId(room.channelId).EntryId(room.channelId).Icon(0L)
                        .Title(room.title).Version(1).OwnerId(room.ownerId).build())
                .Children(Collections.singletonList(new SubChannelInfo.Builder().SubChannelId(sub)
                        .ParentId(room.channelId).Title(room.title)
                        .Control(new SubChannelControlInfo.Builder().MemberControl(textControl).build()).build())).build());
        conn.send(3, new JoinChannelResult.Builder().ChannelId(room.channelId)
                .JoinSubChannelResult(new JoinSubChannelResult.Builder().SubChannelId(sub).UserInfo(me).build())
                .UdpToken(data.newMediaToken(uid, room.channelId)).SubChannels(new SubChannelAdminList(Collections.singletonList(sub)))
                .IP(mediaTcpPort == null ? null : IpAddressConverter.fromIpString("127.0.0.1"))
                .Port(mediaTcpPort).videoCastServPort(videoPort)
                .FlowersInSeconds(flowersInSeconds).FlowersInterval(flowersInterval).build());
        List<ChannelUserInfo> roster = new ArrayList<>();
        for (Conn member : members(room.channelId)) {
            if (member.subChannelId == sub) {
                roster.add(users.get(member));
            }
        }
        conn.send(4, new ChannelUserList.Builder().ChannelId(room.channelId).SubChannelId(sub).Users(roster).build());
        conn.send(200, new ChannelPushSingerInfo.Builder().UserId(room.ownerId).build());
        tellMic(conn);
        data.startFlowerClock(uid, flowersInSeconds, flowersInterval);
        UserJoinChannel joined = new UserJoinChannel.Builder().ChannelId(room.channelId).SubChannelId(sub)
                .UserInfo(me).build();
        for (Conn member : members(room.channelId)) {
            if (member != conn) {
                member.send(2, joined);
            }
        }
    }

    /** The room's mic queue, and whether the member follows the singer on it and its follower count. */
    private void tellMic(Conn conn) {
        Integer dj = onMic.get(conn.channelId);
        conn.send(0x42, new MicQueueInfo.Builder().SubChannelId(conn.subChannelId).MicTime(0)
                .Options(new MicQueueOptions.Builder().build())
                .UserId(dj == null ? Collections.emptyList() : Collections.singletonList(dj)).build());
        if (dj != null && dj != conn.userId) {
            conn.send(0xC3, new FollowNotify.Builder().FollowUserId(dj).FollowerNum(data.followers(dj).size())
                    .Status(data.followees(conn.userId).contains(dj) ? FollowStatus.FS_FOLLOW : FollowStatus.FS_UNFOLLOW).build());
        }
    }

    @Override
    protected void onClosed(Conn conn) {
        leave(conn);
    }

    private void leave(Conn conn) {
        if (users.remove(conn) == null) {
            return;
        }
        push(conn.channelId, 1, new LeaveChannelResult.Builder().ChannelId(conn.channelId)
                .SubChannelId(conn.subChannelId).UserId(conn.userId).build());
        if (onMic.remove(conn.channelId, conn.userId)) { // the DJ left: the mic is free
            for (Conn member : members(conn.channelId)) {
                tellMic(member);
            }
        }
    }

    private void chat(Conn conn, PublicChat chat) {
        ChannelUserInfo me = users.get(conn);
        push(conn.channelId, 0x30, new RecvPublicChat.Builder().SubChannelId(conn.subChannelId).UserId(conn.userId)
                .Message(chat.Message).Font(chat.Font)
                .ExtInfo(new ChannelUserExtInfo.Builder().UserId(me.UserId).Name(me.Name).NickName(me.NickName)
                        .ClientType(me.ClientType).build()).build());
    }

    private void gift(Conn conn, SendGift send) {
        int giftId = send.NewGiftId != null ? send.NewGiftId : send.GiftId.getValue();
        GiftInfo gift = data.gift(giftId);
        CurrencyType currency = send.Currency == null ? CurrencyType.CURRENCY_SILVER : send.Currency;
        Integer error = gift == null ? Integer.valueOf(11) // GiftServerUnknownError
                : data.pay(conn.userId, send.ToUserId, conn.channelId, gift, send.Quantity, currency.getValue());
        SendGiftResponse.Builder reply = new SendGiftResponse.Builder().GiftId(send.GiftId).NewGiftId(send.NewGiftId)
                .Quantity(send.Quantity).FromUser(conn.userId).ToUser(send.ToUserId).ChannelId(conn.channelId)
                .SubChannelId(conn.subChannelId).currency(currency).Context(send.Context)
                .ComboTimes(send.ComboTimes).Timestamp(send.Timestamp).RequestId(send.RequestId);
        if (error != null) {
            conn.send(0xC1, reply.ErrorCode(error).build());
            return;
        }
        HostData.Account from = data.account(conn.userId);
        HostData.Account to = data.account(send.ToUserId);
        HostData.Room room = data.room(conn.channelId);
        long cost = (long) gift.silverCost * send.Quantity;
        int accumulated = 0;
        for (HostData.GiftSent g : data.ledger()) {
            boolean same = g.fromUser == conn.userId && g.toUser == send.ToUserId && g.giftId == giftId;
            accumulated += same ? g.quantity : 0;
        }
        synchronized (data) {
            reply.AccumulatedQuantity(accumulated).Experience(from.experience)
                    .StreamingExp(data.received(send.ToUserId)).TimeNow(String.valueOf(System.currentTimeMillis() / 1000));
        }
        push(conn.channelId, 0xC1, reply.build());
        push(conn.channelId, 0xC4, new GiftBannerNotifyReply.Builder().FromName(from.nickName)
                .ToName(to == null ? "user" + send.ToUserId : to.nickName).GiftId(giftId).Amount(send.Quantity)
                .ChannelId(conn.channelId).SubChannelId(conn.subChannelId).ChannelName(room == null ? "" : room.title)
                .Level(cost >= 1998000 ? 4 : cost >= 499500 ? 3 : cost >= 260000 ? 2 : 1)
                .FromUser(conn.userId).ToUser(send.ToUserId).FromIcon(from.icon)
                .ToIcon(to == null ? "" : to.icon).build());
    }
}
