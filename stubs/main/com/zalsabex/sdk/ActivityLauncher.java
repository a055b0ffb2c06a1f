// Stand-in for the game-platform SDK's activity launcher (outside code no registry serves).
package com.zalsabex.sdk;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLauncher {
    void startActivityForResult(Intent intent, int requestCode);

    Activity getContext();
}
