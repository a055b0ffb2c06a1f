/*
 * Receives video fragments over UDP, rebuilds whole frames and adds each finished frame to the
 * shared queue. run logs in, reads datagrams until a timeout or error, waits 2 seconds and logs in
 * again, until interrupted. An encrypted server gets a single UDP login; any other gets a TCP
 * connect whose 10-byte header is replayed in a UDP login. While frames are read, gaps in packet
 * positions trigger fragment requests sent back on the same socket.
 */
package com.ixtefen.android.talktalk.media.av.video;

import com.ixtefen.android.talktalk.media.av.frame.CastServer;
import com.ixtefen.android.talktalk.protocol.c2s.UdpLoginInfo;
import com.ixtefen.android.talktalk.protocol.s2c.VideoData;
import com.common.log.Logger;
import com.b.a.error.ServerConnectException;
import com.rallanor.packet.TcpConnection;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.TreeMap;
import java.util.concurrent.PriorityBlockingQueue;

public class VideoStreamReceiver extends Thread {

    private TcpConnection tcpClient;

    private CastServer server;

    private PriorityBlockingQueue<RawFrame> frameQueue;

    /**
     * Ten bytes read from the TCP connection and replayed inside the UDP login.
     */
    private byte[] header;

    private DatagramSocket socket;

    private InetAddress address;

    /**
     * Sender id from the last parsed datagram, used as the destination in fragment requests.
     */
    private int fromId;

    private int channelId;

    private int sessionId;

    private int streamId;

    private String userId;

    private final int timeout = 2000; // 2s

    /**
     * Partly received frames by frame id. The TreeMap order lets the lowest ids be evicted first.
     */
    TreeMap<Long, RawFrame> frames = new TreeMap<Long, RawFrame>();

    private Wire wire = new Wire();

    public VideoStreamReceiver(int channelId, int sessionId, CastServer server,
                               PriorityBlockingQueue<RawFrame> frameQueue, String userId, int streamId) {
        this.channelId = channelId;
        this.sessionId = sessionId;
        this.server = server;
        this.frameQueue = frameQueue;
        this.userId = userId;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        if (server != null) {
            while (!isInterrupted()) {
                try {
                    if (server != null && server.isEncrypted())
                        loginChannel();
                    else {
                        connectTcp();
                        loginUdp();
                    }
                    // receiveFrames returns only on interrupt; a 5 s receive timeout or a socket
                    // error ends up in the IOException catch.
                    receiveFrames();
                } catch (ServerConnectException e) {
                    Logger.log("audio downloader - tcp cannot connect");
                    Logger.logException(e);

                } catch (IOException e) {
                    Logger.log("audio downloader - tcp io exception");
                    Logger.logException(e);
                }

                try {
                    // An interrupt before or during this sleep makes it throw, which ends the loop
                    // and closes the connection and socket.
                    sleep(timeout);
                } catch (InterruptedException e) {
                    break;
                }
            }
            try {
                if (tcpClient != null) {
                    tcpClient.close();
                }
            } catch (Exception e) {
                Logger.log("video downloader - tcp close error");
            }
            closeSocket();
        } else {
            Logger.log("Video server is null");
        }
    }

    private void connectTcp() throws ServerConnectException, IOException {
        if (tcpClient != null) {
            tcpClient.close();
        }
        tcpClient = new TcpConnection(server.getIp(), server.getPort());
        tcpClient.connect();

        InputStream is = tcpClient.getInputStream();
        header = new byte[10];

        // A single read may return fewer than 10 bytes; that is only logged, and the login goes on
        // with the buffer as it is.
        int read = is.read(header, 0, header.length);
        if (read != header.length) {
            Logger.log("video downloader - error: expected to read 10 bytes");
        }
    }

    private void loginUdp() throws IOException {
        address = InetAddress.getByName(server.getIp());
        closeSocket();
        socket = new DatagramSocket();
        socket.setSoTimeout(1000);

        // login
        ByteBuffer buffer = ByteBuffer.wrap(new byte[11 + 12]).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 5); // login cmd
        buffer.put(header); // 10 bytes header
        buffer.putInt(channelId);
        buffer.putInt(sessionId);
        buffer.putInt(streamId);

        DatagramPacket packet = new DatagramPacket(buffer.array(), buffer.array().length, address,
                server.getPort());

        // Up to three tries, each waiting 1 s; success is a 1-byte reply equal to 5. A timed-out
        // try leaves the zeroed buffer, so it counts as a failure, and after three failures the
        // IOException makes run retry.
        for (int i = 0; i < 3; i++) {
            socket.send(packet);

            DatagramPacket response = new DatagramPacket(new byte[1], 1);
            try {
                socket.receive(response);
            } catch (IOException e) {
                Logger.log("video downloader - UDP login timeout");
            }
            byte[] data = response.getData();
            if (response.getLength() == 1 && data[0] == 5) {
                return;
            } else {
                Logger.log("video downloader - error: expected to read 1 byte");
            }
        }
        throw new IOException();
    }

    private void loginChannel() throws IOException {
        address = InetAddress.getByName(server.getIp());
        closeSocket();
        socket = new DatagramSocket();
        socket.setSoTimeout(timeout);
        // userId must parse as a long. The reply is read into 1024 bytes and must start with 2.
        UdpLoginInfo loginInfo = new UdpLoginInfo(Long.valueOf(userId), 0);
        byte[] loginMessage = loginInfo.toByteArray();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[loginMessage.length + 1]).order(
                ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 1); // login cmd
        buffer.put(loginMessage);
        DatagramPacket packet = new DatagramPacket(buffer.array(), loginMessage.length + 1,
                address, server.getPort());
        socket.send(packet);

        packet = new DatagramPacket(new byte[1024], 1024);
        socket.receive(packet);
        byte[] data = packet.getData();
        if (packet.getLength() == 0 || data[0] != 2) {
            Logger.log("video downloader - error: cannot login channel server");
            throw new IOException();
        }

    }

    private void receiveFrames() throws IOException {
        DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
        // limit soTimeout to 5 secs
        socket.setSoTimeout(5000);

        // Highest packet position seen on this login; -1 until the first data packet.
        int prevPos = -1;

        while (!isInterrupted()) {

            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                throw e;
            }

            if (packet == null || packet.getLength() == 0) {
                continue;
            }

            byte[] data = packet.getData();

            // Only datagrams starting with 7 carry VideoData, parsed from the bytes after that
            // first byte.
            if (packet.getLength() == 0 || data[0] != 7) {
                continue;
            }

            VideoData videoData;
            try {
                videoData = wire.parseFrom(data, 1, packet.getLength() - 1, VideoData.class);
            } catch (RuntimeException | IOException e) {
                // A malformed datagram is skipped; the session goes on.
                Logger.logException(e);
                continue;
            }

            fromId = videoData.FromId;

            if (videoData.Packet == null) {
                continue;
            }

            byte[] packetBuf = videoData.Packet.toByteArray();

            if (packetBuf == null || packetBuf.length < 5) {
                Logger.log("video downloader - error: fragment too short");
                continue;
            }

            // frame id: first 4 bytes, big-endian
            int i;
            // E.g. bytes 00 00 01 02 give 2 + 1 × 256 = 258; the 0xFF mask keeps bytes above 127
            // from turning negative.
            long multiplier;
            long frameId = 0;
            for (i = 3, multiplier = 1; i >= 0; i--, multiplier *= 256) {
                long x = packetBuf[i] & 0xFF;
                frameId += x * multiplier;
            }
            // Byte 4 is the fragment index. Fragment 0 has an 11-byte header; the others have 5
            // bytes before their payload.
            int fragment = packetBuf[4] & 0xFF;

            if (fragment == 0 && packetBuf.length < 11) {
                Logger.log("video downloader - error: first fragment too short");
                continue;
            }

            RawFrame frame = frames.get(frameId);
            if (frame == null) {
                frame = new RawFrame(frameId);
            }

            /*
             * detect missing fragments
             */
            if (prevPos != -1) {
                // Positions step by 40 per fragment. E.g. prevPos 400 and PacketPos 560 give 160 /
                // 40 - 1 = 3, so 440, 480 and 520 are requested; gaps over 5, and late or repeated
                // packets, request nothing.
                int gap = (videoData.PacketPos - prevPos) / 40 - 1;
                if (gap > 0 && gap <= 5) {
                    // missing fragments detected
                    for (int j = 0; j < gap; j++) {
                        int missingPos = prevPos + (j + 1) * 40;
                        // request missing fragment
                        requestFragment(missingPos);
                    }
                }
            }
            // Taking the max keeps a late fragment from moving the reference back.
            prevPos = Math.max(prevPos, videoData.PacketPos);

            /*
             * process received fragment
             */
            if (fragment == 0) {
                frame.packetPos = videoData.PacketPos;
                // Byte 6 of fragment 0 gives the fragment count; the frame's position, sync id and
                // sender come from this fragment only.
                frame.setTotalFrags(packetBuf[6]);
                frame.addFragment(fragment, packetBuf, packetBuf.length - 11, 11);
                frame.setSyncId(videoData.FramePos);
                frame.setFromId(videoData.FromId);
            } else {
                frame.addFragment(fragment, packetBuf, packetBuf.length - 5, 5);
            }

            // A finished frame leaves the map and goes to the player's queue; an unfinished one is
            // stored, whether new or not.
            if (frame.isComplete()) {
                frames.remove(frameId);
                frameQueue.add(frame);
            } else {
                frames.put(frameId, frame);
            }

            // At most 1024 partial frames are kept, and the lowest frame ids are dropped first.
            while (frames.size() > 1024) {
                frames.pollFirstEntry();
            }
        }

        if (tcpClient != null) {
            tcpClient.close();
        }
        closeSocket();
    }

    /** Each login opens a new socket, so the previous one is closed first. */
    private void closeSocket() {
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * 17 bytes: command 7, then channel id, session id, fromId and the missing position as
     * little-endian ints. Nothing is sent before a socket exists.
     */
    private void requestFragment(int packetPos) throws IOException {
        if (socket == null) {
            return;
        }
        synchronized (this) {
            ByteBuffer buffer = ByteBuffer.wrap(new byte[13 + 1 + 3]).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) 7); // fragment cmd
            buffer.putInt(channelId); // src
            buffer.putInt(sessionId); // sessionId
            buffer.putInt(fromId); // dst
            buffer.putInt(packetPos); // packet pos
            DatagramPacket packet = new DatagramPacket(buffer.array(), buffer.array().length,
                    address, server.getPort());
            socket.send(packet);
        }
    }

    public void shutdown() {
        // Interrupting first means that once receive fails on the closed socket, run's sleep
        // throws at once and the thread ends.
        interrupt();
        // Closing the socket ends a receive that is waiting, and frees the socket.
        closeSocket();
    }
}
