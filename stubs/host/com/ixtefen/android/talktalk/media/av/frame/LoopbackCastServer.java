// Stand-in for the video cast server, on 127.0.0.1: the TCP connection that hands out a 10-byte
// session header, and on the same port number the UDP side that VideoStreamReceiver speaks:
// logins (plain [5][header][channel][session][stream], little-endian ints, answered [5];
// encrypted [1][UdpLoginInfo], answered [2]), frames sent as [7][VideoData] fragments, and
// resend requests [7][channel][session][fromId][packetPos], answered from the fragments sent.
package com.ixtefen.android.talktalk.media.av.frame;

import com.ixtefen.android.talktalk.protocol.s2c.VideoData;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import okio.ByteString;

public class LoopbackCastServer implements AutoCloseable {
    /** Payload bytes carried by each fragment. */
    public static final int FRAGMENT_SIZE = 500;
    private static final byte[] HEADER = {0x43, 0x41, 0x53, 0x54, 1, 2, 3, 4, 5, 6};

    private final ServerSocket tcp;
    private final DatagramSocket udp;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
    private final List<int[]> logins = Collections.synchronizedList(new ArrayList<int[]>());
    private final List<int[]> resendRequests = Collections.synchronizedList(new ArrayList<int[]>());
    private final Map<Integer, byte[]> sentByPos = Collections.synchronizedMap(new HashMap<Integer, byte[]>());
    private final CountDownLatch loggedIn = new CountDownLatch(1);
    private volatile SocketAddress client;
    private int nextPos = 0;

    public LoopbackCastServer() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        tcp = new ServerSocket(0, 5, loopback);
        udp = new DatagramSocket(tcp.getLocalPort(), loopback);
        start("cast-tcp", this::acceptLoop);
        start("cast-udp", this::receiveLoop);
    }

    private static void start(String name, Runnable loop) {
        Thread thread = new Thread(loop, name);
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return tcp.getLocalPort();
    }

    /** 127.0.0.1 as the int the app's configuration carries (most significant byte first). */
    public static int loopbackAsInt() {
        return 0x7f000001;
    }

    public boolean awaitLogin(long millis) throws InterruptedException {
        return loggedIn.await(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Each login as {channelId, sessionId, streamId} (encrypted: {token, -1, -1}). */
    public List<int[]> getLogins() {
        return new ArrayList<>(logins);
    }

    /** Each resend request as {channelId, sessionId, fromId, packetPos}. */
    public List<int[]> getResendRequests() {
        return new ArrayList<>(resendRequests);
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                clients.add(socket);
                OutputStream out = socket.getOutputStream();
                out.write(HEADER);
                out.flush();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void receiveLoop() {
        byte[] buffer = new byte[2048];
        while (!udp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
                handle(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getSocketAddress());
            } catch (IOException e) {
                if (udp.isClosed()) {
                    return;
                }
            }
        }
    }

    private void handle(byte[] data, SocketAddress from) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        byte command = in.get();
        if (command == 5 && data.length == 23
                && Arrays.equals(Arrays.copyOfRange(data, 1, 11), HEADER)) {
            in.position(11);
            logins.add(new int[]{in.getInt(), in.getInt(), in.getInt()});
            client = from;
            udp.send(new DatagramPacket(new byte[]{5}, 1, from));
            loggedIn.countDown();
        } else if (command == 1) {
            com.ixtefen.android.talktalk.protocol.c2s.UdpLoginInfo login =
                    new com.squareup.wire.Wire().parseFrom(data, 1, data.length - 1,
                            com.ixtefen.android.talktalk.protocol.c2s.UdpLoginInfo.class);
            logins.add(new int[]{login.Token.intValue(), -1, -1});
            client = from;
            udp.send(new DatagramPacket(new byte[]{2}, 1, from));
            loggedIn.countDown();
        } else if (command == 7 && data.length >= 17) {
            int[] request = {in.getInt(), in.getInt(), in.getInt(), in.getInt()};
            resendRequests.add(request);
            byte[] datagram = sentByPos.get(request[3]);
            if (datagram != null) {
                udp.send(new DatagramPacket(datagram, datagram.length, from));
            }
        }
    }

    /**
     * Sends a frame from fromId as fragments of FRAGMENT_SIZE bytes, each one packet position
     * (40) after the last; the fragments whose index is in dropped are skipped (they can still
     * be asked for again). Returns the packet position of the first fragment.
     */
    public synchronized int sendFrame(long frameId, byte[] payload, int fromId, int framePos,
            Set<Integer> dropped) throws IOException {
        int total = Math.max(1, (payload.length + FRAGMENT_SIZE - 1) / FRAGMENT_SIZE);
        int firstPos = nextPos;
        for (int i = 0; i < total; i++) {
            int from = i * FRAGMENT_SIZE;
            int to = Math.min(payload.length, from + FRAGMENT_SIZE);
            int headerSize = i == 0 ? 11 : 5;
            byte[] fragment = new byte[headerSize + (to - from)];
            ByteBuffer.wrap(fragment).putInt((int) frameId);
            fragment[4] = (byte) i;
            if (i == 0) {
                fragment[6] = (byte) total;
            }
            System.arraycopy(payload, from, fragment, headerSize, to - from);
            VideoData data = new VideoData(fromId, ByteString.of(fragment), nextPos, nextPos,
                    framePos, null);
            byte[] message = data.toByteArray();
            byte[] datagram = new byte[message.length + 1];
            datagram[0] = 7;
            System.arraycopy(message, 0, datagram, 1, message.length);
            sentByPos.put(nextPos, datagram);
            if (!dropped.contains(i)) {
                sendRaw(datagram);
            }
            nextPos += 40;
        }
        return firstPos;
    }

    /** Sends bytes as they are to the logged-in client. */
    public void sendRaw(byte[] datagram) throws IOException {
        udp.send(new DatagramPacket(datagram, datagram.length, client));
    }

    @Override
    public void close() throws IOException {
        udp.close();
        tcp.close();
        for (Socket socket : new ArrayList<>(clients)) {
            socket.close();
        }
    }
}
