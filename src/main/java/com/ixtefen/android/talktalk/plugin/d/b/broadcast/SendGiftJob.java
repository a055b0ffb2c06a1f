/*
 * Sends the caller's SendGift asynchronously under command 193 and does not wait for any reply.
 */
package com.ixtefen.android.talktalk.plugin.d.b.broadcast;

import com.ixtefen.android.talktalk.plugin.requests.TalkRequest;
import com.ixtefen.android.talktalk.protocol.SendGift;

public class SendGiftJob extends TalkRequest {

    private SendGift request;

    public SendGiftJob(SendGift data) {
        request = data;
    }

    @Override
    public void execute() {
        super.sendAsync(193, request);
    }
}
