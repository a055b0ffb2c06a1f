/*
 * Wraps one plain or TLS TCP socket to a host and port. connect resolves the host, opens the
 * socket within a connect timeout, keeps its streams and records the lookup and connect timings;
 * send writes and flushes bytes; close tears the socket down. A status field is CONNECTING during
 * connect and becomes CONNECTED when the socket reports connected, and isConnected reads only that
 * field. Failures come out of connect as ServerConnectException and out of send as
 * SocketWriteException, each wrapping the cause.
 */
package com.rallanor.packet;

import android.text.TextUtils;

import com.b.a.error.ServerConnectException;
import com.b.a.error.SocketWriteException;
import com.rallanor.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class TcpConnection {

    private static int version = 1;
    /**
     * disconnected state
     */
    private final static int DISCONNECTED = 0;
    /**
     * connected state
     */
    private final static int CONNECTED = 1;
    /**
     * connecting state
     */
    private final static int CONNECTING = 2;

    private String host;
    private int port;
    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * One of DISCONNECTED, CONNECTING or CONNECTED.
     */
    private int status;
    /**
     * Raw IP bytes of the resolved host, filled in by connect; null before the first connect.
     */
    public byte[] address;
    /**
     * Milliseconds socket.connect may take before it fails; 30 seconds unless setConnectTimeout
     * changes it.
     */
    private int connectTimeout = 30000;
    private int readTimeout = 0;
    private boolean secure = false;
    private int state;

    public TcpConnection(String server, int port) {
        this(server, port, false);
    }

    public TcpConnection(String server, int port, boolean secure) {
        this.host = server;
        this.port = port;
        this.status = DISCONNECTED;
        this.secure = secure;
    }

    public int getState() {
        return state;
    }

    public int getPort() {
        return port;
    }

    public byte[] getAddress() {
        return address;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    private boolean isNumeric(String s) {
        boolean isNumeric = false;
        try {
            Logger.debugf("tcp-connection isNumeric %s", s);
            if (!TextUtils.isEmpty(s)) {
                final String[] split = s.split("\\.");
                for (String s1 : split) {
                    Logger.debugf("tcp-connection %s %b", s1, TextUtils.isDigitsOnly(s1));
                    if (!TextUtils.isDigitsOnly(s1)) {
                        return false;
                    }
                }
                isNumeric = true;
            }
        } catch (Exception e) {
            Logger.debugf("tcp-connection %s", e.getMessage());
        }
        return isNumeric;
    }

    /**
     * Synchronized with close, so a close from another thread waits until this attempt returns or
     * throws.
     */
    public synchronized void connect() throws ServerConnectException {
        this.status = CONNECTING;
        try {
            Logger.debugf("tcp-connection begin to get ip %s", host);
            long b = System.currentTimeMillis();
            InetAddress inetAddress = InetAddress.getByName(host);
            address = inetAddress.getAddress();
            long e = System.currentTimeMillis() - b;
            Logger.debugf("tcp-connection get ip %s %d", inetAddress.getHostAddress(), e);
            if (!isNumeric(this.host)) {
                // Recorded only for names, since a numeric address needs no DNS lookup.
                Logger.recordTiming(host + ":" + e, "resolve_dns", 0);
            }
            if (secure) {
                try {
                    SSLContext tls = SSLContext.getInstance("TLS");
                    // default trust managers validate the server certificate chain
                    tls.init(null, null, new SecureRandom());

                    SSLSocketFactory ssf = tls.getSocketFactory();
                    socket = ssf.createSocket();
                    socket.setKeepAlive(true);
                    // Connects to the resolved address text rather than the host name, so the name
                    // is not looked up again.
                    SocketAddress socketAddress = new InetSocketAddress(inetAddress.getHostAddress(), port);
                    socket.connect(socketAddress, connectTimeout);
                } catch (KeyManagementException | NoSuchAlgorithmException e0) {
                    Logger.error(e0);
                    throw new ServerConnectException(e0);
                }


            } else {
                socket = new Socket();
                socket.setKeepAlive(true);
                socket.connect(new InetSocketAddress(inetAddress.getHostAddress(), port), connectTimeout);
            }
            if (readTimeout > 0) {
                socket.setSoTimeout(readTimeout);
            }
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            status = socket.isConnected() ? CONNECTED : DISCONNECTED;
            // r counts from before the lookup, so connection_time includes resolution.
            long r = System.currentTimeMillis() - b;
            Logger.infof(socket.isConnected() ? "connection ok %d" : "connection fails %d", r);
            Logger.recordTiming(inetAddress.getHostAddress() + ":" + r, "connection_time", 0);
        } catch (IOException ioex) {
            Logger.error(ioex);
            throw new ServerConnectException(ioex);
        }
    }

    public void send(byte[] buffer) throws SocketWriteException {
        send(buffer, 0, buffer.length);
    }

    /**
     * @param bytes
     * @param offset the offset into the buffer
     * @param size   the bytes size
     * @throws SocketWriteException if the write fails
     */
    public void send(byte[] bytes, int offset, int size) throws SocketWriteException {
        try {
            outputStream.write(bytes, offset, size);
            outputStream.flush();
        } catch (Exception e) {
            Logger.error(e);
            close();
            throw new SocketWriteException(e);
        }
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public boolean isConnected() {
        return (status == CONNECTED);
    }

    public synchronized void close() {
        // With no socket open this does nothing, leaving status as it was.
        if (socket != null) {
            try {
                socket.close();
                // Nulling the reference makes a later close skip the work; if close throws, the
                // reference stays but status is still reset.
                socket = null;
            } catch (IOException ioex) {
                Logger.error(ioex);
            } finally {
                this.status = DISCONNECTED;
            }
        }
    }
}
