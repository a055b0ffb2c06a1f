// Stand-in for a room's media TCP server (the tcpIp/tcpPort of the channel's join result), on
// 127.0.0.1 in the app's framing: a client logs in with TcpKeepAliveInfo (command 1), whose token
// is the UdpToken the channel server gave that user's join; the voice a speaker sends
// (c2s.VoiceData, command 6) goes to the room's other logged-in clients as s2c.VoiceData
// (command 6) from the speaker's id.
package com.ixtefen.android.talktalk.media.av.frame;

import com.ixtefen.android.talktalk.protocol.TcpKeepAliveInfo;
import com.ixtefen.android.talktalk.protocol.c2s.VoiceData;
import com.ixtefen.host.FrameServer;
import com.ixtefen.host.HostData;
import com.squareup.wire.Wire;

import java.io.IOException;

public class LoopbackMediaServer extends FrameServer {
    private static final Wire WIRE = new Wire();
    private final HostData data;

    public LoopbackMediaServer(HostData data) {
        super("media");
        this.data = data;
    }

    @Override
    protected void onFrame(Conn conn, int type, byte[] payload) throws IOException {
        if (type == 1) {
            TcpKeepAliveInfo login = WIRE.parseFrom(payload, TcpKeepAliveInfo.class);
            int[] session = data.mediaSession(login.Token);
            if (session == null || login.UserId == null || session[0] != login.UserId) {
                conn.close();
                return;
            }
            conn.userId = session[0];
            conn.channelId = session[1];
        } else if (type == 6 && conn.userId != 0) {
            VoiceData voice = WIRE.parseFrom(payload, VoiceData.class);
            com.ixtefen.android.talktalk.protocol.s2c.VoiceData relayed =
                    new com.ixtefen.android.talktalk.protocol.s2c.VoiceData(conn.userId, voice.Packet,
                            voice.PacketPos, null);
            for (Conn member : conns) {
                if (member != conn && member.channelId == conn.channelId && member.userId != 0) {
                    member.send(6, relayed);
                }
            }
        }
    }
}
