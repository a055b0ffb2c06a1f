/*
 * Checks the deep-link path end to end. RoomHarness.followLink turns the harness room's lobby
 * media info into an Intent, and the test checks that it targets PcShowActivity_ and carries the
 * DJ and the data host's channel port. The test then launches that Intent under Robolectric and
 * waits for the stream binder to report media running, for the channel to fill in the singer, and
 * for the follow button to appear. setUp makes the harness service bindable before any screen is
 * built.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixtefen.android.talktalk.ui.PcShowActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A link into a room (deep link, straight-to-room): its media info from the lobby opens the room, which shows its DJ. */
@RunWith(RobolectricTestRunner.class)
public class RoomLinkTest {

    private RoomHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = RoomHarness.start();
        harness.bindableService();
    }

    @After
    public void tearDown() throws Exception {
        harness.stop();
    }

    @Test
    public void theRoomsMediaInfoOpensItsScreenWhichJoins() throws Exception {
        Intent opened = RoomHarness.followLink(harness.room);
        assertEquals(PcShowActivity_.class.getName(), opened.getComponent().getClassName());
        // The -1 defaults make a missing extra fail the comparison instead of matching a real
        // value.
        assertEquals(RoomHarness.DJ, opened.getIntExtra("singerId", -1));
        assertEquals(harness.hosts.data.channelPort(), opened.getIntExtra("endPointPort", -1));

        ActivityController<PcShowActivity_> controller = Robolectric.buildActivity(PcShowActivity_.class, opened).setup();
        PcShowActivity_ screen = controller.get();
        assertTrue(RoomHarness.await(() -> screen.streamBinder != null && screen.streamBinder.isMediaRunning()));
        // The channel puts the live DJ on the mic and tells the viewer they don't follow the DJ yet.
        TextView singer = screen.findViewById(R.id.ttSingerName);
        assertTrue(RoomHarness.await(() -> "DJ Night".equals(singer.getText().toString())));
        assertTrue(RoomHarness.await(() -> screen.findViewById(R.id.ttFollowButton).isShown()));
        // The controller is closed here, before tearDown stops the harness, so the activity is
        // torn down while its hosts still run.
        RoomHarness.close(controller);
    }
}
