/*
 * Connect, send and disconnect, run directly by the network thread itself.
 */
package com.rallanor.packet;

public interface NetworkController {
    void connect();

    void send(Packet packet);

    void disconnect();
}
