/*
 * Base class for the push-channel command handlers. It adapts the ByteSink and ByteStream
 * callbacks to two overridable hooks: write() passes a binary packet to onPacket, and read()
 * decodes the buffer as a string and passes it to onMessage. Both hooks default to doing nothing.
 * The constructor caches the shared plugin services from PluginManager, so PluginManager must be
 * ready before any handler is created. size() and available() both return the handler's command
 * id.
 */
package com.ixtefen.android.talktalk.plugin.network.push;

import com.b.a.a.buffer.ByteSink;
import com.b.a.a.buffer.ByteStream;
import com.common.log.Logger;
import com.path.android.jobqueue.JobManager;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;

import java.io.IOException;

abstract public class PacketHandler implements ByteSink, ByteStream {

    /**
     * eventBusHelper instance
     */
    protected EventBusHelper eventDispatcher;

    /**
     * connection manager instance
     */
    protected ConnectionManager commandHub;

    /**
     * Holds whatever PluginManager.getBridge() returns; the field name does not describe the type.
     */
    protected SessionStore channelService;

    /**
     * Holds the JobManager from PluginManager.getAnalytics().
     */
    protected JobManager socketClient;

    /**
     * Holds the BlacklistStore from getUserCache(); subclasses use it for per-channel blacklist
     * checks.
     */
    protected BlacklistStore appSettings;

    public PacketHandler() {
        eventDispatcher = PluginManager.getInstance().getEventBus();
        commandHub = PluginManager.getInstance().getConnection();
        channelService = PluginManager.getInstance().getBridge();
        socketClient = PluginManager.getInstance().getAnalytics();
        appSettings = PluginManager.getInstance().getUserCache();
    }

    public void onPacket(byte[] data, int size) throws IOException {
    }

    /**
     * An IOException from a subclass's parse is logged only as a fixed message, so the packet is
     * dropped without its details.
     */
    @Override
    public void write(final byte[] buffer, final int size) {
        try {
            onPacket(buffer, size);
        } catch (IOException e) {
            Logger.error("io exception");
        }
    }

    @Override
    public void read(byte[] buffer, int length) {
        // Uses the platform default charset. Any exception thrown by onMessage is logged and
        // swallowed here.
        String content = new String(buffer);
        try {
            onMessage(content);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onMessage(String content) {

    }

    /**
     * Goes through ConnectionManager.getInstance() rather than the cached commandHub field, and
     * queues the string as is.
     */
    public void publishEvent(String event) {
        ConnectionManager.getInstance().getRequestQueue().add(event);
    }

    /**
     * The command id this handler takes; the queue keys handlers by it.
     */
    public abstract int getCommandId();

    /**
     * Both size() and available() return the command id, so the stream layer's view of a handler
     * is just its id.
     */
    @Override
    public int size() {
        return getCommandId();
    }

    @Override
    public int available() {
        return getCommandId();
    }

}
