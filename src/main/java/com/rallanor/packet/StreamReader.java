/*
 * Reads framed packets from a blocking InputStream in the layout Packet.toBytes writes: a
 * four-byte little-endian length, one type byte, then length minus one payload bytes. readBytes
 * loops until the requested count has arrived and returns null at end of stream. readPacket turns
 * that null, or any other failure, into SocketClosedException, so callers see one exception type
 * whenever the stream ends.
 */
package com.rallanor.packet;

import com.b.a.error.SocketClosedException;
import com.rallanor.log.Logger;

import java.io.IOException;
import java.io.InputStream;

public class StreamReader {

    private final InputStream input;

    public StreamReader(InputStream input) {
        this.input = input;
    }

    private byte[] readBytes(int bytesToRead) throws IOException {
        if (bytesToRead != 0) {
            byte[] data = new byte[bytesToRead];
            int totalBytesRead = 0;
            int bytesRead;
            // Each read asks only for the bytes still missing, at the offset already filled. For
            // example, if 4 bytes arrive as 1 then 3, the second call reads 3 into data[1..3] and
            // returns the array.
            while ((bytesRead = input.read(data, totalBytesRead, bytesToRead)) > 0) {
                if (bytesRead < bytesToRead) {
                    totalBytesRead += bytesRead;
                    bytesToRead -= bytesRead;
                } else {
                    return data;
                }
            }
            // Reached when read returns -1, so null means the stream ended before the count was
            // complete.
            Logger.logError("bytesRead=" + bytesRead);
        }
        return null;
    }

    /**
     * reads a little-endian int from the first four bytes of the buffer
     */
    private static int bytesToInt(byte[] buffer) {
        return (0xff & buffer[0])
                | (0xff & buffer[1]) << 8
                | (0xff & buffer[2]) << 16
                | (0xff & buffer[3]) << 24;
    }

    public Packet readPacket() throws SocketClosedException {
        try {
            final byte[] header = readBytes(4);
            if (header == null) {
                throw new SocketClosedException(null);
            }
            int length = bytesToInt(header);
            if (length < 1) {
                throw new IOException("invalid packet length " + length);
            }
            // Lengths of 20000000 or more are rejected before allocating a buffer and end the link
            // like an invalid length.
            if (length < 20000000) {
                // The length includes the type byte, so a length of 1 means an empty payload.
                int payloadLength = length - 1;
                byte[] type = readBytes(1);
                if (type == null) {
                    throw new SocketClosedException(null);
                }
                int v = 0xff & type[0];
                // readBytes returns null for a zero count, so an empty payload is built here
                // instead.
                byte[] payload = payloadLength == 0 ? new byte[0] : readBytes(payloadLength);
                if (payload == null) {
                    throw new SocketClosedException(null);
                }
                return new Packet(v, payload);
            }else{
                throw new IOException("packet too big " + length);
            }
        } catch (Exception ioex) {
            Logger.error(ioex);
            throw new SocketClosedException(ioex);
        }
    }
}
