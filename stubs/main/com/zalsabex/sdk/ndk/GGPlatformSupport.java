// Stand-in for the game-platform SDK's native sink (outside code no registry serves): where a game
// engine would get the results, it records them, in order, for whoever reads them.
package com.zalsabex.sdk.ndk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GGPlatformSupport {
    public static final List<LoginRet> logins = new CopyOnWriteArrayList<>();
    public static final List<ShareRet> shares = new CopyOnWriteArrayList<>();
    public static final List<WakeupRet> wakeups = new CopyOnWriteArrayList<>();

    private GGPlatformSupport() {
    }

    public static void OnLoginNotify(LoginRet ret) {
        logins.add(ret);
    }

    public static void OnShareNotify(ShareRet ret) {
        shares.add(ret);
    }

    public static void OnWakeupNotify(WakeupRet ret) {
        wakeups.add(ret);
    }
}
