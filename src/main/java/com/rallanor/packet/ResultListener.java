/*
 * Callbacks for received or sent packets, connect and error codes, and progress.
 */
package com.rallanor.packet;

public interface ResultListener {

    void onPacketReceived(Packet packet);

    void onConnectError(int id, int errorCode);

    void onPacketSent(Packet packet);

    void onErrorCode(int errorCode);

    void onProgress(int progress);
}
