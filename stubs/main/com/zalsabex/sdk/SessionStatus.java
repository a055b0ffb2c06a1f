// Stand-in for the game-platform SDK's session states (outside code no registry serves).
package com.zalsabex.sdk;

public enum SessionStatus {
    OPENING, TOKEN_AVAILABLE, CLOSED, CLOSED_WITH_ERROR
}
