/*
 * Declares a byte destination that reports an int size and accepts length-bounded writes.
 */
package com.b.a.a.buffer;

public interface ByteSink {

    int size();

    void write(byte[] data, int length);
}
