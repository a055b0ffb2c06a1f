/*
 * Runs the broadcast screen end to end against the host servers, with the DJ already owning a room
 * whose id is read in setUp. The tests cover the stage link and going live with an RTMP URL and
 * permission request. They also cover the tips for a missing cover or title, viewers' chat and
 * gifts, the bit-rate indicator, and ending the show with its backup notice and end card. Further
 * tests follow room links during and after the show, and mix sound effects, MediaStore songs and
 * the camera filter into what ShadowPublisherNative records. MediaStoreAudio serves a one-song
 * audio table for the music test.
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.plugin.LiveShowEndActivity_;
import com.ixtefen.android.talktalk.plugin.Peer;
import com.ixtefen.android.talktalk.plugin.RoomHarness;
import com.ixtefen.android.talktalk.plugin.TencentPlayerActivity_;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.protocol.BroadcastRequest;
import com.ixtefen.android.talktalk.protocol.CurrencyType;
import com.ixtefen.android.talktalk.protocol.GiftType;
import com.ixtefen.android.talktalk.protocol.MultiFormatChatItem;
import com.ixtefen.android.talktalk.protocol.MultiFormatChatList;
import com.ixtefen.android.talktalk.protocol.PublicChat;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermission;
import com.ixtefen.android.talktalk.protocol.SendGift;
import com.ixtefen.android.talktalk.media.av.packet.ShadowPcmAudioTrack;
import com.ixtefen.host.FrameServer;
import com.ixtefen.rtmp_client.PublishTest;
import com.ixtefen.rtmp_client.ShadowPublisherNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okio.ByteString;

/**
 * Going live from the broadcast screen, what the broadcaster sees and mixes in while live, ending
 * the show, and a link to the room while live and after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LiveShowTest {

    private LiveHarness live;
    /**
     * Channel id of the DJ's only room, read after start and before sign-in.
     */
    private int room;

    @Before
    public void setUp() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        live = LiveHarness.start(true);
        room = live.hosts.data.roomsOf(LiveHarness.DJ).get(0).channelId;
        live.signIn();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("robolectric.bindRealServices");
        // live is null when a test has already stopped the harness itself.
        if (live != null) {
            live.stop();
        }
    }

    private List<FrameServer.Frame> channelFrames(int type) {
        return live.hosts.channel.received().stream().filter(f -> f.type == type).collect(Collectors.toList());
    }

    /**
     * Text of the latest popup while it is showing, else "". Tips on the broadcast screen appear
     * as popups.
     */
    private static String popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StringBuilder text = new StringBuilder();
        if (popup != null && popup.isShowing()) {
            LiveHarness.collect(popup.getContentView(), text);
        }
        return text.toString();
    }

    @Test
    public void theStageGoLiveLinkOpensTheBroadcastScreen() {
        StageActivity_ stage = live.open(StageActivity_.class, new android.content.Intent(RuntimeEnvironment.getApplication(), StageActivity_.class));
        stage.findViewById(R.id.tt_btn_streaming).performClick();
        // Only the started intent is checked here; the broadcast screen itself is not opened.
        assertEquals(RTMPBroadCastActivity_.class.getName(),
                shadowOf(stage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startGoesLiveOnTheRoomWithTheRtmpUrl() throws Exception {
        live.goLive();

        String published = ShadowPublisherNative.getPublishUrl();
        // With an existing room, the publish path starts with the room's channel id.
        assertTrue(published.startsWith("rtmp://127.0.0.1/live/" + room));
        List<FrameServer.Frame> permissions = channelFrames(160);
        // Going live sends exactly one permission request.
        assertEquals(1, permissions.size());
        RequestVideoBroadcastPermission asked = permissions.get(0).as(RequestVideoBroadcastPermission.class);
        assertTrue(asked.BroadcastInfo.TencentData.contains("\"tencent_channel_id\":" + room));
        assertTrue(asked.BroadcastInfo.TencentData.replace("\\/", "/").contains(published));
        assertEquals("Night show", asked.MobileInfo.Title);
        // The cover given to openBroadcast goes unchanged into MobileInfo.IconUrl.
        assertEquals("http://127.0.0.1/cover.jpg", asked.MobileInfo.IconUrl);
        assertEquals(List.of(LiveHarness.DJ), live.hosts.channel.memberIds(room));
    }

    @Test
    public void noCoverOrNoTitleGivesItsTipAndNothingStarts() {
        // With a null cover the intent gets no icon, so start must stop at the no-cover tip.
        RTMPBroadCastActivity_ bare = live.openBroadcast(null);
        bare.inputField.setText("Night show");
        bare.keyboardAnchor.performClick();
        // The tip is read right after the click, so it is shown synchronously during the tap.
        assertTrue(popupText().contains(bare.getString(R.string.tt_start_broadcast_no_cover_tip)));

        RTMPBroadCastActivity_ untitled = live.openBroadcast("http://127.0.0.1/cover.jpg");
        untitled.inputField.setText("");
        untitled.keyboardAnchor.performClick();
        assertTrue(popupText().contains(untitled.getString(R.string.tt_start_broadcast_no_title_tip)));
        // Twenty idle rounds give any start work time to reach the server before the test checks
        // that no type-160 frame was sent.
        for (int i = 0; i < 20; i++) {
            LiveHarness.idle();
        }
        assertTrue(channelFrames(160).isEmpty());
    }

    @Test
    public void viewersChatAndGiftsShowWhileLive() throws Exception {
        RTMPBroadCastActivity_ activity = live.goLive();
        live.hosts.data.addAccount("sign-in-fan", 2002, "fan", 100000).nickName = "Fan Mia";
        try (Peer fan = Peer.signIn(live.hosts, "sign-in-fan")) {
            fan.join(live.hosts, room);
            // The text travels as a MultiFormatChatItem of kind "text" inside an encoded
            // MultiFormatChatList, wrapped in a PublicChat and sent as frame type 16.
            MultiFormatChatList text = new MultiFormatChatList(List.of(new MultiFormatChatItem("text", ByteString.encodeUtf8("hello DJ"))));
            fan.send(16, new PublicChat(ByteString.of(text.toByteArray()), null, 8));
            // Gifts are frame type 193, addressed to the DJ's id.
            fan.send(193, new SendGift.Builder().ToUserId(LiveHarness.DJ).GiftId(GiftType.GIFT_DUMMY).NewGiftId(6)
                    .Quantity(2).Currency(CurrencyType.CURRENCY_SILVER).build());
            LiveHarness.await("the chat line", () -> LiveHarness.screenText(activity).contains("hello DJ"));
            LiveHarness.await("the gift line", () -> LiveHarness.screenText(activity).contains(
                    activity.getString(R.string.tt_chat_gift_sent)));
        }
    }

    @Test
    public void theNetworkIndicatorFollowsTheBitRate() throws Exception {
        // The screen is only opened, not taken live; the indicator shows from the encoder's
        // option.
        RTMPBroadCastActivity_ activity = live.openBroadcast("http://127.0.0.1/cover.jpg");
        // The default option encodes at 600 kbps: the laggy band.
        LiveHarness.await("the indicator", () -> LiveHarness.screenText(activity).contains("600 kbps"));
        TextView status = activity.findViewById(R.id.tt_network_status_msg);
        assertEquals("600 kbps", status.getText().toString());

        // The harness is stopped here and live set to null, so tearDown skips it.
        live.stop();
        live = null;
    }

    @Test
    public void endingTheShowShowsTheEndCardWithItsViewersAndGoldAndLeavingSendsTheBackup() throws Exception {
        RTMPBroadCastActivity_ activity = live.goLive();
        live.hosts.data.addAccount("sign-in-fan", 2002, "fan", 100000).nickName = "Fan Mia";
        live.hosts.data.addAccount("sign-in-fan-2", 2003, "fan 2", 100000).nickName = "Fan Leo";
        // Both peers close when the try block ends, before the show ends. The end card then still
        // reports 2 viewers.
        try (Peer fan = Peer.signIn(live.hosts, "sign-in-fan"); Peer other = Peer.signIn(live.hosts, "sign-in-fan-2")) {
            fan.join(live.hosts, room);
            other.join(live.hosts, room);
            fan.send(193, new SendGift.Builder().ToUserId(LiveHarness.DJ).GiftId(GiftType.GIFT_DUMMY).NewGiftId(3)
                    .Quantity(2).Currency(CurrencyType.CURRENCY_SILVER).build());
            other.send(193, new SendGift.Builder().ToUserId(LiveHarness.DJ).GiftId(GiftType.GIFT_DUMMY).NewGiftId(2)
                    .Quantity(1).Currency(CurrencyType.CURRENCY_SILVER).build());
            // A gift line reads as the sender's nickname, a colon, and tt_chat_gift_sent.
            String sent = ": " + activity.getString(R.string.tt_chat_gift_sent);
            LiveHarness.await("both gift lines", () -> LiveHarness.screenText(activity).contains("Fan Mia" + sent)
                    && LiveHarness.screenText(activity).contains("Fan Leo" + sent));
        }
        // On onUserLeaveHint exactly one type-4 BroadcastRequest goes out, with Command 10002, and
        // the show stays up.
        activity.onUserLeaveHint();
        LiveHarness.await("the backup end notice", () -> channelFrames(4).size() == 1);
        assertEquals(10002, (int) channelFrames(4).get(0).as(BroadcastRequest.class).Command);

        LiveHarness.endShow(activity);
        String card = LiveHarness.screenText(activity);
        assertTrue(card.contains("DJ Nova"));
        // "2\n" relies on screenText's one line per TextView: the count's TextView comes right
        // before the tt_viewers label in tree order.
        assertTrue(card.contains("2\n" + activity.getString(R.string.tt_viewers)));
        long gold = live.hosts.data.account(LiveHarness.DJ).gold;
        // The gold on the card must match the DJ's gold in the host data after both gifts.
        assertTrue(card.contains(gold + "\n" + activity.getString(R.string.tt_new_gold)));
        // Ending the show sends a second type-4 frame, this one with Command 10001.
        assertEquals(10001, (int) channelFrames(4).get(1).as(BroadcastRequest.class).Command);
        assertFalse(activity.viewPager.isShown());
        assertTrue(ShadowPublisherNative.isReleased());
    }

    @Test
    public void aLinkToTheLiveRoomPlaysTheDjsStream() throws Exception {
        live.goLive();
        // While the show is live the link resolves to the player screen, with the publish URL as
        // the rtmpUrl extra.
        Intent show = RoomHarness.followLink(room);
        assertEquals(TencentPlayerActivity_.class.getName(), show.getComponent().getClassName());
        assertEquals(ShadowPublisherNative.getPublishUrl(), show.getStringExtra("rtmpUrl"));

        TencentPlayerActivity_ screen = live.open(TencentPlayerActivity_.class, show);
        // The player stand-in plays only a URL that fits the play type the screen chose.
        LiveHarness.await("the show playing", () -> screen.findViewById(R.id.av_video_glview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLinkToTheRoomAfterTheShowShowsItsEndCard() throws Exception {
        // The show is taken live and ended before the link is followed.
        LiveHarness.endShow(live.goLive());
        // The show's end closed the app's links; back on the stage, the app reconnects the lobby.
        live.open(StageActivity_.class, new Intent(RuntimeEnvironment.getApplication(), StageActivity_.class));
        // The link is followed only after the lobby connection is back.
        LiveHarness.await("the lobby", () -> ConnectionManager.getInstance().isConnected());
        Intent card = RoomHarness.followLink(room);
        assertEquals(LiveShowEndActivity_.class.getName(), card.getComponent().getClassName());

        LiveShowEndActivity_ screen = live.open(LiveShowEndActivity_.class, card);
        assertEquals("DJ Nova", ((TextView) screen.findViewById(R.id.ttLiveName)).getText().toString());
    }

    /** LiveHarness's microphone is silent: a published sample that is not zero comes from the mix. */
    private static boolean mixedAudioPublished() {
        return ShadowPublisherNative.getSent().stream().anyMatch(
                p -> !p.video && IntStream.range(0, p.samples.length).anyMatch(i -> p.samples[i] != 0));
    }

    /**
     * Live on the low streaming option (its soft renderer starts the camera and microphone, which
     * the default GL renderer cannot without a GL surface here), past the countdown, whose end
     * closes the DJ's panels.
     */
    private RTMPBroadCastActivity_ goLiveWithSound() {
        // The option must be set before goLive opens the screen, which reads it.
        TalkTalkApplication.getComponent().settingsManager().setStreamingOption(2);
        RTMPBroadCastActivity_ activity = live.goLive();
        // Moves the main looper's clock 5 s forward, past the countdown, without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        LiveHarness.await("the microphone", () -> ShadowPublisherNative.getSent().stream().anyMatch(p -> !p.video));
        // No mix has been published yet, so a nonzero sample later can only come from what the
        // test starts.
        assertFalse(mixedAudioPublished());
        return activity;
    }

    /** Taps the DJ's option button, then a row of its menu; returns the popup that the row opens. */
    private static View optionRow(RTMPBroadCastActivity_ activity, int row) {
        activity.findViewById(R.id.ttOptionButton).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        // One idle lets the row's popup show before it is taken as the latest popup.
        LiveHarness.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    @Config(shadows = ShadowPcmAudioTrack.class)
    public void aSoundEffectTappedWhileLiveIsMixedIntoTheStream() {
        RTMPBroadCastActivity_ activity = goLiveWithSound();
        // The app switches the effects input off once the player has decoded the last frame, chunks
        // still queued; the 0.29 s effect fits the track's buffer, so nothing holds the player
        // meanwhile. From its first whole chunk on, the test's speaker holds it until the mix is out.
        AtomicInteger frames = new AtomicInteger();
        AtomicInteger rate = new AtomicInteger();
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
            rate.set(format.getSampleRate());
            // Frames are counted as bytes / 2 / channels for 16-bit samples, so a 4096-byte stereo
            // write adds 1024 frames. From 1024 frames on, each write blocks for up to 15 s until
            // the mix has been published.
            if (frames.addAndGet(data.length / 2 / format.getChannelCount()) >= 1024) {
                long end = System.currentTimeMillis() + 15000;
                while (!mixedAudioPublished() && System.currentTimeMillis() < end) {
                    LiveHarness.sleep(5);
                }
            }
        };
        // The listener is removed in finally so a blocking speaker never outlives this test.
        ShadowAudioTrack.addAudioDataListener(speaker);
        try {
            RecyclerView effects = optionRow(activity, R.id.ttSoundLayout).findViewById(R.id.tt_effect_list);
            // The first effect in the list is the one tapped.
            effects.getChildAt(0).findViewById(R.id.tt_effect_name).performClick();
            LiveHarness.await("the effect in the published audio", LiveShowTest::mixedAudioPublished);
            // The mixer takes the effect's chunks 1:1 at the stream's rate.
            assertEquals(44100, rate.get());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(speaker);
        }
    }

    @Test
    public void aSongThatMediaStoreListsPlaysIntoTheStreamAndItsBarSeeks() {
        // The provider is registered under MediaStore.AUTHORITY before the screen opens, so the
        // song list's query reaches it.
        Robolectric.setupContentProvider(MediaStoreAudio.class, MediaStore.AUTHORITY);
        RTMPBroadCastActivity_ activity = goLiveWithSound();
        View player = optionRow(activity, R.id.ttMusicLayout);
        RecyclerView songs = player.findViewById(R.id.tt_song_list);
        LiveHarness.await("the song list", () -> songs.getChildCount() == 1);
        // The player's controls stay hidden until a song is playing.
        assertFalse(player.findViewById(R.id.tt_song_control).isShown());
        assertEquals("Left tone", ((TextView) songs.getChildAt(0).findViewById(R.id.tt_title)).getText().toString());
        songs.getChildAt(0).findViewById(R.id.tt_song_layout).performClick();
        LiveHarness.await("the song in the published audio", LiveShowTest::mixedAudioPublished);
        LiveHarness.await("the player's controls", () -> player.findViewById(R.id.tt_song_control).isShown());

        // A drag along the bar to its middle: half of the song's 4 minutes.
        SeekBar bar = player.findViewById(R.id.tt_control_seek_bar);
        // Touch positions depend on the bar's width, which is zero until layout.
        LiveHarness.await("the bar laid out", () -> bar.getWidth() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // All three events share the down time. The press starts at the left padding and moves to
        // half the width, where the 240000 ms song is at 120 s, shown as 2:0x.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // Only the "2:0" prefix is checked, which allows a few seconds of slack. Padding makes
        // half the view width fall slightly off the middle of the track.
        assertTrue(((TextView) player.findViewById(R.id.tt_control_duration)).getText().toString().startsWith("2:0"));
    }

    /** The frame the camera gives (all 90), once published: its last byte, a chroma sample. */
    private static int publishedChroma(RTMPBroadCastActivity_ activity) throws Exception {
        // Follows the private fields streamer, then cameraCapture, then camera, to reach the
        // Camera the screen opened.
        Camera camera = PublishTest.field(PublishTest.field(PublishTest.field(activity, "streamer"), "cameraCapture"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 frame takes width * height * 3 / 2 bytes, so a 640x480 preview would take
        // 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 90);
        // Packets already published are skipped, so only the packet made from this frame is read.
        int before = ShadowPublisherNative.getSent().size();
        shadowOf(camera).invokePreviewCallback(frame);
        LiveHarness.await("the frame published", () -> ShadowPublisherNative.getSent().stream().skip(before).anyMatch(p -> p.video));
        byte[] data = ShadowPublisherNative.getSent().stream().skip(before).filter(p -> p.video).findFirst().get().data;
        // Masked to read the byte as unsigned, 0 to 255.
        return data[data.length - 1] & 0xff;
    }

    @Test
    public void theEffectsTickAndTheFilterStartOnAndEachTapTurnsBothOver() throws Exception {
        RTMPBroadCastActivity_ activity = goLiveWithSound();
        activity.findViewById(R.id.ttOptionButton).performClick();
        View options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(options.findViewById(R.id.ttEffectsSelected).isShown());
        // The effects start ticked and the filter on, so the 90 fed in comes out as 114.
        assertEquals(114, publishedChroma(activity));

        // One tap turns the filter off, so 90 comes out unchanged. The menu view is reused and
        // opened again to read its tick.
        options.findViewById(R.id.ttEffectsLayout).performClick();
        assertEquals(90, publishedChroma(activity));
        activity.findViewById(R.id.ttOptionButton).performClick();
        assertFalse(options.findViewById(R.id.ttEffectsSelected).isShown());

        options.findViewById(R.id.ttEffectsLayout).performClick();
        // A second tap turns the filter back on, and the value goes back to 114.
        assertEquals(114, publishedChroma(activity));
        activity.findViewById(R.id.ttOptionButton).performClick();
        assertTrue(options.findViewById(R.id.ttEffectsSelected).isShown());
    }

    /** MediaStore's audio table as a device with one MP3 on it answers: the media tests' stereo tone. */
    public static class MediaStoreAudio extends ContentProvider {
        /**
         * One song of 240000 ms, which is 4 minutes. Its file path is resolved against the basedir
         * system property, or the current dir when that is unset.
         */
        private static final Map<String, Object> SONG = Map.of(
                MediaStore.Audio.Media.TITLE, "Left tone",
                MediaStore.Audio.Media.DATA, new File(System.getProperty("basedir", "."), "src/test/data/left_tone_stereo.mp3").getPath(),
                MediaStore.Audio.Media.DURATION, 240000L,
                MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg",
                MediaStore.Audio.Media.IS_MUSIC, 1);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, args and order are ignored, so every query returns the same one row. Each
            // column in the projection is looked up in SONG, and a column SONG lacks gets null.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(Arrays.stream(projection).map(SONG::get).toArray());
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The write methods change nothing, since the table is read-only for these tests.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
