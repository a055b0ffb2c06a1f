/*
 * Builds the shared state for the UI tests: the host servers, accounts and room, app static fields
 * pointing at those servers, a front camera, and a microphone source. It also drives the common
 * steps of the tests. The first call must be start, then usually signIn, and then screens are
 * opened with open, openBroadcast or goLive. Every screen opened is recorded so stop can tear them
 * down before closing connections and servers. await and Events.next poll with a 15-second
 * wall-clock limit, running the main looper between tries so posted work and server replies make
 * progress.
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.LoginJob;
import com.ixtefen.android.talktalk.job.UploadFileJob;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.host.Hosts;
import com.ixtefen.rtmp_client.ShadowPublisherNative;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * The app as a broadcaster's device runs it: the stand-in servers up, the app's host settings
 * pointed at them, a camera and a microphone, and the broadcaster signed in through the app's own
 * login job.
 */
final class LiveHarness {

    /**
     * Account id and sign-in key of the broadcaster. Tests compare ids in frames and room members
     * against DJ.
     */
    static final int DJ = 1001;
    static final String SIGN_IN = "sign-in-dj";

    /**
     * Exposed so tests can read host data and the frames each server received.
     */
    final Hosts hosts;

    private LiveHarness(Hosts hosts) {
        this.hosts = hosts;
    }

    /** Servers up and pointed at; the broadcaster has an account (and a mobile room when withRoom). */
    static LiveHarness start(boolean withRoom) throws Exception {
        // The servers and accounts come first, then the app's static host fields. All of this must
        // be in place before any job or screen connects.
        Hosts hosts = Hosts.start();
        hosts.data.addAccount(SIGN_IN, DJ, "dj", 0).nickName = "DJ Nova";
        if (withRoom) {
            // The room is titled "Night show", the same title goLive types in.
            hosts.data.createMobileRoom(DJ, "Night show");
        }
        AppConfig.lobbyAddress = hosts.lobbyAddress();
        ApiClient.authHostName = "127.0.0.1";
        ApiClient.authPort = hosts.api.tlsPort();
        ApiClient.rankingHost = "127.0.0.1";
        ApiClient.rankingPort = hosts.api.port();
        UploadFileJob.uploadEndpoint = "https://127.0.0.1:" + hosts.api.tlsPort() + "/upload";
        // Both of these hold static state between tests, so they are reset on every start.
        ShadowPublisherNative.reset();
        com.ixtefen.android.talktalk.plugin.PluginHarness.resetGiftCache();
        // The file provider keeps the first test's folders; a device has one set for its life.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 is registered as facing front.
        ShadowCamera.addCameraInfo(0, front);
        // The source never writes into data and reports size samples about every 10 ms. The app
        // reads at a steady rate, and the published audio is silent unless something is mixed in.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                sleep(10);
                return size;
            }
        });
        return new LiveHarness(hosts);
    }

    /** Signs the broadcaster in with the app's login job and waits for the login event. */
    void signIn() throws Exception {
        // The subscriber is registered before the job is queued, so a quick LoginEvent is not
        // missed.
        Events login = new Events("LoginEvent");
        TalkTalkApplication.getComponent().eventBus().addJobInBackground(new LoginJob(SIGN_IN, 3));
        // next returns null after 15 seconds, so this fails on a timeout. Any event counts,
        // including one without data.
        assertNotNull(login.next());
        login.close();
    }

    /**
     * Controllers of every screen opened through this harness, in the order opened, for stop to
     * take down.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /** Opens a screen from its intent as the system would, and closes it at stop. */
    <A extends android.app.Activity> A open(Class<A> type, android.content.Intent intent) {
        // Robolectric's setup takes the screen through create, start, post-create, resume and
        // visible, as a launch would.
        org.robolectric.android.controller.ActivityController<A> controller =
                org.robolectric.Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The broadcast screen as the stage opens it, with this cover (or none), once it has its publish URL. */
    RTMPBroadCastActivity_ openBroadcast(String cover) {
        RTMPBroadCastActivity_.IntentBuilder intent = RTMPBroadCastActivity_.intent(RuntimeEnvironment.getApplication());
        if (cover != null) {
            intent.setIcon(cover);
        }
        RTMPBroadCastActivity_ activity = open(RTMPBroadCastActivity_.class, intent.get());
        // The publisher records its URL only once the screen has set up streaming, and callers
        // press start right after this returns.
        await("the publish URL", () -> ShadowPublisherNative.getPublishUrl() != null);
        return activity;
    }

    /** Cover, title, start, and the service's join up to the approved video-broadcast permission. */
    RTMPBroadCastActivity_ goLive() {
        RTMPBroadCastActivity_ activity = openBroadcast("http://127.0.0.1/cover.jpg");
        activity.inputField.setText("Night show");
        activity.keyboardAnchor.performClick();
        // The approval tip shows "live: " followed by the title, so its text marks the end of
        // going live.
        await("the approval tip", () -> screenText(activity).contains("live: Night show"));
        return activity;
    }

    /** Ends the show as the DJ does (exit, then yes) and waits for the DJ's end card. */
    static void endShow(RTMPBroadCastActivity_ activity) {
        // onExitRequested shows a confirm dialog. Its positive button ends the show.
        activity.onExitRequested();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The end card counts as shown once headerView is visible.
        await("the end card", () -> activity.headerView.getVisibility() == View.VISIBLE);
    }

    /** The text of every shown TextView of the screen, a line each. */
    static String screenText(android.app.Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Walks the tree depth-first in child order. Hidden groups are still walked, but a TextView
     * inside one fails isShown, so its text is left out.
     */
    static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.isShown()) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    void stop() throws Exception {
        // The chat panels' worker loopers are quit before the screens go (see RoomHarness.close).
        com.ixtefen.android.talktalk.plugin.RoomHarness.quitUserListWorkers();
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            // Each screen is taken down in the order it was opened.
            screen.pause().stop().destroy();
        }
        // Twenty rounds, at least 100 ms, let the destroy callbacks and the work they post run
        // before the connections are closed.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        ShadowAudioRecord.clearSource();
        // The app's connections and plugins are closed before the servers stop, so the app is not
        // left talking to closed ports.
        ConnectionManager.getInstance().closeConnections();
        PluginManager.getInstance().terminate();
        hosts.stop();
    }

    /**
     * Runs every task due on the main looper, then sleeps 5 ms so background threads can post
     * more.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        sleep(5);
    }

    /** Runs the main looper until the condition holds, for up to 15 s. */
    static void await(String what, BooleanSupplier condition) {
        // The deadline uses the wall clock, not the looper's clock, because server replies arrive
        // on real threads.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            idle();
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Records the app-level network bus events of the given names. */
    static final class Events extends AbstractEventSubscriber {
        private final String[] names;
        private final BlockingQueue<Object> got = new LinkedBlockingQueue<>();

        Events(String... names) {
            this.names = names;
            for (String name : names) {
                EventBus.register(name, this, EventBus.BusType.NETWORK_BUS);
            }
        }

        @Override
        public void onEvent(Event event) {
            // A LinkedBlockingQueue cannot hold null, and next reads a null poll as empty, so an
            // event without data is stored as "".
            got.add(event.data == null ? "" : event.data);
        }

        /**
         * Polls until an event arrives or 15 seconds pass, idling the main looper between tries.
         * On a timeout it returns null rather than throwing.
         */
        Object next() {
            long end = System.currentTimeMillis() + 15000;
            Object value = got.poll();
            while (value == null && System.currentTimeMillis() < end) {
                idle();
                value = got.poll();
            }
            return value;
        }

        /**
         * Must be called once the events are no longer wanted, or the subscriber stays registered
         * on the bus.
         */
        void close() {
            for (String name : names) {
                EventBus.unregister(name, this, EventBus.BusType.NETWORK_BUS);
            }
        }
    }
}
