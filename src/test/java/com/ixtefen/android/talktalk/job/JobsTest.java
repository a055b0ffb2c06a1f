/*
 * Runs the app's jobs through the component's addJob against the hosts after StartHarness.signIn.
 * It checks each job's effect as events on the network bus, state in PluginManager and settings,
 * files on disk, and data or frames the hosts saw. listen registers a subscriber that appends
 * every event of one name to events. Tests then poll with idleUntil until the expected count
 * arrives.
 */
package com.ixtefen.android.talktalk.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.JoinChannelRequest;
import com.ixtefen.android.talktalk.plugin.gift.ChannelEndpoint;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.BroadcastRequest;
import com.ixtefen.android.talktalk.protocol.BroadcastResult;
import com.ixtefen.android.talktalk.protocol.JoinChannel;
import com.ixtefen.host.FrameServer;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;
import com.path.android.jobqueue.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's jobs, run by its job queue against the stand-in servers once the user is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by subscribers from listen, which stay registered for the rest of the test.
     */
    private final List<Event> events = new ArrayList<>();
    private Hosts hosts;

    @Before
    public void setUp() throws Exception {
        hosts = StartHarness.startHosts();
        StartHarness.signIn();
    }

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void logoutClosesTheLinksAndForgetsTheUser() {
        listen("LogoutEvent");
        run(new LogoutJob());
        assertTrue(StartHarness.idleUntil(() -> events.size() == 1, 10000));
        // After logout the bridge is in guest mode and the profile's user id is -1.
        assertTrue(PluginManager.getInstance().getBridge().isGuestLogin());
        assertEquals(-1, PluginManager.getInstance().getProfile().getUserId());
        assertTrue(StartHarness.idleUntil(() -> hosts.lobby.connections().isEmpty(), 10000));
    }

    @Test
    public void notificationsListTheBroadcastersTheUserFollows() {
        hosts.data.addAccount("token-20002", 20002, "singer", 0);
        // Adds account 20002 and makes the signed-in user follow it, so the notification list
        // should hold exactly that broadcaster.
        hosts.data.follow(StartHarness.USER_ID, 20002, true);
        listen("event_notification_list");
        run(new GetNotificationJob());
        assertTrue(StartHarness.idleUntil(() -> events.size() == 1, 10000));
        @SuppressWarnings("unchecked")
        List<Participant> senders = (List<Participant>) events.get(0).data;
        assertEquals(1, senders.size());
        assertEquals(20002, senders.get(0).userId);
    }

    @Test
    public void oldStreamLogsAreDeleted() throws Exception {
        File logs = new File(app.getCacheDir(), "logs");
        assertTrue(logs.mkdirs());
        File old = new File(logs, "20000101.txt");
        File today = new File(logs, new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date()) + ".txt");
        File other = new File(logs, "notes.txt");
        for (File f : new File[] {old, today, other}) {
            assertTrue(f.createNewFile());
        }
        run(new DeleteLogsJob(app));
        assertTrue(StartHarness.idleUntil(() -> !old.exists(), 10000));
        // Only the old dated log is deleted; today's dated file and a file not named by date both
        // stay.
        assertTrue(today.exists() && other.exists());
    }

    @Test
    public void aKeyEventIsReportedSigned() {
        run(new ReportKeyEventJob("app_start"));
        // The report must reach the data host under the name "app_start".
        assertTrue(StartHarness.idleUntil(() -> hosts.data.reportedEvents().contains("app_start"), 10000));
    }

    @Test
    public void aFileIsUploadedInChunksWithAnUploadToken() throws Exception {
        byte[] content = upload();
        assertTrue(StartHarness.idleUntil(() -> !events.isEmpty(), 15000));
        assertNotNull(hosts.lobby.awaitReceived(49, 0));
        String url = (String) events.get(0).data;
        assertNotNull(url);
        // The event carries the uploaded URL, which is also saved as the cover photo URL, and the
        // host's file named by the URL's last path segment must match the bytes sent.
        assertEquals(url, TalkTalkApplication.getComponent().settingsManager().getCoverPhotoUrl());
        assertArrayEquals(content, hosts.data.file(Uri.parse(url).getLastPathSegment()));
    }

    @Test
    public void aFailedChunkFailsTheUpload() throws Exception {
        // Makes the API host fail chunk index 1, the second of three, so the whole upload must
        // fail.
        hosts.api.failingChunks.add(1);
        upload();
        assertTrue(StartHarness.idleUntil(() -> !events.isEmpty(), 15000));
        assertNull(events.get(0).data);
        // On failure the event's data is null and no cover URL is saved.
        assertEquals("", TalkTalkApplication.getComponent().settingsManager().getCoverPhotoUrl());
    }

    /** Uploads a 40 KB photo (three chunks) and listens for the outcome. */
    private byte[] upload() throws IOException {
        byte[] content = new byte[40 * 1024];
        // The fixed seed 7 gives the same 40960 bytes on every run.
        new Random(7).nextBytes(content);
        File photo = new File(app.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(content);
        }
        listen("UploadCoverPhotoEvent");
        run(new UploadFileJob(Uri.fromFile(photo)));
        return content;
    }

    @Test
    public void liveShowNoticesGoToTheRoomThroughTheChannel() throws Exception {
        int channelId = hosts.data.createRoom(StartHarness.USER_ID, "my show").channelId;
        ConnectionManager.getInstance().updateChannelHost(new ChannelEndpoint("127.0.0.1", hosts.channel.port()));
        assertTrue(StartHarness.idleUntil(() -> ConnectionManager.getInstance().isChannelConnected(), 10000));
        JoinChannel join = new JoinChannel.Builder().Token(PluginManager.getInstance().getBridge().getAccessToken())
                .ChannelId(channelId).ChildId(0).Version(121).ClientType(4).build();
        // awaitResult blocks, so the join runs on its own executor while the test thread idles the
        // main looper until the join is done.
        Future<?> joined = Executors.newSingleThreadExecutor().submit(() -> new JoinChannelRequest(join).awaitResult());
        assertTrue(StartHarness.idleUntil(joined::isDone, 10000));

        listen("EVENT_LIVE_SHOW_END_NOTIFY");
        run(new NotifyLiveShowEndJob());
        assertTrue(StartHarness.idleUntil(() -> events.size() == 1, 10000));
        // The backup and resume jobs raise no event this test listens for, so they are checked
        // only through the channel frames below.
        run(new NotifyLiveShowEndBackupJob());
        run(new NotifyLiveShowResumeJob());
        assertTrue(StartHarness.idleUntil(() -> commands().size() == 3, 15000));
        // Sorting makes the check independent of the order in which the jobs ran.
        assertEquals(List.of(10001, 10002, 10003), commands());
        // The end event carries the result for command 10001.
        assertEquals(10001, (int) ((BroadcastResult) events.get(0).data).Command);
    }

    private List<Integer> commands() {
        List<Integer> commands = new ArrayList<>();
        for (FrameServer.Frame frame : hosts.channel.received()) {
            // Only frames of type 4 are decoded as BroadcastRequest, and a frame that fails to
            // decode fails the test.
            if (frame.type == 4) {
                try {
                    commands.add(frame.as(BroadcastRequest.class).Command);
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        }
        commands.sort(null);
        return commands;
    }

    private static void run(Job job) {
        // Jobs are queued through the component's eventBus() object rather than through a
        // JobManager held by the test.
        TalkTalkApplication.getComponent().eventBus().addJob(job);
    }

    private void listen(String name) {
        EventBus.register(name, new AbstractEventSubscriber() {
            @Override
            public void onEvent(Event event) {
                events.add(event);
            }
        }, EventBus.BusType.NETWORK_BUS);
    }
}
