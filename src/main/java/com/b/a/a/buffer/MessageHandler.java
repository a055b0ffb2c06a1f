/*
 * Declares a callback that receives a byte array together with a length.
 */
package com.b.a.a.buffer;

public interface MessageHandler {

    void handle(byte[] data, int length);
}
