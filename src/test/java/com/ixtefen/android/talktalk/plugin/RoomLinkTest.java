package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.FetchMediaInfoJob;
import com.ixtefen.android.talktalk.ui.PcShowActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        TalkTalkApplication.getComponent().eventBus().addJob(new FetchMediaInfoJob(harness.room, 0));

        Intent[] opened = new Intent[1];
        assertTrue(RoomHarness.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getIntExtra("channelId", -1) == harness.room) {
                opened[0] = next;
            }
            return opened[0] != null;
        }));
        assertEquals(PcShowActivity_.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(RoomHarness.DJ, opened[0].getIntExtra("singerId", -1));
        assertEquals(harness.hosts.data.channelPort(), opened[0].getIntExtra("endPointPort", -1));

        ActivityController<PcShowActivity_> controller = Robolectric.buildActivity(PcShowActivity_.class, opened[0]).setup();
        PcShowActivity_ screen = controller.get();
        assertTrue(RoomHarness.await(() -> screen.streamBinder != null && screen.streamBinder.isMediaRunning()));
        // The channel puts the live DJ on the mic and tells the viewer they don't follow the DJ yet.
        TextView singer = screen.findViewById(R.id.ttSingerName);
        assertTrue(RoomHarness.await(() -> "DJ Night".equals(singer.getText().toString())));
        assertTrue(RoomHarness.await(() -> screen.findViewById(R.id.ttFollowButton).isShown()));
        RoomHarness.close(controller);
    }
}
