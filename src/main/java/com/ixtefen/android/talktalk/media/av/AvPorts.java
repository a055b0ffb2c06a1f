/*
 * Holds two fallback port numbers as constants. The class cannot be instantiated.
 */
package com.ixtefen.android.talktalk.media.av;

/**
 * Ports of the media servers, used when the channel's configuration names none.
 */
public final class AvPorts {
    public static final int DEFAULT_TCP_PORT = 9000;
    public static final int DEFAULT_VIDEO_PORT = 9001;

    private AvPorts() {
    }
}
