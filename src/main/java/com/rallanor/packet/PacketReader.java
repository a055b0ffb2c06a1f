package com.rallanor.packet;

import com.b.a.error.SocketClosedException;
import com.rallanor.log.Logger;

/**
 * Runs on the executor thread and blocks on the socket until it closes or the thread is
 * interrupted.
 */
public class PacketReader implements Runnable {
    private final TcpConnection connection;
    private final StreamReader reader;
    private final ResultListener sink;

    public PacketReader(TcpConnection connection, StreamReader reader, ResultListener sink) {
        this.connection = connection;
        this.reader = reader;
        this.sink = sink;
    }

    @Override
    public void run() {
        try {
            // Any runtime failure ends the reader; it is logged, not rethrown.
            runLoop();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void runLoop() {
        boolean closed = false;
        while (!Thread.interrupted()) {
            try {
                final Packet packet = reader.readPacket();
                dispatch(packet);
            } catch (SocketClosedException dnx) {
                Logger.info("connection dropped");
                // Closes the socket only if the connection still counts as connected, so an
                // earlier close is not repeated.
                closed = !connection.isConnected();
                if (!closed) {
                    connection.close();
                }
                // Reported once, after which the loop exits; a new reader starts only on a new
                // connect.
                reportError();
                break;
            }
        }
    }

    /**
     * passes a packet received from the remote end of the socket connection
     * to the listener
     */
    private void dispatch(Packet packet) {
        // This calls the sink directly on the reader thread, so it is not routed through the
        // dispatcher.
        sink.onPacketReceived(packet);
    }

    /**
     * the reader has stopped on error, so the listener is notified
     * with the connection state
     */
    private void reportError() {
        final int error = connection.getState();
        sink.onErrorCode(error);
    }
}
