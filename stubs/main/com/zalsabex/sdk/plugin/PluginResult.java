// Stand-in for the game-platform SDK's plugin result (outside code no registry serves).
package com.zalsabex.sdk.plugin;

public class PluginResult {
    /** The plugin that answered. */
    public String source;
    /** 0 when the plugin's action went through. */
    public int status;

    public PluginResult(String source, int status) {
        this.source = source;
        this.status = status;
    }
}
