// Stand-in for the game-platform SDK's native constants (outside code no registry serves).
package com.zalsabex.sdk.ndk;

public final class GGPlatformConst {
    public static final int TOKEN_TYPE_AUTH = 1;

    private GGPlatformConst() {
    }
}
