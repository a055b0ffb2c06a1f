/*
 * Declares a byte source that reports what is available and reads a given length into an array.
 */
package com.b.a.a.buffer;

public interface ByteStream {

    int available();

    void read(byte[] data, int length);
}
