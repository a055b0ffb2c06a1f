/*
 * Checks how the launcher handles a join link, and checks the room job separately. With the
 * certificate from StartHarness.installSignature in place, the launcher shows its illegal-copy
 * message, sends no type 27 frame to the lobby and starts no activity. The second test signs in
 * and adds FetchMediaInfoJob to the event bus directly. It then expects a type 27 frame that
 * decodes as RequestChannelEndPoint carrying the job's two numbers.
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.job.FetchMediaInfoJob;
import com.ixtefen.android.talktalk.protocol.RequestChannelEndPoint;
import com.ixtefen.host.FrameServer;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's links lie behind its signature check. With the device's (made-up) certificate a
 * link stays unrouted; the job that routing starts for a room is run from behind the check.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private Hosts hosts;

    @Before
    public void setUp() throws Exception {
        hosts = StartHarness.startHosts();
    }

    @After
    public void tearDown() {
        hosts.stop();
    }

    @Test
    public void aDeepLinkStaysUnroutedWhileTheSignatureCheckRefuses() {
        // Installed before the activity is built, since the launcher's check runs as it starts.
        StartHarness.installSignature(RuntimeEnvironment.getApplication());
        // setClass aims the link straight at SplashActivity_; the same 12 and 3 are given to the
        // job in the other test.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("talktalk://join/12/3"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity_.class);
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, link).setup().get();

        assertEquals(splash.getString(R.string.tt_you_use_illegal_copy), StartHarness.snackbarText(splash));
        // A null after 1 s means no type 27 frame reached the lobby, so the refused check stopped
        // the request as well as the routing.
        assertNull(StartHarness.awaitFrame(hosts.lobby, 27, 1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theRoomJobFetchesTheMediaInfoFromTheLobby() throws Exception {
        StartHarness.signIn();
        // Queued on the event bus directly, so the job runs without the launcher or its check.
        TalkTalkApplication.getComponent().eventBus().addJob(new FetchMediaInfoJob(12, 3));

        // The request reaches the lobby asynchronously; awaitFrame waits up to 10 s and returns
        // null if none comes, which the next line rules out.
        FrameServer.Frame frame = StartHarness.awaitFrame(hosts.lobby, 27, 10000);
        assertNotNull(frame);
        RequestChannelEndPoint request = frame.as(RequestChannelEndPoint.class);
        // The fields are cast to int so that assertEquals compares them as ints.
        assertEquals(12, (int) request.ChannelId);
        assertEquals(3, (int) request.SubChannelId);
    }
}
