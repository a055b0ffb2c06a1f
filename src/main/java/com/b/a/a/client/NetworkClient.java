/*
 * Wraps a TCP connection and its network thread, turning connection callbacks into typed byte
 * events for one EventSink. Calls go connect, then optionally setTimeout, then start; start spawns
 * the worker once and asks its sender to connect, stop asks the sender to disconnect, and release
 * shuts the worker down and drops the sink. The initialized flag, set by connect and cleared by
 * release, gates every callback. Connection outcomes reach the sink as synthetic events 235, 236
 * and 237 with a 9-byte payload carrying a 4-byte server address.
 */
package com.b.a.a.client;

import com.rallanor.log.Logger;
import com.rallanor.packet.NetworkSender;
import com.rallanor.packet.Packet;
import com.rallanor.packet.ResultListener;
import com.rallanor.packet.TcpConnection;
import com.rallanor.thread.NetworkThread;

import java.nio.ByteBuffer;

public class NetworkClient implements ResultListener {

    private TcpConnection client;
    private NetworkThread worker;
    private NetworkSender session;
    private EventSink listener;
    private volatile boolean initialized = false;

    /**
     * Expects "host:port", e.g. "example:8080" gives host "example" and port 8080; without a colon
     * this throws ArrayIndexOutOfBoundsException, and a non-numeric port throws
     * NumberFormatException.
     */
    public void connect(String url, boolean secure) {
        String[] parts = url.split(":");
        String host = parts[0];
        int port = Integer.parseInt(parts[1]);
        createClient(host, port, secure);
    }

    private void createClient(String host, int port, boolean secure) {
        this.client = new TcpConnection(host, port, secure);
        initialized = true;
    }

    /**
     * Sets the connection timeout.
     */
    public void setTimeout(long timeOutInMilliseconds) {
        // Must follow connect, since only connect creates the connection.
        if (this.client == null) {
            throw new IllegalStateException("client not initialized");
        }
        // The cast truncates, so values above Integer.MAX_VALUE milliseconds wrap.
        this.client.setConnectTimeout((int) timeOutInMilliseconds);
    }

    public synchronized void start() {
        Logger.infof("%s start", this.getClass());
        // Without a prior connect this only logs and returns rather than throwing.
        if (client == null) {
            Logger.errorf("%s start failed - call initialize() first", this.getClass());
            return;
        }
        if (!client.isConnected()) {
            // The worker is created and started only once; later calls reuse it and just request a
            // connect again.
            if (worker == null) {
                worker = new NetworkThread(client, this);
                worker.start();
            }
            // The sender is taken only here, so sendPacket fails until a start reaches this line.
            session = worker.getHandler();
            session.connect();
        }
    }

    public synchronized void stop() {
        Logger.info("network client stopped");
        // The worker is left running, so a later start can reuse it.
        if (initialized) {
            if (session != null) {
                session.disconnect();
            }
        }
    }

    public synchronized void release() {
        Logger.info("network client released");
        // Cleared first so callbacks arriving while the worker shuts down return early.
        initialized = false;
        if (worker != null) {
            worker.interrupt();
            worker.shutdown();
        }
        // drop the app listener
        listener = null;
    }

    /**
     * True means the packet was handed to the sender, not delivered; false only when no start has
     * obtained a sender.
     */
    public boolean sendPacket(Packet data) {
        boolean result = false;
        if (session != null)
        {
            session.send(data);
            result = true;
        } else {
            Logger.logError("send packet to a dead application handler");
        }
        return result;
    }

    public void setListener(EventSink listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectError(int source, int error) {
        Logger.infof("try to fake a disconnect event %d %d", source, error);
        byte[] data = new byte[9];
        if (!initialized || listener == null) {
            return;
        }
        // bytes 0-3: error code, bytes 4-7: server address
        data[0] = (byte) (error >> 24);
        data[1] = (byte) (error >> 16);
        data[2] = (byte) (error >> 8);
        data[3] = (byte) (error);
        byte[] address = client.getAddress();
        // If the address is not 4 bytes, bytes 4-7 stay zero.
        if (address != null && address.length == 4) {
            System.arraycopy(address, 0, data, 4, 4);
        }
        listener.onEvent(237, data, data.length);
        Logger.infof("generate a disconnect event %d %d", source, error);
    }

    @Override
    public void onPacketSent(Packet packet) {
        // Each sent packet triggers a disconnect while initialized and a sender exists.
        if (initialized && session != null) {
            session.disconnect();
        }
    }

    @Override
    public void onPacketReceived(Packet packet) {
        if (!initialized || listener == null) {
            return;
        }
        // A null payload is passed through with length 0.
        listener.onEvent(packet.getType(), packet.getPayload(), packet.getPayload() == null ? 0 : packet.getPayload().length);
    }

    @Override
    public void onErrorCode(int error) {
        Logger.infof("try to fake a reconnect event %d", error);
        if (!initialized || listener == null) {
            return;
        }
        // Bytes 0-3 carry the fixed source 2 big-endian; the error code itself is only logged.
        int source = 2;
        byte[] data = new byte[9];
        data[0] = (byte) 0;
        data[1] = (byte) 0;
        data[2] = (byte) 0;
        data[3] = (byte) source;
        byte[] address = client.getAddress();
        if (address != null && address.length == 4) {
            System.arraycopy(address, 0, data, 4, 4);
        }
        listener.onEvent(236, data, data.length);
        Logger.infof("connection failure %d", error);
    }

    @Override
    public void onProgress(int percent) {
        Logger.infof("generate a onConnectionOK event %d", percent);
        if (!initialized || listener == null) {
            return;
        }
        // bytes 0-3: server address, bytes 4-7: port
        byte[] data = new byte[9];
        byte[] address = client.getAddress();
        int port = client.getPort();
        if (address != null && address.length == 4) {
            System.arraycopy(address, 0, data, 0, 4);
        }
        // Port is written big-endian, e.g. 8080 gives bytes 0x00, 0x00, 0x1F, 0x90; percent is
        // only logged.
        data[4] = ByteBuffer.allocate(4).putInt(port).array()[0];
        data[5] = ByteBuffer.allocate(4).putInt(port).array()[1];
        data[6] = ByteBuffer.allocate(4).putInt(port).array()[2];
        data[7] = ByteBuffer.allocate(4).putInt(port).array()[3];
        listener.onEvent(235, data, data.length);
        Logger.infof("connection ok %d", percent);
    }

    public boolean isConnected() {
        // False before connect rather than throwing.
        return client != null && client.isConnected();
    }
}
