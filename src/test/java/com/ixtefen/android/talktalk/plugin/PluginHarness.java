/*
 * Brings the plugin up the way the Application does and drives its blocking jobs from a test
 * thread under Robolectric. offMain runs each job on a worker while the test thread keeps idling
 * the main looper, so bus events keep being delivered while the job blocks. Events records those
 * events the same way. init must run before pointAt, the sign-in and join helpers and any Events,
 * since they all rely on the PluginManager it creates.
 */
package com.ixtefen.android.talktalk.plugin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.cache.FileCache;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.JoinChannelRequest;
import com.ixtefen.android.talktalk.plugin.d.b.channel.ChannelEndPointJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.LoginJob;
import com.ixtefen.android.talktalk.plugin.gift.ChannelEndpoint;
import com.ixtefen.android.talktalk.plugin.d.b.channel.NetworkConnectionWaiter;
import com.ixtefen.android.talktalk.plugin.network.ApiClient;
import com.ixtefen.android.talktalk.plugin.network.ConnectionManager;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.GiftCache;
import com.ixtefen.android.talktalk.protocol.ChannelEndPointInfo;
import com.ixtefen.android.talktalk.protocol.JoinChannel;
import com.ixtefen.android.talktalk.protocol.JoinChannelResult;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginInfo;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginResponse;
import com.ixtefen.host.Hosts;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/** Starts the plugin as the Application would, and waits for bus events and blocking calls. */
public final class PluginHarness {

    private PluginHarness() {
    }

    public static PluginManager init() {
        // Cleared before the manager is built, so its init starts from an empty gift catalogue and
        // the current application's files.
        resetGiftCache();
        PluginManager manager = new PluginManager();
        manager.init(RuntimeEnvironment.getApplication(), false, false);
        return manager;
    }

    /**
     * A new process has no gift catalogue loaded yet. GiftCache keeps it in a static, and FileCache
     * the first test's application (and so its files), and neither has a reset of its own.
     */
    public static void resetGiftCache() {
        clearStatic(FileCache.class, "instance");
        clearStatic(GiftCache.class, "instance");
    }

    private static void clearStatic(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test at once instead of leaving the old static
            // in place.
            throw new AssertionError(e);
        }
    }

    /** Points the app's server settings at the stand-ins, after init (which sets them). */
    public static void pointAt(Hosts hosts) {
        AppConfig.lobbyAddress = hosts.lobbyAddress();
        ApiClient.authHostName = "127.0.0.1";
        ApiClient.authPort = hosts.api.tlsPort();
        ApiClient.rankingHost = "127.0.0.1";
        ApiClient.rankingPort = hosts.api.port();
    }

    /** Connects to the lobby and signs in as the user of this sign-in token; waits for the channel token. */
    public static ZalsabexLoginResponse signIn(String signInToken) throws Exception {
        // The receiver is registered before the login starts, so a REQUEST_TOKEN_EVENT that comes
        // during the job is queued and not missed.
        Events token = new Events("REQUEST_TOKEN_EVENT");
        // Waits for the connection on a worker first; a false result fails the sign-in here.
        assertTrue(offMain(() -> new NetworkConnectionWaiter().waitForConnection()));
        ZalsabexLoginResponse reply = offMain(() -> new LoginJob(loginInfo(signInToken)).getResponse());
        // Idles the main looper until the token event has come, for up to 10 s; its params are not
        // used.
        token.next();
        token.close();
        return reply;
    }

    /** Asks the lobby for the room's channel server, connects to it and joins the room, as a viewer does. */
    public static JoinChannelResult joinRoom(int channelId) throws Exception {
        // Registered before the channel host is updated, for the same reason as in signIn.
        Events connected = new Events("ChannelServerConnectedEvent");
        ChannelEndPointInfo info = offMain(() -> new ChannelEndPointJob(new RequestChannelEndPoint.Builder()
                .ChannelId(channelId).NeedExtra(false).build()).getEndPoint());
        // The join below is built only after the connected event has come, so it goes out on an
        // open channel connection.
        ConnectionManager.getInstance().updateChannelHost(new ChannelEndpoint(info.TcpIP, info.TcpPort));
        connected.next();
        connected.close();
        PluginManager manager = PluginManager.getInstance();
        JoinChannel join = new JoinChannel.Builder().Token(manager.getBridge().getAccessToken()).ChannelId(channelId)
                .Version(manager.getVersionManager().getCurrentVersion().getVersionCode())
                .ClientType(AppConfig.clientType).ChildId(0).Nickname("").MacAddress("").build();
        return offMain(() -> new JoinChannelRequest(join).awaitResult());
    }

    public static ZalsabexLoginInfo loginInfo(String signInToken) {
        return new ZalsabexLoginInfo.Builder().Token(signInToken).ClientType(AppConfig.clientType)
                .SoftwareVersion(121).DeviceId("device").build();
    }

    public static void stop() {
        PluginManager manager = PluginManager.getInstance();
        if (manager != null) {
            // Connections are closed before terminate. When init never ran, getInstance gives null
            // and nothing is done.
            ConnectionManager.getInstance().closeConnections();
            manager.terminate();
        }
    }

    /** Runs a blocking call on a worker while the main looper delivers bus events. */
    public static <T> T offMain(Callable<T> call) throws Exception {
        // Each call starts its own plain thread, which ends when the call returns.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        // The test thread idles the main looper for up to 20 s of wall time. If the call is still
        // running after that, get throws a TimeoutException one second later. An exception thrown
        // by the call comes back wrapped in an ExecutionException.
        long end = System.currentTimeMillis() + 20000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            idle();
        }
        return task.get(1, TimeUnit.SECONDS);
    }

    public static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        // The 5 ms sleep gives worker threads time to run between idles, so the loops that call
        // this do not spin.
        Thread.sleep(5);
    }

    /** Records every bus event of the given names, as a screen of the app would. */
    public static class Events extends EventReceiver {
        private final EventFilter filter = new EventFilter();
        /**
         * onReceive fills this on the main looper and the test thread drains it; the blocking
         * queue carries events across the two threads.
         */
        private final BlockingQueue<EventParams> got = new LinkedBlockingQueue<>();

        public Events(String... actions) {
            for (String action : actions) {
                filter.addAction(action);
            }
            // Registration needs an initialised PluginManager, and it lasts until close
            // unregisters the receiver.
            PluginManager.getInstance().getEventBus().register(this);
        }

        @Override
        protected EventFilter getFilter() {
            return filter;
        }

        @Override
        protected void onReceive(Context context, EventParams event) {
            got.add(event);
        }

        /** The next event, waiting up to 10 s while the main looper runs. */
        public EventParams next() throws InterruptedException {
            // An event already waiting is returned at once. Otherwise the looper is idled until
            // one arrives or 10 s pass, and then the assertion fails, naming the filter.
            long end = System.currentTimeMillis() + 10000;
            EventParams event = got.poll();
            while (event == null && System.currentTimeMillis() < end) {
                idle();
                event = got.poll();
            }
            assertNotNull("no event among " + filter, event);
            return event;
        }

        /** The next event of this name, skipping others. */
        public EventParams next(String name) throws InterruptedException {
            // Each skipped event is consumed, and each call to next has its own 10 s. The total
            // wait is therefore unbounded while other events keep coming.
            EventParams event = next();
            while (!event.getName().equals(name)) {
                event = next();
            }
            return event;
        }

        public EventParams poll() throws InterruptedException {
            // Unlike next, this idles only once and returns null when nothing has come.
            idle();
            return got.poll();
        }

        public void close() {
            PluginManager.getInstance().getEventBus().unregister(this);
        }
    }
}
