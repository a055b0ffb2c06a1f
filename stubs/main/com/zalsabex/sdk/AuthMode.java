// Stand-in for the game-platform SDK's sign-in modes (outside code no registry serves).
package com.zalsabex.sdk;

public enum AuthMode {
    LEGACY_ENABLED
}
