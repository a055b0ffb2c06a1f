/*
 * Builds the shared setup of the room tests: the local hosts, the viewer signed in through the
 * app, and the DJ's Peer in the room with streaming approved. Tests call start, then
 * bindableService or openPcShowWithDjOnMic to get a screen. They must call close on each screen
 * and then stop on the harness, in that order. The static helpers wait by idling the main looper
 * against a wall clock, and they search every window the app has open for views and texts.
 */
package com.ixtefen.android.talktalk.plugin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.FetchMediaInfoJob;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.service.WatchStreamingService;
import com.ixtefen.android.talktalk.ui.PcShowActivity_;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermission;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermissionResponse;
import com.ixtefen.android.talktalk.protocol.VideoBroadcastInfo;
import com.ixtefen.host.HostData;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import bolts.Task;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * A viewer signed in at the stand-in lobby, a DJ's room on the stand-in channel server, and the
 * watch service bound as the app binds it.
 */
public final class RoomHarness {

    /**
     * The viewer is the user that StartHarness signs in; the DJ gets id 8, the id the room, the
     * intents and the gift tests address.
     */
    public static final int VIEWER = StartHarness.USER_ID;
    public static final int DJ = 8;

    public final Hosts hosts;
    public final int room;
    public final HostData.Account viewer;
    public final HostData.Account dj;
    /** The DJ's own client, signed in, in the room and approved to stream (see start). */
    public Peer djClient;
    public ServiceController<WatchStreamingService> service;

    private RoomHarness(Hosts hosts) {
        this.hosts = hosts;
        // Each harness sets the viewer's silver to 20000 and creates the DJ account and a room
        // owned by the DJ. The room's channel id is kept for intents and joins.
        viewer = hosts.data.account(VIEWER);
        viewer.silver = 20000;
        dj = hosts.data.addAccount("sign-in-dj", DJ, "dj", 0);
        dj.nickName = "DJ Night";
        room = hosts.data.createRoom(DJ, "Night show").channelId;
    }

    /**
     * Stand-ins up and the app pointed at them; the viewer signed in through the app's job queue, the
     * DJ's client in the room and asking to stream, as the DJ's app does when the show goes on.
     */
    public static RoomHarness start() throws Exception {
        RoomHarness harness = new RoomHarness(StartHarness.startHosts());
        // The app signs in before the DJ's Peer connects; the Peer then joins the room and asks to
        // stream.
        StartHarness.signIn();
        harness.djClient = Peer.signIn(harness.hosts, "sign-in-dj");
        harness.djClient.join(harness.hosts, harness.room);
        harness.djClient.send(160, new RequestVideoBroadcastPermission(1, new VideoBroadcastInfo.Builder().build(), null));
        // Blocks on the DJ's channel socket until a type 160 reply arrives, within the 5 s read
        // timeout. Setup fails if that reply is not approved.
        assertTrue(harness.djClient.await(160, RequestVideoBroadcastPermissionResponse.class).Approved);
        return harness;
    }

    /** Creates the watch service and hands its binder to whoever binds it. */
    public WatchStreamingService bindableService() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created but never started; only its onBind result is used.
        service = Robolectric.buildService(WatchStreamingService.class).create();
        IBinder binder = service.get().onBind(new Intent());
        // Robolectric's shadow application then hands this binder to any bindService call for
        // WatchStreamingService, which is how the screens reach the service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WatchStreamingService.class), binder);
        return service.get();
    }

    /** The extras the room list puts in the intent of a PC show screen. */
    public Intent pcShowIntent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("channelId", room)
                .putExtra("subChannelId", 0)
                .putExtra("endPointIp", "127.0.0.1")
                .putExtra("endPointPort", hosts.data.channelPort())
                .putExtra("singerId", DJ)
                .putExtra("channelName", "Night show");
    }

    /** Runs the job of a link into a room (FetchMediaInfoJob) and returns the room screen's intent it starts. */
    public static Intent followLink(int room) throws Exception {
        TalkTalkApplication.getComponent().eventBus().addJob(new FetchMediaInfoJob(room, 0));
        List<String> screens = List.of(PcShowActivity_.class.getName(), TencentPlayerActivity_.class.getName(),
                LiveShowEndActivity_.class.getName());
        Intent[] opened = new Intent[1];
        // Started activities are taken off Robolectric's queue one per idle round. Ones not in the
        // list are dropped, and the first match ends the wait and is returned.
        if (!await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened[0] = next != null && screens.contains(next.getComponent().getClassName()) ? next : opened[0];
            return opened[0] != null;
        })) {
            throw new AssertionError("the link opened no screen");
        }
        return opened[0];
    }

    /** Opens a PC show screen on the bound service and waits until it plays with the DJ on the mic (as the channel tells). */
    public <A extends WatchActivity> ActivityController<A> openPcShowWithDjOnMic(Class<A> type) throws Exception {
        // The service is made bindable before the screen is built, so the binder is already
        // registered when the screen binds.
        bindableService();
        ActivityController<A> controller = Robolectric.buildActivity(type, pcShowIntent(type)).setup();
        A screen = controller.get();
        // Both waits are needed. Media running shows the screen is bound and playing, and the
        // singer's name shows the room info has come from the channel.
        if (!await(() -> screen.streamBinder != null && screen.streamBinder.isMediaRunning())) {
            throw new AssertionError("media not running");
        }
        TextView singer = screen.findViewById(R.id.ttSingerName);
        if (!await(() -> "DJ Night".equals(singer.getText().toString()))) {
            throw new AssertionError("no singer shown");
        }
        return controller;
    }

    /** The extras the room list puts in the intent of a mobile show (played from its stream URL). */
    public Intent mobileShowIntent(String streamUrl, boolean rtmp) {
        // Unlike pcShowIntent, the endpoint keys are spelled endpointIp and endpointPort, and the
        // singer's name and the stream URL travel in the intent.
        return new Intent(RuntimeEnvironment.getApplication(), TencentPlayerActivity_.class)
                .putExtra("channelId", room)
                .putExtra("subChannelId", 0)
                .putExtra("endpointIp", "127.0.0.1")
                .putExtra("endpointPort", hosts.data.channelPort())
                .putExtra("singerId", DJ)
                .putExtra("singerName", "DJ Night")
                .putExtra("rtmpUrl", streamUrl)
                .putExtra("isRtmp", rtmp)
                .putExtra("canChat", true)
                .putExtra("videoWidth", 360)
                .putExtra("videoHeight", 640);
    }

    /**
     * Closes a screen as the system does. UserListView's worker overrides Thread.interrupt to quit
     * its looper; under Robolectric a waiting looper thread re-interrupts itself while holding the
     * queue's lock, which deadlocks against the screen's own quit. So the workers' loopers are
     * quit first (a quit looper ignores the second quit), then the screen is destroyed.
     */
    public static void close(ActivityController<?> controller) throws Exception {
        quitUserListWorkers();
        controller.pause().stop().destroy();
    }

    /** Waits until each UserListView worker has started its looper, which a list update posts to. */
    public static void awaitUserListWorkers() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are matched by the name of their class, so only UserListView's workers are
            // checked.
            if (thread.getClass().getName().endsWith("UserListView$UserUpdateThread")) {
                Field handler = thread.getClass().getDeclaredField("handler");
                handler.setAccessible(true);
                // A thread that died before creating its handler also ends the wait.
                assertTrue(await(() -> handler.get(thread) != null || !thread.isAlive()));
            }
        }
    }

    /** Quits UserListView's worker loopers (see close). */
    public static void quitUserListWorkers() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().endsWith("UserListView$UserUpdateThread")) {
                Field handler = thread.getClass().getDeclaredField("handler");
                handler.setAccessible(true);
                Handler h = (Handler) handler.get(thread);
                // A null handler means the looper never started, so there is nothing to quit; the
                // join still waits up to 2 s for the thread.
                if (h != null) {
                    h.getLooper().quit();
                }
                // join does not fail if the thread is still alive after 2 s; teardown goes on
                // regardless.
                thread.join(2000);
            }
        }
    }

    public void stop() throws IOException {
        // The DJ's sockets close first, then the bound service, then the app's connections and
        // finally the hosts.
        djClient.close();
        if (service != null) {
            service.destroy();
        }
        ConnectionManager.getInstance().closeConnections();
        hosts.stop();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        // The limit is 10 s of wall time, not looper time. Each round idles the main looper and
        // sleeps 5 ms before checking. A timeout returns false rather than throwing, so callers
        // wrap the call in assertTrue or throw their own error.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            PluginHarness.idle();
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }

    /** Waits until no background task (bolts) runs and the main thread has nothing queued. */
    public static void settle() throws Exception {
        // Bolts' BACKGROUND_EXECUTOR is cast to ThreadPoolExecutor to read its active count and
        // queue. Both must be empty, and the main looper idle, in the same check.
        ThreadPoolExecutor background = (ThreadPoolExecutor) Task.BACKGROUND_EXECUTOR;
        assertTrue(await(() -> background.getActiveCount() == 0 && background.getQueue().isEmpty()
                && shadowOf(getMainLooper()).isIdle()));
    }

    /** Whether any window of the app (screens and popups) shows a TextView with this text. */
    public static boolean windowsShow(CharSequence text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Windows are searched in the order WindowManagerGlobal lists them, and the first match
        // wins.
        for (String name : windows.getViewRootNames()) {
            if (showsText(windows.getRootView(name), text)) {
                return true;
            }
        }
        return false;
    }

    /** The shown view with this id in any window of the app (screens, popups, dialogs), or null. */
    public static View findInWindows(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = windows.getRootView(name).findViewById(id);
            // A view that exists but is hidden, or sits under a hidden parent, is passed over, and
            // the search moves on to the next window.
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** A shown TextView with exactly this text in any window of the app, or null. */
    public static TextView findTextInWindows(CharSequence text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            TextView found = findText(windows.getRootView(name), text, false);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a TextView with this text is shown anywhere under the view. */
    public static boolean showsText(View view, CharSequence text) {
        return findText(view, text, false) != null;
    }

    /** A shown TextView under the view whose text is (or, when {@code part}, contains) this text. */
    public static TextView findText(View view, CharSequence text, boolean part) {
        // Only shown TextViews match. Without part the text must be equal as a string, so "x1"
        // does not match "x12".
        if (view instanceof TextView && view.isShown()) {
            String shown = ((TextView) view).getText().toString();
            if (part ? shown.contains(text) : text.toString().equals(shown)) {
                return (TextView) view;
            }
        }
        // The walk is depth-first with children in index order, so the first match in layout order
        // is returned. A hidden group is still walked, but its children are not shown and so never
        // match.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text, part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
