package com.ixtefen.host;

import com.ixtefen.android.talktalk.media.av.frame.LoopbackMediaServer;

import java.io.IOException;

/**
 * Starts the backend stand-ins together on loopback, sharing one {@link HostData}: the lobby
 * ({@link LobbyServer}), the channel server it points at ({@link ChannelServer}), the rooms'
 * media server that its join result names ({@link LoopbackMediaServer}), the HTTP(S) API
 * ({@link ApiServer}) and the SDK's pay server ({@link PayServer}). Tests point the app's host
 * settings at the ports and call {@link #stop()} in {@code @After}.
 */
public class Hosts {

    public final HostData data = new HostData();
    public final LobbyServer lobby = new LobbyServer(data);
    public final ChannelServer channel = new ChannelServer(data);
    public final ApiServer api = new ApiServer(data);
    public final LoopbackMediaServer media = new LoopbackMediaServer(data);
    public final PayServer pay = new PayServer();

    public static Hosts start() throws IOException {
        Hosts hosts = new Hosts();
        hosts.channel.start();
        hosts.media.start();
        hosts.channel.setMediaPorts(hosts.media.port(), null);
        hosts.lobby.start();
        hosts.api.start();
        hosts.pay.start();
        return hosts;
    }

    /** "127.0.0.1:port" of the lobby, the form {@code AppConfig.lobbyAddress} takes. */
    public String lobbyAddress() {
        return "127.0.0.1:" + lobby.port();
    }

    public void stop() {
        pay.stop();
        api.stop();
        lobby.stop();
        channel.stop();
        media.stop();
    }
}
