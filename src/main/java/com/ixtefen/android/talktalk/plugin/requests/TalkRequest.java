/*
 * Base for outgoing requests. Subclasses implement execute and call send or sendAsync. Both go
 * through the ConnectionManager singleton with the command number and a channel name derived from
 * it.
 */
package com.ixtefen.android.talktalk.plugin.requests;

import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.network.ErrorCodes;
import com.squareup.wire.Message;

public abstract class TalkRequest {

    abstract public void execute();


    public void send(int command, Message message) {
        ConnectionManager.getInstance().sendRequest(command, message, channelNameFor(command));
    }

    public void sendAsync(int command, Message message) {
        ConnectionManager.getInstance().sendChannelRequest(command, message, channelNameFor(command));
    }

    /**
     * The channel name is whatever ErrorCodes.mapCode returns for the command number.
     */
    private String channelNameFor(int command) {
        return ErrorCodes.mapCode(command);
    }


}
