package com.rallanor.thread;

import android.os.HandlerThread;
import android.os.Looper;

import com.b.a.error.ServerConnectException;
import com.b.a.error.SocketWriteException;
import com.rallanor.log.Logger;
import com.rallanor.packet.NetworkController;
import com.rallanor.packet.NetworkSender;
import com.rallanor.packet.Packet;
import com.rallanor.packet.PacketReader;
import com.rallanor.packet.ResultDispatcher;
import com.rallanor.packet.ResultListener;
import com.rallanor.packet.StreamReader;
import com.rallanor.packet.TcpConnection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * A handler thread that owns the connection; a single-thread executor runs the packet reader
 * beside it.
 */
public class NetworkThread extends HandlerThread implements NetworkController {

    private TcpConnection connection;
    private final ExecutorService executor;
    private final ResultListener listener;
    private ResultDispatcher dispatcher;
    private ControlHandler handler;

    /**
     * @param connection packet network connection
     * @param listener   receives the connection results
     */
    public NetworkThread(TcpConnection connection, ResultListener listener) {
        super("NETWORK_THREAD");
        this.connection = connection;
        this.listener = listener;
        // A single thread, so at most one reader runs at a time and later submissions wait in its
        // queue.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // The dispatcher exists only after the looper starts; connect and send must not run before
        // then.
        dispatcher = new ResultDispatcher(getLooper(), listener);
    }

    /**
     * connect to the server and start reading incoming packets
     */
    public void connect() {
        if (connection.isConnected()) {
            // Already connected, so this reports progress without reconnecting.
            dispatcher.onProgress(connection.getState());
        } else {
            try {
                connection.connect();
                final boolean ok = startReading();
                if (ok) {
                    dispatcher.onProgress(connection.getState());
                } else {
                    // With no reader available, the socket opened just above is closed again.
                    disconnect();
                }
            } catch (ServerConnectException e) {
                Logger.error(e);
                dispatcher.onConnectError(connection.getState(), e.getErrorCode());
            } catch (RejectedExecutionException e) {
                Logger.error(e);
                // Reports error code 3 when the reader task cannot be submitted.
                dispatcher.onConnectError(connection.getState(), 3);
            }
        }
    }


    /**
     * send packet to the remote end of the socket connection
     */
    public void send(Packet p) {
        try {
            if (connection.isConnected()) {
                connection.send(p.toBytes());
            } else {
                // A packet that cannot be sent is still passed back through onPacketSent.
                dispatcher.onPacketSent(p);
            }
        } catch (SocketWriteException e) {
            Logger.error(e);
            dispatcher.onPacketSent(p);
        }
    }

    /**
     * at this point in time, a connection has been successfully established with the server
     * start the packet receiving thread
     * see {@link PacketReader} for details
     */
    private boolean startReading() {
        final boolean ok;
        if (executor.isShutdown() || executor.isTerminated()) {
            Logger.logError("unable to initPacketReceiver ");
            ok = false;
        } else {
            StreamReader reader = new StreamReader(connection.getInputStream());
            // The reader reports to the raw listener, so its callbacks arrive on the reader
            // thread, not this looper.
            PacketReader receiver = new PacketReader(connection, reader, listener);
            executor.submit(receiver);
            ok = true;
        }
        return ok;
    }

    /**
     * get a handler for the upper logic to send this thread packet
     *
     * @return the handler that posts requests to this thread's message queue,
     * or null while the looper is not ready
     */
    public NetworkSender getHandler() {
        final Looper looper = getLooper();
        // Created lazily and cached; before the looper exists this returns null.
        if (handler == null && looper != null) {
            handler = new ControlHandler(looper, this);
        }
        return handler;
    }

    @Override
    public void disconnect() {
        //
        // only close the socket connection...
        // the receive thread then sees the closed connection and reports it
        //
        connection.close();
    }


    public void shutdown() {
        // Interrupts the reader, whose loop checks the interrupt flag only between packets; the
        // socket is closed too, so a blocked read ends.
        connection.close();
        executor.shutdownNow();
        quit();
    }

}
