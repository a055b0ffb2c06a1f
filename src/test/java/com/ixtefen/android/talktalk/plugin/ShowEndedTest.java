/*
 * Covers the end card two ways. The first test builds LiveShowEndActivity_ directly from name,
 * icon and avatar extras. The second shows the card inside TencentPlayerActivity_ after the DJ's
 * client sends a broadcast command. In both cases the card names the singer and its home button
 * finishes the activity. The second test starts its own harness and releases the controller and
 * harness in finally, so a failed assertion still frees them.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.android.talktalk.protocol.BroadcastRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A show that ended: its card shows the singer, and closing it leaves. */
@RunWith(RobolectricTestRunner.class)
public class ShowEndedTest {

    @Test
    public void theEndScreenShowsTheSingerAndCloses() {
        Intent ended = new Intent(RuntimeEnvironment.getApplication(), LiveShowEndActivity_.class)
                .putExtra("name", "DJ Night").putExtra("icon", "").putExtra("avatarUrl", "");
        LiveShowEndActivity_ screen = Robolectric.buildActivity(LiveShowEndActivity_.class, ended).setup().get();

        assertEquals("DJ Night", ((TextView) screen.findViewById(R.id.ttLiveName)).getText().toString());
        TextView home = screen.findViewById(R.id.ttHomeButton);
        assertTrue(home.isShown());
        assertEquals(screen.getString(R.string.tt_home), home.getText().toString());
        home.performClick();
        // performClick runs the click handler at once, so a finish() it calls is already visible
        // here.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDjsEndCommandTurnsAMobileShowIntoItsEndCard() throws Exception {
        RoomHarness harness = RoomHarness.start();
        harness.bindableService();
        ActivityController<TencentPlayerActivity_> controller = Robolectric.buildActivity(TencentPlayerActivity_.class,
                harness.mobileShowIntent("rtmp://127.0.0.1/live/night", true)).setup();
        try {
            TencentPlayerActivity_ screen = controller.get();
            // Waits until the pager adapter holds singer info, so the end command arrives after
            // the show is loaded and the card has a name to show.
            assertTrue(RoomHarness.await(() -> screen.pagerAdapter.getSingerInfo() != null));

            harness.djClient.send(4, new BroadcastRequest.Builder().Command(10001).build());

            assertTrue(RoomHarness.await(() -> screen.coverView.getVisibility() == View.VISIBLE));
            assertEquals("DJ Night", ((TextView) screen.coverView.findViewById(R.id.ttLiveName)).getText().toString());
            // The card covers the show while the pager is made INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, screen.pager.getVisibility());
            screen.coverView.findViewById(R.id.ttHomeButton).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            // The controller is closed before the harness stops, as in the other tests' teardown
            // order.
            RoomHarness.close(controller);
            harness.stop();
        }
    }
}
