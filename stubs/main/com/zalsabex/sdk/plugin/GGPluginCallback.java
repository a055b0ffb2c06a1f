// Stand-in for the game-platform SDK's plugin callback (outside code no registry serves).
package com.zalsabex.sdk.plugin;

public interface GGPluginCallback<T> {
    void onPluginResult(T result);
}
