// Stand-in for the game-platform SDK's constants (outside code no registry serves). The pay-server
// URLs hang off one base address that a test points at the loopback pay server with setPayServer.
package com.zalsabex.sdk;

public final class SDKConstants {
    public enum GGEnvironment { TEST, PRODUCTION }

    /** Package of the platform app that signs users in. */
    public static final String ZALSABEX_PACKAGE = "com.zalsabex.android";

    private static volatile String payServer = "https://pay.zalsabex.example";

    private SDKConstants() {
    }

    /** Test hook: the pay server's base URL, e.g. "http://127.0.0.1:" + port. */
    public static void setPayServer(String baseUrl) {
        payServer = baseUrl;
    }

    public static String getChannelsGetUrl() {
        return payServer + "/pay/channels";
    }

    public static String getInitGooglePayUrl() {
        return payServer + "/pay/google/init";
    }

    public static String getGoogleCommitPayUrl() {
        return payServer + "/pay/google/commit";
    }
}
