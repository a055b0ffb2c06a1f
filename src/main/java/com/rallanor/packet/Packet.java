/*
 * Holds one message as an int type code plus a raw payload and serializes it into a wire frame: a
 * four-byte little-endian length, one type byte, then the payload, with the length counting the
 * type byte plus the payload.
 */
package com.rallanor.packet;

/**
 * packet abstraction
 */
public class Packet {

    protected byte[] payload;
    protected int type;

    public Packet(int type, byte[] bytes) {
        this.type = type;
        this.payload = bytes;
    }

    public int getType() {
        return type;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * 0x04030201  (unsigned char)(0x04030201 & 0xff)=0x01
     * (unsigned char)((0x04030201 & 0xff00) >> 8)=0x02
     * (unsigned char)((0x04030201 & 0xff0000) >> 16)=0x03
     * (unsigned char)((0x04030201 & 0xff000000) >> 24)=0x04
     */
    protected static void writeIntLE(byte[] updateBufferIntLE, int value) {
        updateBufferIntLE[0] = (byte) ((value) & 0xff);
        updateBufferIntLE[1] = (byte) ((value & 0xff00) >> 8);
        updateBufferIntLE[2] = (byte) ((value & 0xff0000) >> 16);
        updateBufferIntLE[3] = (byte) ((value & 0xff000000) >> 24);
    }

    public byte[] toBytes() {
        // Example: a 3-byte payload gives an 8-byte frame whose length field is 8 - 4 = 4; the
        // type keeps only its low 8 bits.
        byte[] bytes = new byte[4 + 1 + payload.length];
        bytes[4] = (byte) type;
        writeIntLE(bytes, bytes.length - 4);
        System.arraycopy(payload, 0, bytes, 5, payload.length);
        return bytes;
    }
}
