/*
 * Declares one operation that writes a byte array with an explicit length.
 */
package com.b.a.a.buffer;

public interface ByteWriter {

    void write(byte[] data, int length);
}
