/*
 * Drives a viewer's PC show screen against the local channel server and checks what the gift UI
 * sends and shows. Each test calls enterRoom first, which starts a RoomHarness, sets the channel's
 * flower values and opens the screen with the DJ on the mic. tearDown closes that screen before
 * stopping the hosts. Sends are seen as frames of type 193 that the channel server records. sent()
 * parses them as SendGift and then clears the list, so each call sees only later sends.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.ixtefen.android.talktalk.protocol.SendGift;
import com.ixtefen.android.talktalk.widget.GiftComboView;
import com.ixtefen.android.talktalk.widget.SuperGiftPopup;
import com.ixtefen.host.FrameServer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Gifts in the room itself: the clap combo, the free flowers and the banner the channel sends back. */
@RunWith(RobolectricTestRunner.class)
public class GiftRoomTest {

    private RoomHarness harness;
    private ActivityController<PcLiveShowActivity_> controller;
    private PcLiveShowActivity_ screen;

    /**
     * The two flower values are set on the channel before the screen opens, so the room is joined
     * with them. Tests that send no flowers pass null.
     */
    private void enterRoom(Integer flowersInSeconds, Integer flowersInterval) throws Exception {
        harness = RoomHarness.start();
        harness.hosts.channel.flowersInSeconds = flowersInSeconds;
        harness.hosts.channel.flowersInterval = flowersInterval;
        PluginManager.getInstance().getSettings().addDontAsk(RoomHarness.VIEWER);
        controller = harness.openPcShowWithDjOnMic(PcLiveShowActivity_.class);
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        RoomHarness.close(controller);
        harness.stop();
    }

    private void openPicker() {
        View gift = screen.findViewById(R.id.ttGiftButton);
        assertTrue(gift.isShown());
        gift.performClick();
    }

    /**
     * Counts every recorded frame of type 193 in the channel's received list, and stays 0 until
     * the screen's first send arrives.
     */
    private int sends() {
        int n = 0;
        for (FrameServer.Frame frame : harness.hosts.channel.received()) {
            n += frame.type == 193 ? 1 : 0;
        }
        return n;
    }

    /**
     * Waits until a send is recorded, takes it through awaitReceived and then empties the received
     * list. A second call in the same test therefore cannot return the same frame.
     */
    private SendGift sent() throws Exception {
        RoomHarness.await(() -> sends() > 0);
        FrameServer.Frame frame = harness.hosts.channel.awaitReceived(193, 0);
        harness.hosts.channel.clearReceived();
        return frame.as(SendGift.class);
    }

    @Test
    public void clapsBatchIntoOneComboSendAndTheRingResetsWhenIdle() throws Exception {
        enterRoom(null, null);
        View clap = screen.findViewById(R.id.ttGiftCombo);
        // The count-up's labels float up over the clap and go; each is noted as it comes.
        List<String> counted = new CopyOnWriteArrayList<>();
        // The label container is a private field of GiftComboView, read by reflection. The
        // listener records each label as it is added, even if it is removed again before the
        // assertions run.
        Field labels = GiftComboView.class.getDeclaredField("comboLayout");
        labels.setAccessible(true);
        ((ViewGroup) labels.get(clap)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                counted.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // Three clicks within the idle window below make one send rather than three: the test
        // expects Quantity 3 and ComboTimes 3 in a single SendGift.
        clap.performClick();
        clap.performClick();
        clap.performClick();
        // 600 ms of looper time lets the combo close and go out before sent() starts waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        SendGift combo = sent();
        assertEquals(Integer.valueOf(2), combo.NewGiftId);
        assertEquals(Integer.valueOf(3), combo.Quantity);
        assertEquals(Integer.valueOf(3), combo.ComboTimes);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ttComboProgress).getVisibility());
        // The channel's answer to the combo counts up over the clap: x1, x2, x3, 100 ms apart.
        assertTrue(RoomHarness.await(() -> !counted.isEmpty()));
        // Three labels 100 ms apart need about 200 ms after the first, so 250 ms covers x2 and x3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(List.of("x1", "x2", "x3"), counted);
        // Five idle seconds with no clap is enough for the ring to hide again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ttComboProgress).getVisibility());
    }

    @Test
    public void freeFlowersComeOnePerIntervalAndGoAsOneSend() throws Exception {
        // With 450 and an interval of 200 the test expects Quantity 2, so only whole intervals
        // count: 450 / 200 rounds down to 2.
        enterRoom(450, 200);

        openPicker();
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Flower") != null));
        ((View) RoomHarness.findTextInWindows("Flower").getParent()).performClick();
        // A condition that is already true makes await idle the main looper exactly once, which
        // lets the click's posted work run before Send is pressed.
        RoomHarness.await(() -> true);
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();

        SendGift flowers = sent();
        assertEquals(Integer.valueOf(2), flowers.Quantity);
        assertEquals(CurrencyType.CURRENCY_FLOWERS, flowers.Currency);
        assertEquals(Integer.valueOf(1), flowers.NewGiftId);
    }

    @Test
    public void atMostThreeFlowersWait() throws Exception {
        // 100000 with an interval of 200 would come to 500 flowers, but the test expects 3, the
        // most that can wait.
        enterRoom(100000, 200);

        openPicker();
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Flower") != null));
        ((View) RoomHarness.findTextInWindows("Flower").getParent()).performClick();
        RoomHarness.await(() -> true);
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();

        assertEquals(Integer.valueOf(3), sent().Quantity);
    }

    /** The gift art's CDN, which the test answers with a plain image. */
    private static final class GiftArt extends RequestHandler {
        @Override
        public boolean canHandleRequest(Request data) {
            // Only URIs on this host are claimed; any other image request goes on to Picasso's
            // other handlers.
            return "cdn.giftmedia.example".equals(data.uri.getHost());
        }

        @Override
        public Result load(Request request, int networkPolicy) {
            // An 8 by 8 bitmap is enough for the load to succeed; its pixels are never checked.
            return new Result(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
        }
    }

    /**
     * Picasso keeps its shared instance in the private static field singleton. Setting it by
     * reflection makes the screen's image loads use the given instance, and passing null clears it
     * again.
     */
    private static void useImageLoader(Picasso picasso) throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }

    @Test
    public void aBigGiftInTheRoomOpensTheSuperGiftPopup() throws Exception {
        enterRoom(null, null);
        // Built with the screen as context and given GiftArt before it is installed, so the
        // popup's art loads without a network.
        Picasso images = new Picasso.Builder(screen).addRequestHandler(new GiftArt()).build();
        useImageLoader(images);
        try {
            // The DJ's silver is raised before the DJ sends 8 of gift 29, paid in silver, to the
            // viewer.
            harness.hosts.data.account(RoomHarness.DJ).silver = 3000000;
            harness.djClient.send(193, new SendGift.Builder().ToUserId(RoomHarness.VIEWER).GiftId(GiftType.GIFT_DUMMY).NewGiftId(29)
                    .Quantity(8).Currency(CurrencyType.CURRENCY_SILVER).build());

            // Shown (Robolectric records a popup when it is shown); its animation then dismisses it.
            // Picasso hands its results over in batches 200 ms apart, so the clock runs meanwhile.
            assertTrue(RoomHarness.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shadowOf(screen.getApplication()).getLatestPopupWindow() instanceof SuperGiftPopup;
            }));
            // Read again outside the lambda; it is the SuperGiftPopup the wait just saw.
            PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
            assertEquals("X 8", ((TextView) popup.getContentView().findViewById(R.id.gift_num)).getText().toString());
            // A level-4 gift's sun background brings the star in as it grows.
            View star = popup.getContentView().findViewById(R.id.star_bg);
            assertTrue(RoomHarness.await(() -> star.getVisibility() == View.VISIBLE));
        } finally {
            // The finally block resets the shared instance to null and shuts this one down even
            // when an assertion fails, so later tests never get it.
            useImageLoader(null);
            images.shutdown();
        }
    }

    @Test
    public void theChannelsBannerForAGiftShowsWhoSentItToWhom() throws Exception {
        enterRoom(null, null);

        openPicker();
        assertTrue(RoomHarness.await(() -> RoomHarness.findTextInWindows("Smiley") != null));
        // settle waits for background tasks and the main queue around the pick. The picker then
        // has its gift list before the click, and the choice is applied before Send is pressed.
        RoomHarness.settle();
        ((View) RoomHarness.findTextInWindows("Smiley").getParent()).performClick();
        RoomHarness.settle();
        RoomHarness.findInWindows(R.id.ttSendGiftButton).performClick();

        // The recipient line is the app's own tt_to_user string formatted with the DJ's nickname,
        // so the check follows any change to that resource.
        String to = screen.getString(R.string.tt_to_user, "DJ Night");
        assertTrue(RoomHarness.await(() -> RoomHarness.showsText(screen.getWindow().getDecorView(), to)));
        assertTrue(RoomHarness.showsText(screen.getWindow().getDecorView(), "Stand-in"));
    }
}
