// Stand-in for the game-platform SDK's plugin manager (outside code no registry serves).
package com.zalsabex.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GGPluginManager {
    private static final GGPluginManager INSTANCE = new GGPluginManager();
    private final Map<String, GGPlugin> plugins = new ConcurrentHashMap<>();
    private volatile GGPlugin running;

    public static GGPluginManager getInstance() {
        return INSTANCE;
    }

    public void register(GGPlugin plugin) {
        plugins.put(plugin.getId(), plugin);
    }

    public GGPlugin getPlugin(String id) {
        return id == null ? null : plugins.get(id);
    }

    /** Runs the plugin in its host; with no plugin the host has nothing to do and finishes. */
    public void realExecute(GGPlugin plugin, Activity host) {
        running = plugin;
        if (plugin == null) {
            host.finish();
        } else {
            plugin.execute(host);
        }
    }

    /** Passes a result to the running plugin; true when it is done with it. */
    public boolean onActivityResult(Activity host, int requestCode, int resultCode, Intent data) {
        GGPlugin plugin = running;
        if (plugin == null || !plugin.onActivityResult(host, requestCode, resultCode, data)) {
            return false;
        }
        running = null;
        return true;
    }
}
