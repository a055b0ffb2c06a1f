/*
 * Opens TencentPlayerActivity_ straight from a mobile show intent and checks the player view, the
 * chat pager and what a message from the DJ's client does to the screen. setUp starts the harness
 * and makes the watch service bindable before any screen is built. watch then waits until the
 * video view is visible before handing the screen to the test.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.android.talktalk.protocol.BroadcastRequest;
import com.ixtefen.android.talktalk.widget.MobileStreamLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A viewer watches a mobile show: the player plays the stream URL and the chat pager joins the room. */
@RunWith(RobolectricTestRunner.class)
public class MobileShowTest {

    private RoomHarness harness;
    private ActivityController<TencentPlayerActivity_> controller;

    @Before
    public void setUp() throws Exception {
        harness = RoomHarness.start();
        harness.bindableService();
    }

    @After
    public void tearDown() throws Exception {
        // watch assigns controller only after setup returns, so a test that fails earlier leaves
        // it null.
        if (controller != null) {
            RoomHarness.close(controller);
        }
        harness.stop();
    }

    private TencentPlayerActivity_ watch(String url, boolean rtmp) throws Exception {
        controller = Robolectric.buildActivity(TencentPlayerActivity_.class, harness.mobileShowIntent(url, rtmp)).setup();
        final TencentPlayerActivity_ screen = controller.get();
        assertTrue(RoomHarness.await(() -> screen.findViewById(R.id.av_video_glview).getVisibility() == View.VISIBLE));
        return screen;
    }

    @Test
    public void theStreamPlaysAndTheChatPagerJoinsTheRoom() throws Exception {
        TencentPlayerActivity_ screen = watch("rtmp://127.0.0.1/live/night", true);

        // The pager opens on page 1. Which of the first two children holds the MobileStreamLayout
        // is not fixed, so both are checked.
        assertEquals(1, screen.pager.getCurrentItem());
        assertTrue(screen.pager.getChildAt(1) instanceof MobileStreamLayout || screen.pager.getChildAt(0) instanceof MobileStreamLayout);
        final TextView singer = screen.findViewById(R.id.ttSingerName);
        assertTrue(RoomHarness.await(() -> "DJ Night".equals(singer.getText().toString())));
    }

    @Test
    public void aPauseShowsItsTipAndAfterTwoMinutesTheEndCard() throws Exception {
        TencentPlayerActivity_ screen = watch("http://127.0.0.1/live/night.flv", false);
        // Two seconds of looper time let the player settle before the DJ's client sends command
        // 10002 as a type 4 message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        harness.djClient.send(4, new BroadcastRequest.Builder().Command(10002).build());

        String tip = screen.getString(R.string.tt_live_show_pause_tip);
        assertTrue(RoomHarness.await(() -> RoomHarness.showsText(screen.loadingView, tip)));
        // Two minutes of looper time with no resume make the cover show and the pager hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(View.VISIBLE, screen.coverView.getVisibility());
        assertEquals(View.INVISIBLE, screen.pager.getVisibility());
    }
}
