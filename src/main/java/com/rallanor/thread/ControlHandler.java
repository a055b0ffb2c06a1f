package com.rallanor.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.rallanor.log.Logger;
import com.rallanor.packet.NetworkController;
import com.rallanor.packet.NetworkSender;
import com.rallanor.packet.Packet;

/**
 * Turns connect, send and disconnect into messages handled in order on the network looper.
 */
public class ControlHandler extends Handler implements NetworkSender {

    private NetworkController controller;

    /**
     * constant to resume the connection in the case the socket was disconnected
     */
    private final static int RESUME_CONNECTION = 5;
    /**
     * constant to disconnect the connection
     */
    private final static int STOP_CONNECTION = 4;
    /**
     * constant to send packet
     */
    private final static int SEND_PACKET = 3;
    /**
     * constant to initialize the connection
     */
    private final static int INIT_CONNECTION = 2;

    /**
     * the upper level handler
     *
     * @param looper     looper of the network thread
     * @param controller network controller
     */
    public ControlHandler(Looper looper, NetworkController controller) {
        // Must be the network thread's looper so the controller runs on that thread.
        super(looper);
        this.controller = controller;
    }

    /**
     * connection, send and disconnection are posted to the looper's thread
     * so the caller does not wait for them
     */
    public void connect() {
        // Returns at once; the connect itself runs later on the looper thread.
        obtainMessage(INIT_CONNECTION)
                .sendToTarget();
    }

    public void send(com.rallanor.packet.Packet p) {
        obtainMessage(SEND_PACKET, p)
                .sendToTarget();
    }

    public void disconnect() {
        obtainMessage(STOP_CONNECTION)
                .sendToTarget();
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case INIT_CONNECTION:
                controller.connect();
                break;
            case SEND_PACKET:
                // A failed send reaches the listener as onPacketSent, not as an exception.
                controller.send((Packet) msg.obj);
                break;
            case STOP_CONNECTION:
                controller.disconnect();
                break;
            case RESUME_CONNECTION:
                Logger.infof("resume request exec at %d", SystemClock.currentThreadTimeMillis());
                this.controller.connect();
                break;
        }
    }
}
