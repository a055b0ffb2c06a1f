/*
 * Runs a NetworkClient against a one-shot loopback server whose behaviour each test supplies.
 * Everything RequestQueue routes is recorded as a string in one blocking queue. Sink and stream
 * ids 1, 235, 236 and 237 are registered before each client starts, so the tests read the client's
 * events and replies in order. tearDown stops and releases the client and closes the server
 * socket.
 */
package com.b.a.a.client;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.b.a.a.buffer.ByteSink;
import com.b.a.a.buffer.ByteStream;
import com.b.a.a.protocol.Message2;
import com.ixtefen.android.talktalk.protocol.HelloInfo;
import com.ixtefen.android.talktalk.protocol.HelloInfoResult;
import com.rallanor.packet.Packet;
import com.rallanor.socket.core.buffer.RequestQueue;
import com.squareup.wire.Wire;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NetworkClient on a loopback socket, its packets routed by RequestQueue. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLinkTest {
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * A 300 ms timeout keeps the timeout test short.
     */
    private final RequestQueue queue = new RequestQueue(300);
    private ServerSocket server;
    private NetworkClient client;

    /** A sink (and timeout stream) that records "id:bytes" for one command id. */
    private void record(final int id) {
        class Recorder implements ByteSink, ByteStream {
            /**
             * size and available both return id, so RequestQueue registers this recorder under id
             * in both registries.
             */
            public int size() { return id; }
            public int available() { return id; }
            public void write(byte[] data, int length) {
                // ISO-8859-1 maps each byte to one char and back, which lets a test rebuild the
                // exact payload bytes from the recorded string.
                events.add(id + ":" + new String(data, 0, length, ISO_8859_1));
            }
            public void read(byte[] data, int length) { events.add("timeout " + id + ":" + new String(data, 0, length)); }
        }
        Recorder r = new Recorder();
        queue.registerSink(r);
        queue.registerStream(r);
    }

    private String next() throws InterruptedException {
        // Returns null if nothing arrives within 5 seconds, which makes the assertion that follows
        // fail.
        return events.poll(5, TimeUnit.SECONDS);
    }

    private void startClient(int port) {
        // The tests expect 235 once the client connects, 236 when the link ends, and 237 when
        // connecting fails.
        for (int id : new int[]{1, 235, 236, 237}) {
            record(id);
        }
        client = new NetworkClient();
        client.connect("127.0.0.1:" + port, false);
        client.setListener(queue);
        client.setTimeout(5000);
        client.start();
    }

    /** Serves one connection on a thread of its own. */
    private interface Peer { void serve(InputStream in, OutputStream out) throws IOException; }

    private int serve(final Peer peer) throws IOException {
        // Port 0 picks any free port, and a backlog of 1 suits the single client. The socket is
        // already listening when the port is returned, so the client can connect before accept
        // runs.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try (Socket s = server.accept()) {
                peer.serve(s.getInputStream(), s.getOutputStream());
            } catch (IOException ignored) {
            }
        });
        // The thread is a daemon, so a peer still blocked in accept or read cannot keep the JVM
        // alive.
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    @After
    public void tearDown() throws IOException {
        if (client != null) {
            client.stop();
            client.release();
        }
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void requestReachesServerAndReplyReachesSinkOfItsCommand() throws Exception {
        int port = serve((in, out) -> {
            DataInputStream data = new DataInputStream(in);
            byte[] header = new byte[5];
            data.readFully(header);
            // The header is a little-endian 4-byte length that counts the type byte after it, so a
            // 10-byte payload arrives with length 11.
            int len = (header[0] & 0xff) | (header[1] & 0xff) << 8 | (header[2] & 0xff) << 16 | (header[3] & 0xff) << 24;
            byte[] payload = new byte[len - 1];
            data.readFully(payload);
            HelloInfo hello = new Wire().parseFrom(payload, HelloInfo.class);
            String token = "t" + hello.ClientType + "/" + hello.Version;
            // The reply reuses the request's type byte, here 1, so it reaches sink 1.
            out.write(new Packet(header[4], new HelloInfoResult(token).toByteArray()).toBytes());
            out.flush();
            // then the server ends the link
        });
        startClient(port);
        assertEquals("235", next().substring(0, 3));

        client.sendPacket(new Packet(1, new HelloInfo(4, 121).toByteArray()));
        String reply = next();
        // Dropping the leading "1:" leaves the reply payload, turned back into its original bytes.
        byte[] bytes = reply.substring(2).getBytes(ISO_8859_1);
        assertEquals("1:", reply.substring(0, 2));
        assertEquals("t4/121", new Wire().parseFrom(bytes, HelloInfoResult.class).Token);

        // Returning from serve closes the server's socket, and the client reports that as 236.
        assertEquals("236", next().substring(0, 3));
        assertFalse(client.isConnected());
    }

    @Test
    public void frameWithTooBigLengthEndsTheLink() throws Exception {
        int port = serve((in, out) -> {
            // The server waits for the client's first byte, so the oversized header arrives only
            // after the request was sent.
            in.read(); // answers the client's first frame
            out.write(new byte[]{0x00, 0x2d, 0x31, 0x01, 1}); // 20,000,000 little-endian, then a type byte
            out.flush();
            // The server keeps the socket open, so the 236 event can come only from the client
            // rejecting the length.
            while (in.read() >= 0) {
                // hold the link until the client closes it
            }
        });
        startClient(port);
        assertEquals("235", next().substring(0, 3));
        client.sendPacket(new Packet(1, new HelloInfo(4, 121).toByteArray()));
        String dropped = next();
        assertNotNull("the reader must report the end of the link", dropped);
        assertEquals("236", dropped.substring(0, 3));
        assertFalse(client.isConnected());
    }

    @Test
    public void refusedConnectReportsCode2() throws Exception {
        // Binding a port and then closing it leaves a port that refuses connections.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        startClient(port);
        String failed = next();
        assertEquals("237", failed.substring(0, 3));
        // substring(4) drops "237:", and the data must start with 2 as a big-endian int followed
        // by the address 127.0.0.1.
        byte[] data = failed.substring(4).getBytes(ISO_8859_1);
        assertArrayEquals(new byte[]{0, 0, 0, 2, 127, 0, 0, 1}, Arrays.copyOf(data, 8));
    }

    @Test
    public void unansweredRequestTimesOutToTheStreamOfItsIdAnsweredOneDoesNot() throws Exception {
        record(94);
        record(16);
        // No client is involved here: the queue and its tracker are used directly, and "null" is
        // just a tag string.
        queue.enqueue(request(94), "null");
        queue.enqueue(request(16), "2");
        queue.add("2");
        assertEquals("timeout 94:null", next());
        // Waiting 600 ms, twice the timeout, shows that request 16, closed by add("2"), is never
        // reported.
        assertNull(events.poll(600, TimeUnit.MILLISECONDS));
    }

    private static Message2 request(final int id) {
        // Only getId matters here, because it picks the stream that receives the timeout.
        return new Message2() {
            public int getId() { return id; }
            public byte[] getPayload() { return new byte[0]; }
            public long getTimestamp() { return System.currentTimeMillis(); }
            public ResponseMode getMode() { return ResponseMode.REQUEST_WITH_ID_AND_RESPONSE_WITH_ID; }
        };
    }
}
