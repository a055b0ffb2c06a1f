/*
 * Under command 48, parses the token result, hands its Token to channelService, and then posts
 * REQUEST_TOKEN_EVENT.
 */
package com.ixtefen.android.talktalk.plugin.handlers.basic;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.protocol.RequestTokenResult;

import java.io.IOException;

/** A processor to process the channel token issued by server. */
public class RequestTokenProcessor extends PacketHandler {
    @Override
    public int getCommandId() {
        return 48;
    }

    @Override
    public void onPacket(byte[] packet, int readableLength) throws IOException {
        RequestTokenResult result = PacketParser.parseFrom(packet, 0, readableLength, RequestTokenResult.class);
        // The token value is replaced by a fixed placeholder, so it never reaches the log.
        Logger.info("LOGIN JOB -- channel token %s", "[hidden]");
        // Stored before the event is posted, so listeners of REQUEST_TOKEN_EVENT can read the new
        // token.
        channelService.setAccessToken(result.Token);
        eventDispatcher.post("REQUEST_TOKEN_EVENT");
    }
}
