/*
 * Connect, send and disconnect requests, which ControlHandler queues for the network thread.
 */
package com.rallanor.packet;

public interface NetworkSender {

    void connect();

    void send(Packet p);

    void disconnect();
}
