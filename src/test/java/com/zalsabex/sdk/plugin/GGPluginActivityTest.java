/*
 * Follows a plugin run: startWithPlugin asks the caller to start GGPluginActivity for a result,
 * the test builds that activity from the recorded intent, the host runs the registered plugin
 * whose id the intent names, and the host finishes once the plugin's own request returns.
 */
package com.zalsabex.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GGPluginActivityTest {

    /**
     * One Intent instance, so the result delivered below matches the request the plugin made.
     */
    private static final Intent SHARE = new Intent("com.example.action.SHARE");

    private static class RecordingPlugin extends GGPlugin {
        Activity host;

        @Override
        public String getId() {
            return "share.photo";
        }

        @Override
        protected void execute(Activity host) {
            this.host = host;
            host.startActivityForResult(SHARE, 5);
        }
    }

    @Test
    public void thePluginNamedInTheIntentRunsInItsHostUntilItsResultComes() {
        RecordingPlugin plugin = new RecordingPlugin();
        GGPluginManager.getInstance().register(plugin);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        GGPluginActivity.startWithPlugin(caller, "share.photo", 77);
        // Robolectric does not launch the activity but records the intent, which is then built
        // into the host by hand.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<GGPluginActivity> host = Robolectric.buildActivity(GGPluginActivity.class, started).setup();

        // Not run after 100 ms but run by 140 ms: the plugin's execute is posted with a delay
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(null, plugin.host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertSame(host.get(), plugin.host);
        assertFalse(host.get().isFinishing());

        shadowOf(host.get()).receiveResult(SHARE, Activity.RESULT_OK, new Intent());
        assertTrue(host.get().isFinishing());
    }
}
