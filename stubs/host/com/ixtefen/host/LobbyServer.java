package com.ixtefen.host;

import com.ixtefen.android.talktalk.protocol.ChannelEndPointInfo;
import com.ixtefen.android.talktalk.protocol.ChannelsReply;
import com.ixtefen.android.talktalk.protocol.ChannelsRequest;
import com.ixtefen.android.talktalk.protocol.CreateMobileRoom;
import com.ixtefen.android.talktalk.protocol.CreateMobileRoomReply;
import com.ixtefen.android.talktalk.protocol.ErrorInfo;
import com.ixtefen.android.talktalk.protocol.HelloInfo;
import com.ixtefen.android.talktalk.protocol.HelloInfoResult;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;
import com.ixtefen.android.talktalk.protocol.RequestToken;
import com.ixtefen.android.talktalk.protocol.RequestTokenResult;
import com.ixtefen.android.talktalk.protocol.RequestUserInfoList;
import com.ixtefen.android.talktalk.protocol.RequestUserInfoListResult;
import com.ixtefen.android.talktalk.protocol.RequestUserInfoListResult.MyInfo;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermission;
import com.ixtefen.android.talktalk.protocol.TopupReply;
import com.ixtefen.android.talktalk.protocol.TopupRequest;
import com.ixtefen.android.talktalk.protocol.UserBasicInfo;
import com.ixtefen.android.talktalk.protocol.BuddyUserInfo;
import com.ixtefen.android.talktalk.protocol.UserCurrencyReply;
import com.ixtefen.android.talktalk.protocol.UserCurrencyRequest;
import com.ixtefen.android.talktalk.protocol.UserFollowInfoReply;
import com.ixtefen.android.talktalk.protocol.UserFollowInfoRequest;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginInfo;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the lobby server (the app's {@code AppConfig.lobbyAddress}): signs users in from
 * their sign-in token, hands out the channel token (cmd 48) and upload tokens (cmd 49), points
 * the app at the {@link ChannelServer} (cmd 27, with the room's show as its DJ's go-live reported
 * it), lists rooms and creates mobile rooms, and answers balance,
 * follow, top-up and user-info requests from the {@link HostData} it shares.
 */
public class LobbyServer extends FrameServer {

    private final HostData data;

    public LobbyServer(HostData data) {
        super("lobby");
        this.data = data;
    }

    @Override
    public LobbyServer start() throws IOException {
        super.start();
        return this;
    }

    @Override
    protected void onFrame(Conn conn, int type, byte[] payload) throws IOException {
        switch (type) {
            case 1:
                WIRE.parseFrom(payload, HelloInfo.class);
                conn.send(1, new HelloInfoResult.Builder().Token(conn.userId == 0 ? "" : "hello-" + conn.userId).build());
                break;
            case 9:
                login(conn, WIRE.parseFrom(payload, ZalsabexLoginInfo.class));
                break;
            case 27:
                conn.send(27, endPoint(WIRE.parseFrom(payload, RequestChannelEndPoint.class).ChannelId));
                break;
            case 30:
                createRoom(conn, WIRE.parseFrom(payload, CreateMobileRoom.class));
                break;
            case 31:
                conn.send(31, channels(conn, WIRE.parseFrom(payload, ChannelsRequest.class)));
                break;
            case 49:
                fileToken(conn, WIRE.parseFrom(payload, RequestToken.class));
                break;
            case 85:
                conn.send(85, currency(WIRE.parseFrom(payload, UserCurrencyRequest.class)));
                break;
            case 87:
                int uid = WIRE.parseFrom(payload, UserFollowInfoRequest.class).UserId;
                conn.send(87, new UserFollowInfoReply.Builder().Version(data.followVersion(uid))
                        .FollowUsers(data.followees(uid)).UserId(uid).build());
                break;
            case 94:
                conn.send(94, topup(conn, WIRE.parseFrom(payload, TopupRequest.class)));
                break;
            case 129:
                conn.send(129, userInfos(WIRE.parseFrom(payload, RequestUserInfoList.class)));
                break;
            default:
                break; // recorded only
        }
    }

    private void login(Conn conn, ZalsabexLoginInfo info) {
        HostData.Account account = data.accountBySignIn(info.Token);
        if (account == null) {
            conn.send(32, new ErrorInfo.Builder().Type(ErrorInfo.ErrorCodeType.NoSuchUser)
                    .Reason("sign-in token not accepted").build());
            return;
        }
        for (Conn other : conns) {
            if (other != conn && other.userId == account.userId) {
                other.send(32, new ErrorInfo.Builder().Type(ErrorInfo.ErrorCodeType.DuplicateUser)
                        .Reason("signed in elsewhere").build());
                other.userId = 0;
            }
        }
        conn.userId = account.userId;
        conn.send(9, new ZalsabexLoginResponse.Builder().UserId(account.userId).UserName(account.name)
                .NickName(account.nickName).Token(info.Token).SessionKey(data.newSessionKey(account.userId))
                .TalkTalkToken("tt-" + account.userId).RefreshToken("refresh-" + account.userId)
                .Icon(account.icon).build());
        conn.send(48, new RequestTokenResult.Builder().Token(data.newChannelToken(account.userId)).build());
    }

    private ChannelEndPointInfo endPoint(int channelId) {
        ChannelEndPointInfo.Builder reply = new ChannelEndPointInfo.Builder().ChannelId(channelId)
                .TcpIP("127.0.0.1").TcpPort(data.channelPort());
        HostData.Room room = data.room(channelId);
        if (room != null) {
            HostData.Account singer = data.account(room.ownerId);
            RequestVideoBroadcastPermission show = room.show; // what the DJ's go-live reported
            List<ChannelEndPointInfo.SubChannelInfo> subs = new ArrayList<>();
            subs.add(new ChannelEndPointInfo.SubChannelInfo.Builder().SubChannelId(0).IsLive(room.live)
                    .singer(room.ownerId).title(room.title)
                    .SingerName(singer == null ? "" : singer.nickName)
                    .TencentData(show == null ? null : show.BroadcastInfo.TencentData)
                    .avatarUrl(show == null || show.MobileInfo == null ? null : show.MobileInfo.IconUrl).build());
            reply.SubChannels(subs);
        }
        return reply.build();
    }

    private void createRoom(Conn conn, CreateMobileRoom request) {
        CreateMobileRoomReply.Builder reply = new CreateMobileRoomReply.Builder();
        if (conn.userId == 0) {
            reply.Status(1);
        } else {
            reply.Status(0).ChannelId(data.createMobileRoom(conn.userId, request.Title).channelId);
        }
        conn.send(30, reply.build());
    }

    private ChannelsReply channels(Conn conn, ChannelsRequest request) {
        boolean mine = (request.Type & 4) != 0;
        List<HostData.Room> rooms = mine ? data.roomsOf(conn.userId) : data.rooms();
        int from = Math.min(Math.max(request.Cursor, 0), rooms.size());
        int to = Math.min(from + Math.max(request.PageSize, 0), rooms.size());
        List<ChannelsReply.ChannelInfo> page = new ArrayList<>();
        for (HostData.Room room : rooms.subList(from, to)) {
            HostData.Account singer = data.account(room.ownerId);
            page.add(new ChannelsReply.ChannelInfo.Builder().ChannelId(room.channelId).Type(request.Type)
                    .TcpIP("127.0.0.1").TcpPort(data.channelPort()).SubChannelId(0).IsLive(true)
                    .SingerId(room.ownerId).Title(room.title)
                    .SingerName(singer == null ? "" : singer.nickName).build());
        }
        return new ChannelsReply.Builder().channels(page).Cursor(to).PageSize(page.size())
                .Type(request.Type).build();
    }

    private void fileToken(Conn conn, RequestToken request) {
        if (conn.userId == 0) {
            conn.send(32, new ErrorInfo.Builder().Type(ErrorInfo.ErrorCodeType.NoSuchUser)
                    .Reason("not signed in").build());
            return;
        }
        String token = Integer.valueOf(5).equals(request.Type) ? data.newFileToken(conn.userId) : "";
        conn.send(49, new RequestTokenResult.Builder().Token(token).Type(request.Type).build());
    }

    private UserCurrencyReply currency(UserCurrencyRequest request) {
        UserCurrencyReply.Builder reply = new UserCurrencyReply.Builder().UserId(request.UserId);
        HostData.Account a = data.account(request.UserId);
        int flags = request.Flags == null ? 63 : request.Flags;
        synchronized (data) {
            long flowers = a == null ? 0 : data.flowers(a, System.currentTimeMillis()), silver = a == null ? 0 : a.silver;
            long gold = a == null ? 0 : a.gold;
            int shells = a == null ? 0 : (int) a.shells;
            int exp = a == null ? 0 : a.experience;
            // bit i asks for the field with tag i + 2
            reply.Flowers((flags & 1) != 0 ? flowers : null).Experience((flags & 2) != 0 ? exp : null)
                    .Silver((flags & 4) != 0 ? silver : null).Gold((flags & 8) != 0 ? gold : null)
                    .GameStreamingExperience((flags & 16) != 0 ? 0 : null).Shells((flags & 32) != 0 ? shells : null);
        }
        return reply.build();
    }

    private TopupReply topup(Conn conn, TopupRequest request) {
        TopupReply.Builder reply = new TopupReply.Builder().TransactionId(request.TransactionId);
        if (!data.creditTopup(conn.userId, request.TransactionId, request.Point)) {
            return reply.ErrorCategory(TopupReply.ErrorCategoryType.TXN_FAILURE_CATEGORY).ErrorCode(1).build();
        }
        HostData.Account a = data.account(conn.userId);
        synchronized (data) {
            reply.Silver(a.silver).Gold(a.gold);
        }
        return reply.ErrorCategory(TopupReply.ErrorCategoryType.SUCCESS_CATEGORY).build();
    }

    private RequestUserInfoListResult userInfos(RequestUserInfoList request) {
        List<MyInfo> infos = new ArrayList<>();
        for (RequestUserInfoList.UserInfo asked : request.UserInfoList) {
            HostData.Account a = asked.UserId != null ? data.account(asked.UserId) : data.accountByName(asked.Name);
            MyInfo.Builder info = new MyInfo.Builder().UserId(asked.UserId).Name(asked.Name);
            if (a == null) {
                info.Result(MyInfo.RequestUserInfoResultType.NOT_EXISTS);
            } else {
                info.UserId(a.userId).Name(a.name).Result(MyInfo.RequestUserInfoResultType.SUCCESS)
                        .BasicInfo(new UserBasicInfo.Builder().UserName(a.name).build())
                        .UserInfo(new BuddyUserInfo.Builder().Nickname(a.nickName).Icon(0L)
                                .Exp(a.experience).Version(1).SpendLevel(0).build());
            }
            infos.add(info.build());
        }
        return new RequestUserInfoListResult.Builder().UserInfoList(infos).RequestId(request.RequestId).build();
    }
}
