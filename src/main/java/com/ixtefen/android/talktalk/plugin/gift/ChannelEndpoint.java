/*
 * Immutable host and port of one channel server.
 */
package com.ixtefen.android.talktalk.plugin.gift;

/**
 * The address of a channel server, as the lobby gives it (ChannelEndPointInfo.TcpIP / TcpPort).
 */
public class ChannelEndpoint {
    private final String ip;
    private final int port;

    public ChannelEndpoint(String ip, Integer port) {
        this.ip = ip;
        // The Integer is unboxed here, so a null port throws NullPointerException.
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * "ip:port", the form the network client connects to.
     */
    public String getHost() {
        // For example, port 8080 gives the ip followed by ":8080". getServer and getAddress return
        // this same string.
        return ip + ":" + port;
    }

    public String getServer() {
        return getHost();
    }

    public String getAddress() {
        return getHost();
    }
}
