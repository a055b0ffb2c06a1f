/*
 * Speaks the app's wire protocol over raw sockets to the local hosts, as a second client. signIn
 * opens the lobby connection and keeps the channel token from its reply. join must come next,
 * because send, await and speak all use the channel socket or the join result it sets. Every
 * socket times out reads after 5 s, and reads skip frames of other types until a matching one
 * arrives.
 */
package com.ixtefen.android.talktalk.plugin;

import com.ixtefen.android.talktalk.protocol.JoinChannel;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;
import com.ixtefen.android.talktalk.protocol.RequestTokenResult;
import com.ixtefen.android.talktalk.protocol.TcpKeepAliveInfo;
import com.ixtefen.android.talktalk.protocol.c2s.VoiceData;
import com.ixtefen.host.Hosts;
import com.rallanor.packet.Packet;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

import okio.ByteString;

/** Another user of the room, on plain sockets: signs in at the lobby stand-in, joins a room and speaks on its media server. */
public final class Peer implements Closeable {
    private static final Wire WIRE = new Wire();
    private final Socket lobby;
    private Socket channel;
    private Socket media;
    private JoinChannelResult joined;
    /**
     * The token read from the lobby's type 48 reply, presented when joining a channel.
     */
    private final String channelToken;

    private Peer(Socket lobby, String channelToken) {
        this.lobby = lobby;
        this.channelToken = channelToken;
    }

    public static Peer signIn(Hosts hosts, String signInToken) throws IOException {
        Socket lobby = open(hosts.lobby.port());
        write(lobby, 9, PluginHarness.loginInfo(signInToken));
        // Blocks until a frame of type 48 arrives on the lobby socket, skipping any others.
        return new Peer(lobby, WIRE.parseFrom(read(lobby, 48), RequestTokenResult.class).Token);
    }

    public void join(Hosts hosts, int channelId) throws IOException {
        channel = open(hosts.data.channelPort());
        write(channel, 1, new JoinChannel.Builder().Token(channelToken).ChannelId(channelId).Version(121)
                .ClientType(4).ChildId(0).build());
        // The type 3 reply is kept because speak takes the media port, user id and UDP token from
        // it.
        joined = WIRE.parseFrom(read(channel, 3), JoinChannelResult.class);
    }

    /** Sends a voice packet (c2s 6) to the media server the join result names, logged in (1) with its token. */
    public void speak(byte[] packet, int packetPos) throws IOException {
        // The media connection is opened once, on the first call, at the port the join result
        // gives; later calls reuse it.
        if (media == null) {
            media = open(joined.Port);
            write(media, 1, new TcpKeepAliveInfo(joined.JoinSubChannelResult.UserInfo.UserId, joined.UdpToken));
        }
        write(media, 6, new VoiceData(ByteString.of(packet), packetPos));
    }

    public void send(int type, Message message) throws IOException {
        write(channel, type, message);
    }

    /** The next channel message of this command, skipping others. */
    public <M extends Message> M await(int type, Class<M> kind) throws IOException {
        return WIRE.parseFrom(read(channel, type), kind);
    }

    @Override
    public void close() throws IOException {
        if (channel != null) {
            channel.close();
        }
        if (media != null) {
            media.close();
        }
        // The constructor always sets lobby, so it is closed unconditionally; the other sockets
        // are closed only if join or speak opened them.
        lobby.close();
    }

    private static Socket open(int port) throws IOException {
        Socket socket = new Socket("127.0.0.1", port);
        // A read that waits longer than 5 s throws, so a missing reply fails the test instead of
        // hanging it.
        socket.setSoTimeout(5000);
        return socket;
    }

    private static void write(Socket socket, int type, Message message) throws IOException {
        socket.getOutputStream().write(new Packet(type, message.toByteArray()).toBytes());
        socket.getOutputStream().flush();
    }

    /**
     * Each frame starts with a 5-byte header: a little-endian length in bytes 0 to 3 and the type
     * in byte 4, and the length counts the type byte. For the header 06 00 00 00 03 the length is
     * 6, so 5 payload bytes follow and the frame has type 3. Frames of other types are read and
     * dropped.
     */
    private static byte[] read(Socket socket, int type) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (true) {
            byte[] header = new byte[5];
            in.readFully(header);
            int len = (header[0] & 0xFF) | (header[1] & 0xFF) << 8 | (header[2] & 0xFF) << 16 | (header[3] & 0xFF) << 24;
            byte[] payload = new byte[len - 1];
            in.readFully(payload);
            if ((header[4] & 0xFF) == type) {
                return payload;
            }
        }
    }
}
