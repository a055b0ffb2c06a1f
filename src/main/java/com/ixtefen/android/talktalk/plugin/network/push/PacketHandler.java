package com.ixtefen.android.talktalk.plugin.network.push;

import com.b.a.a.buffer.c_2;
import com.d.a.a.e_2;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.BlacklistStore;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.storage.SessionStore;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;

import java.io.IOException;

abstract public class PacketHandler implements com.b.a.a.c.a_2, c_2 {

    /**
     * eventBusHelper instance
     */
    protected EventBusHelper eventDispatcher;

    /**
     * connection manager instance
     */
    protected ConnectionManager commandHub;

    protected SessionStore channelService;

    protected e_2 socketClient;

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

    @Override
    public void a(final byte[] buffer, final int size) {
        try {
            onPacket(buffer, size);
        } catch (IOException e) {
            com.c.a.a_2.a("io exception");
        }
    }

    @Override
    public void b(byte[] buffer, int length) {
        String content = new String(buffer);
        try {
            onMessage(content);
        } catch (Exception e) {
            com.c.a.a_2.a(e);
        }
    }

    public void onMessage(String content) {

    }

    public void publishEvent(String event) {
        ConnectionManager.getInstance().getRequestQueue().add(event);
    }

    @Override
    public int b() {
        return a();
    }

}
