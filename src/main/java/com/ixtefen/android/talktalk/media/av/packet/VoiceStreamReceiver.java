/*
 * Keeps one TCP link to the media server open on its own thread and feeds parsed voice packets to
 * the audio session. run loops over receive, which connects, sends the login packet and then reads
 * packets until the link fails or the thread is interrupted. Each network or IO failure is logged
 * and followed by a 2 s pause before the next connect. shutdown, called from another thread,
 * interrupts the loop and closes the current connection so that a blocked read returns.
 */
package com.ixtefen.android.talktalk.media.av.packet;

import com.b.a.error.NetworkException;
import com.common.log.Logger;
import com.ixtefen.android.talktalk.media.av.frame.CastServer;
import com.ixtefen.android.talktalk.protocol.TcpKeepAliveInfo;
import com.ixtefen.android.talktalk.protocol.s2c.VoiceData;
import com.rallanor.packet.Packet;
import com.rallanor.packet.StreamReader;
import com.rallanor.packet.TcpConnection;
import com.squareup.wire.Wire;

import java.io.IOException;

/**
 * Receives a room's voice from the channel's media TCP server, in the app's framing: logs in with
 * the user's id and the join's token (TcpKeepAliveInfo, command 1), then hands each voice packet
 * (s2c.VoiceData, command 6) to the audio session. A lost link is opened again after 2 s.
 */
public class VoiceStreamReceiver extends Thread {
    public static final int CMD_LOGIN = 1;
    public static final int CMD_VOICE = 6;
    private static final int RETRY_MILLIS = 2000;

    private final CastServer server;
    private final int userId;
    private final String token;
    private final AudioSession session;
    private final Wire wire = new Wire();
    /**
     * Volatile so that shutdown, on another thread, sees the connection that receive opened most
     * recently.
     */
    private volatile TcpConnection connection;

    public VoiceStreamReceiver(CastServer server, int userId, String token, AudioSession session) {
        super("VoiceStreamReceiver");
        this.server = server;
        this.userId = userId;
        this.token = token;
        this.session = session;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            try {
                // receive returns normally only after the interrupt flag is seen, and the sleep
                // below then throws at once, which breaks the loop without a 2 s wait. Exceptions
                // other than the two caught here leave run and end the thread.
                receive();
            } catch (NetworkException | IOException e) {
                Logger.log("voice receiver - link lost: %s", e.getMessage());
            }
            try {
                sleep(RETRY_MILLIS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void receive() throws NetworkException, IOException {
        connection = new TcpConnection(server.getIp(), server.getPort());
        connection.connect();
        try {
            // Login is the first packet on every new link, so each reconnect logs in again.
            connection.send(new Packet(CMD_LOGIN, new TcpKeepAliveInfo(userId, token).toByteArray()).toBytes());
            StreamReader reader = new StreamReader(connection.getInputStream());
            while (!isInterrupted()) {
                Packet packet = reader.readPacket();
                // Packets of any other type are read and ignored.
                if (packet.getType() == CMD_VOICE) {
                    session.onVoiceData(wire.parseFrom(packet.getPayload(), VoiceData.class));
                }
            }
        } finally {
            // Runs on every exit, including errors and interrupts, so a failed link is closed
            // before the retry opens a new one.
            connection.close();
        }
    }

    /** Ends the thread; closing the link ends a read that is waiting. */
    public void shutdown() {
        interrupt();
        // The field is read into a local once because receive may replace it, and the null check
        // and the close must act on the same object.
        TcpConnection current = connection;
        if (current != null) {
            current.close();
        }
    }
}
