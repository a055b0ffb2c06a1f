package com.ixtefen.host;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The TCP side shared by the lobby and channel stand-ins: a ServerSocket on 127.0.0.1 (port 0),
 * a daemon thread per connection, and the app's framing
 * {@code [len: uint32 LE = 1 + payload][type: 1 byte][payload: one Wire message]}.
 * Every frame received is recorded for tests.
 */
public abstract class FrameServer {

    /** A frame as received from a client. */
    public static class Frame {
        public final int type;
        public final byte[] payload;
        public final Conn from;

        Frame(int type, byte[] payload, Conn from) {
            this.type = type;
            this.payload = payload;
            this.from = from;
        }

        public <M extends Message> M as(Class<M> type) throws IOException {
            return WIRE.parseFrom(payload, type);
        }
    }

    /** One client connection; the ids are what the server learnt about it (0 = not yet). */
    public class Conn {
        final Socket socket;
        private final OutputStream out;
        public volatile int userId;
        public volatile int channelId;
        public volatile int subChannelId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        public void send(int type, Message message) {
            send(type, message.toByteArray());
        }

        public void send(int type, byte[] payload) {
            if (type < 0 || type > 255 || (type >= 235 && type <= 237)) {
                throw new IllegalArgumentException("not a server command: " + type);
            }
            int len = payload.length + 1;
            byte[] frame = new byte[4 + len];
            for (int i = 0; i < 4; i++) {
                frame[i] = (byte) (len >>> (8 * i));
            }
            frame[4] = (byte) type;
            System.arraycopy(payload, 0, frame, 5, payload.length);
            synchronized (this) {
                try {
                    out.write(frame);
                    out.flush();
                } catch (IOException e) {
                    // A failed write only closes the socket, so the reader thread ends and removes
                    // the connection, and the caller never sees the error.
                    close();
                }
            }
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    static final Wire WIRE = new Wire();
    private static final int MAX_FRAME = 20_000_000;

    private final String name;
    private ServerSocket server;
    protected final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final List<Frame> received = new ArrayList<>();
    private final Set<Integer> muted = new HashSet<>();

    protected FrameServer(String name) {
        this.name = name;
    }

    /** Answers one frame; {@code payload} holds exactly one message. */
    protected abstract void onFrame(Conn conn, int type, byte[] payload) throws IOException;

    /** Called once a connection is gone. */
    protected void onClosed(Conn conn) {
    }

    public synchronized FrameServer start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, name + "-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Closes the listening socket and every connection (clients see the link drop). */
    public void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        disconnectAll();
    }

    /** Drops every client connection but keeps listening. */
    public void disconnectAll() {
        for (Conn conn : conns) {
            conn.close();
        }
    }

    /** Frames of these types are recorded but not answered (to test the client's time-outs). */
    public synchronized void mute(int... types) {
        for (int type : types) {
            muted.add(type);
        }
    }

    public synchronized void unmuteAll() {
        muted.clear();
    }

    public List<Conn> connections() {
        return new ArrayList<>(conns);
    }

    /** Sends a frame to every connection. */
    public void pushAll(int type, Message message) {
        for (Conn conn : conns) {
            conn.send(type, message);
        }
    }

    // ---- recorded frames

    public List<Frame> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void clearReceived() {
        synchronized (received) {
            received.clear();
        }
    }

    /** The first recorded frame of {@code type}, waiting up to {@code timeoutMs} for it; null if none. */
    public Frame awaitReceived(int type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (Frame frame : received) {
                    if (frame.type == type) {
                        return frame;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                // wait gives up the lock on received so readLoop can record frames; its notifyAll
                // makes this loop rescan from the oldest frame.
                received.wait(left);
            }
        }
    }

    // ---- threads

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Conn conn = new Conn(socket);
                conns.add(conn);
                Thread reader = new Thread(() -> readLoop(conn), name + "-conn-" + socket.getPort());
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return; // server closed
            }
        }
    }

    private void readLoop(Conn conn) {
        try {
            DataInputStream in = new DataInputStream(conn.socket.getInputStream());
            while (true) {
                int len = readLength(in);
                // A length of 0, a negative one (top byte 128 or more) or one of MAX_FRAME and
                // above ends the connection silently.
                if (len < 1 || len >= MAX_FRAME) {
                    return;
                }
                int type = in.readUnsignedByte();
                byte[] payload = new byte[len - 1];
                in.readFully(payload);
                Frame frame = new Frame(type, payload, conn);
                synchronized (received) {
                    received.add(frame);
                    received.notifyAll();
                }
                boolean mute;
                synchronized (this) {
                    mute = muted.contains(type);
                }
                if (!mute) {
                    onFrame(conn, type, payload);
                }
            }
        } catch (EOFException e) {
            // client closed
        } catch (IOException | RuntimeException e) {
            if (!conn.socket.isClosed()) {
                System.err.println(name + ": dropping connection: " + e);
            }
        } finally {
            conn.close();
            conns.remove(conn);
            onClosed(conn);
        }
    }

    private static int readLength(InputStream in) throws IOException {
        int len = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            len |= b << (8 * i);
        }
        return len;
    }
}
