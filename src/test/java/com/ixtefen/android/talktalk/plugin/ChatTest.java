/*
 * Opens a PcLiveShowActivity_ through RoomHarness under the channel's text-control rules and sends
 * chat through the real UI. type() raises the keyboard by shrinking the display so the send button
 * appears. send() clicks and returns the snackbar refusal, or null when the line went out. Sent
 * text is read back from the DJ client's RecvPublicChat by parsing its MultiFormatChatList.
 * enterRoom must run first in each test, since it sets the rules and builds the activity that the
 * helpers use.
 */
package com.ixtefen.android.talktalk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.TextFormatter;
import com.ixtefen.android.talktalk.protocol.ChannelTextControlInfo;
import com.ixtefen.android.talktalk.protocol.MultiFormatChatList;
import com.ixtefen.android.talktalk.protocol.RecvPublicChat;
import com.ixtefen.host.StartHarness;
import com.squareup.wire.Wire;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

/** Chat in a room: typed text goes out through the watch service, masked, within the room's rules. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Single bits, combined with | as the last ChannelTextControlInfo argument.
     */
    private static final int FIRST_WAIT = 256, INTERVAL = 1, LENGTH = 128;

    private RoomHarness harness;
    private ActivityController<PcLiveShowActivity_> controller;
    private PcLiveShowActivity_ screen;

    @Before
    public void setUp() throws Exception {
        harness = RoomHarness.start();
        harness.bindableService();
    }

    @After
    public void tearDown() throws Exception {
        // Only enterRoom builds an activity.
        if (controller != null) {
            RoomHarness.close(controller);
        }
        harness.stop();
    }

    private void enterRoom(ChannelTextControlInfo rules) throws Exception {
        // Set before the activity is built, so the room is entered under these rules; null leaves
        // it with none.
        harness.hosts.channel.textControl = rules;
        controller = Robolectric.buildActivity(PcLiveShowActivity_.class,
                harness.pcShowIntent(PcLiveShowActivity_.class)).setup();
        screen = controller.get();
        // The helpers need the bound stream service with its media running.
        assertTrue(RoomHarness.await(() -> screen.streamBinder != null && screen.streamBinder.isMediaRunning()));
    }

    private String send(String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // an earlier snackbar leaves
        EditText input = type(text);
        screen.findViewById(R.id.ttSendButton).performClick();
        // Done when the field is enabled again and either cleared, because the line was sent, or a
        // snackbar has appeared, because it was refused.
        RoomHarness.await(() -> input.isEnabled() && (input.length() == 0 || StartHarness.snackbarText(screen) != null));
        return StartHarness.snackbarText(screen);
    }

    /**
     * Taps the field, which brings the keyboard up: it takes 300dp of the window's visible frame,
     * and the window lays out again. Types the text with the send button shown.
     */
    private EditText type(String text) {
        EditText input = screen.findViewById(R.id.ttMessageContent);
        assertTrue(input.isShown());
        input.performClick();
        input.requestFocus();
        View window = screen.getWindow().getDecorView();
        // The display is shortened by 300dp below the window's current height, which stands for
        // the keyboard taking that space.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(window.getHeight() - DisplayMetricsUtil.dpToPx(300));
        window.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        input.setText(text);
        // With text typed, the send button takes the place of the gift button.
        assertTrue(screen.findViewById(R.id.ttSendButton).isShown());
        assertFalse(screen.findViewById(R.id.ttGiftButton).isShown());
        return input;
    }

    private static String text(RecvPublicChat chat) throws Exception {
        // Reads the first chat item's content only.
        MultiFormatChatList items = new Wire().parseFrom(chat.Message.toByteArray(), MultiFormatChatList.class);
        return TextFormatter.decodeString(items.ChatItems.get(0).Content);
    }

    @Test
    public void aMessageGoesOutWithEachMaskedRunAsStarsAndComesBackInTheList() throws Exception {
        enterRoom(new ChannelTextControlInfo(0, 0, 0, 0));

        // Null means no refusal snackbar, so the line was sent.
        assertNull(send("you S.h.i.t, an ass in class"));

        // Each masked run, dotted or not, becomes exactly three stars, while a word that only
        // contains one, as class does, stays whole.
        assertEquals("you ***, an *** in class", text(harness.djClient.await(0x30, RecvPublicChat.class)));
        assertTrue(RoomHarness.await(() -> RoomHarness.findText(screen.getWindow().getDecorView(),
                "you ***, an *** in class", true) != null));
        // The field is cleared after a successful send.
        assertEquals(0, ((EditText) screen.findViewById(R.id.ttMessageContent)).length());
    }

    @Test
    public void theFirstMessageWaitsAfterJoining() throws Exception {
        // A 30-second first-message wait, switched on by FIRST_WAIT alone.
        enterRoom(new ChannelTextControlInfo(0, 0, 30, FIRST_WAIT));

        String refusal = send("hello");

        // 29 is accepted too, since the countdown may tick once before the refusal is formatted.
        assertTrue(refusal, screen.getString(R.string.tt_error_first_message, "30", "s").equals(refusal)
                || screen.getString(R.string.tt_error_first_message, "29", "s").equals(refusal));
    }

    @Test
    public void anEmptyLineIsNotSentAndTooLongAndTooSoonAreRefused() throws Exception {
        // Two rules at once: a minimum interval between messages and a length limit.
        enterRoom(new ChannelTextControlInfo(60, 40, 0, INTERVAL | LENGTH));

        // The empty line: nothing is sent and nothing is said.
        type("");
        // Clicked directly, not through send(), which would wait for a cleared field or a
        // snackbar.
        screen.findViewById(R.id.ttSendButton).performClick();
        RoomHarness.settle();
        assertNull(StartHarness.snackbarText(screen));
        // Eleven characters are refused and ten are accepted.
        assertEquals(screen.getString(R.string.tt_error_length_message), send("eleven char"));
        assertNull(send("ten chars!"));
        assertEquals("ten chars!", text(harness.djClient.await(0x30, RecvPublicChat.class)));
        String refusal = send("again");
        // Any count starting with 6, or 59, is accepted, since the countdown may tick between the
        // send and the refusal.
        assertTrue(refusal, refusal.startsWith("Please wait 6") || refusal.startsWith("Please wait 59"));
    }

    @Test
    public void withoutTheRoomsChatRulesNothingIsSent() throws Exception {
        enterRoom(null);

        EditText input = type("hello");
        screen.findViewById(R.id.ttSendButton).performClick();
        // A condition that never holds, so this waits out the harness's full timeout to give the
        // click time to act.
        RoomHarness.await(() -> false);

        assertEquals("hello", input.getText().toString());
        // No frame of type 16 reached the channel host within 500 ms.
        assertNull(harness.hosts.channel.awaitReceived(16, 500));
    }
}
