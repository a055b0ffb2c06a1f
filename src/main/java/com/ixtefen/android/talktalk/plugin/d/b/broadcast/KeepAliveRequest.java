/*
 * Sends a given keep-alive message with command 3 and returns at once. It extends TalkRequest
 * directly, so nothing waits for a reply.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import com.ixtefen.android.talktalk.plugin.requests.TalkRequest;
import com.ixtefen.android.talktalk.protocol.KeepAlive;

/**
 * A request that sends a keep-alive message.
 */
public class KeepAliveRequest extends TalkRequest {

    private KeepAlive keepAlive;

    public KeepAliveRequest(KeepAlive keepAlive) {
        this.keepAlive = keepAlive;
    }

    @Override
    public void execute() {
        super.sendAsync(3, keepAlive);
    }

}
