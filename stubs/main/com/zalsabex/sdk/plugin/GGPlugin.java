// Stand-in for the game-platform SDK's plugin type (outside code no registry serves): one action
// run in GGPluginActivity, registered with GGPluginManager under its id.
package com.zalsabex.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

public abstract class GGPlugin {
    public abstract String getId();

    /** Runs the action inside the host activity. */
    protected abstract void execute(Activity host);

    /** True when the action is over and the host may finish. */
    protected boolean onActivityResult(Activity host, int requestCode, int resultCode, Intent data) {
        return true;
    }
}
