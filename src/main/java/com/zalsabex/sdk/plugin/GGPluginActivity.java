/*
 * Runs a GGPlugin inside its own Activity: startWithPlugin launches it for a result with the
 * plugin id as an extra, onCreate looks the plugin up through GGPluginManager and runs it after a
 * short delay, and onActivityResult hands results back to the manager and finishes once the
 * manager reports them handled.
 */
package com.zalsabex.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GGPluginActivity extends Activity {

    private String mPluginId;

    public static void startWithPlugin(Activity context, String pluginId, int requestCode) {

        Intent intent = new Intent();
        intent.setClass(context, GGPluginActivity.class);
        intent.putExtra("plugin_id", pluginId);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mPluginId = getIntent().getStringExtra("plugin_id");
        GGPlugin plugin = GGPluginManager.getInstance().getPlugin(mPluginId);
        // The plugin is looked up before this check but only run on a fresh start, so a recreated
        // activity does not run it a second time.
        if (savedInstanceState != null) {
            return;
        }

        // realExecute runs on the main looper 140 ms later rather than inside onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                GGPluginManager.getInstance().realExecute(plugin, GGPluginActivity.this);
            }
        }, 140L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (GGPluginManager.getInstance().onActivityResult(this, requestCode, resultCode, data)) {
            finish();
        }
    }

}
