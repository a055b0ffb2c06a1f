/*
 * Opens a room with the DJ on the mic and works the follow controls against the host data's
 * follower list. The first test follows from the room button, waits for the button to go away,
 * opens the singer's profile card and unfollows from there. The second opens the online viewer
 * list and another viewer's card, which has no follow controls. Each test builds its own activity
 * in setUp, and tearDown closes it before stopping the harness.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/** Following the singer from the room, and the singer's profile card. */
@RunWith(RobolectricTestRunner.class)
public class FollowProfileTest {

    private RoomHarness harness;
    private ActivityController<PcLiveShowActivity_> controller;
    private PcLiveShowActivity_ screen;

    @Before
    public void setUp() throws Exception {
        harness = RoomHarness.start();
        controller = harness.openPcShowWithDjOnMic(PcLiveShowActivity_.class);
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        RoomHarness.close(controller);
        harness.stop();
    }

    @Test
    public void followingTheSingerThenUnfollowingFromTheProfileCard() throws Exception {
        View follow = screen.findViewById(R.id.ttFollowButton);
        assertTrue(RoomHarness.await(follow::isShown)); // the channel tells a viewer who doesn't follow
        Thread.sleep(1300); // clicks within 1.2 s of a follow result are ignored
        follow.performClick();

        // Exactly one follower, the viewer, so the click added no one else.
        assertTrue(RoomHarness.await(() -> harness.hosts.data.followers(RoomHarness.DJ)
                .equals(Collections.singletonList(RoomHarness.VIEWER))));
        assertTrue(RoomHarness.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the button fades out
            // GONE, not just INVISIBLE, once the fade has run.
            return follow.getVisibility() == View.GONE;
        }));
        Thread.sleep(1300); // clicks within 1.2 s of a follow result are ignored

        screen.findViewById(R.id.ttSingerAvatar).performClick();
        // The card may open in a window of its own, so every window is searched.
        assertTrue(RoomHarness.await(() -> RoomHarness.findInWindows(R.id.ttProfileName) != null
                && "DJ Night".equals(((TextView) RoomHarness.findInWindows(R.id.ttProfileName)).getText().toString())));
        assertTrue(RoomHarness.await(() -> RoomHarness.findInWindows(R.id.ttFollowingLayout) != null));
        // The card shows the DJ's id, built from the harness's room.
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("DJ ID:" + harness.room) != null));
        // Clicking the following layout on the card unfollows.
        RoomHarness.findInWindows(R.id.ttFollowingLayout).performClick();

        assertTrue(RoomHarness.await(() -> harness.hosts.data.followers(RoomHarness.DJ).isEmpty()));
    }

    @Test
    public void aViewersCardHasNoFollowControls() throws Exception {
        // The mask opens the list of viewers online in the room.
        screen.findViewById(R.id.tt_online_bar_mask).performClick();
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Stand-in") != null));
        ((View) RoomHarness.findTextInWindows("Stand-in").getParent()).performClick();

        assertTrue(RoomHarness.await(() -> RoomHarness.findInWindows(R.id.ttProfileName) != null
                && "Stand-in".equals(((TextView) RoomHarness.findInWindows(R.id.ttProfileName)).getText().toString())));
        // Neither the follow nor the following layout exists on a viewer's card.
        assertEquals(null, RoomHarness.findInWindows(R.id.ttFollowLayout));
        assertEquals(null, RoomHarness.findInWindows(R.id.ttFollowingLayout));
    }
}
