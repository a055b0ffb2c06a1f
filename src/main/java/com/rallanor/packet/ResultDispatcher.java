/*
 * Moves result callbacks onto the thread of the given Looper. Each ResultListener method packs its
 * arguments into a Message with a fixed what code: 0 received, 1 sent, 2 connect error, 3 error
 * code, 4 progress. handleMessage later unpacks that Message and calls the same method on the
 * wrapped listener. Callers on any thread, such as a reader thread, thus reach the wrapped
 * listener through the looper's thread, in posting order.
 */
package com.rallanor.packet;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResultDispatcher extends Handler implements ResultListener {

    private final ResultListener listener;


    public ResultDispatcher(Looper looper, ResultListener listener) {
        super(looper);
        this.listener = listener;
    }

    public void onConnectError(int id, int errorCode) {
        obtainMessage(2, id, errorCode).sendToTarget();
    }

    public void onPacketSent(Packet packet) {
        obtainMessage(1, packet).sendToTarget();
    }

    public void onPacketReceived(Packet packet) {
        obtainMessage(0, packet).sendToTarget();
    }

    @Override
    public void onErrorCode(int errorCode) {
        // The second argument is filler; handleMessage reads only arg1.
        obtainMessage(3, errorCode, 0).sendToTarget();
    }


    @Override
    public void onProgress(int progress) {
        obtainMessage(4, progress, 0).sendToTarget();
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A packet message carrying null is dropped rather than passed on.
                if (msg.obj != null) {
                    Packet p1 = (Packet) msg.obj;
                    listener.onPacketSent(p1);
                }
                break;
            case 0:
                if (msg.obj != null) {
                    Packet p0 = (Packet) msg.obj;
                    listener.onPacketReceived(p0);
                }
                break;
            case 2:
                listener.onConnectError(msg.arg1, msg.arg2);
                break;
            case 3:
                listener.onErrorCode(msg.arg1);
                break;
            case 4:
                listener.onProgress(msg.arg1);
                break;

        }
    }
}
