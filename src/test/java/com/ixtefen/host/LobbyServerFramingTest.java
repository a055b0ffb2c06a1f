package com.ixtefen.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixtefen.android.talktalk.protocol.HelloInfo;
import com.ixtefen.android.talktalk.protocol.HelloInfoResult;
import com.squareup.wire.Wire;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

public class LobbyServerFramingTest {
    private final LobbyServer lobby = new LobbyServer(new HostData());

    @After
    public void stopLobby() {
        lobby.stop();
    }

    @Test
    public void framedHelloInfoIsAnsweredWithAFramedHelloInfoResult() throws Exception {
        lobby.start();
        byte[] hello = new HelloInfo(4, 121).toByteArray();
        try (Socket socket = new Socket("127.0.0.1", lobby.port())) {
            socket.setSoTimeout(5000);
            OutputStream out = socket.getOutputStream();
            int len = hello.length + 1;
            out.write(new byte[]{(byte) len, (byte) (len >> 8), (byte) (len >> 16), (byte) (len >> 24), 1});
            out.write(hello);
            out.flush();

            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] header = new byte[5];
            in.readFully(header);
            int replyLen = (header[0] & 0xFF) | (header[1] & 0xFF) << 8 | (header[2] & 0xFF) << 16 | (header[3] & 0xFF) << 24;
            byte[] payload = new byte[replyLen - 1];
            in.readFully(payload);

            assertEquals(1, header[4] & 0xFF);
            assertNotNull(new Wire().parseFrom(payload, HelloInfoResult.class).Token);
        }
        assertEquals(Integer.valueOf(121), lobby.awaitReceived(1, 1000).as(HelloInfo.class).Version);
    }
}
