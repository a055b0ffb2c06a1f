/*
 * Runs one top-up sync job against started hosts and checks what happens when the lobby refuses
 * the order. The job posts a failure event on the network bus. The lobby receives the request
 * carrying the order's transaction id. The account's silver is unchanged, and the request stays
 * stored as pending for the signed-in user. setUp starts the hosts and signs in before registering
 * the failure subscriber, and tearDown unregisters it before stopping the hosts. The event
 * captured by the subscriber is the state shared between the bus and the test body.
 */
package com.ixtefen.android.talktalk.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixtefen.android.event.AbstractEventSubscriber;
import com.ixtefen.android.event.Event;
import com.ixtefen.android.event.bus.EventBus;
import com.ixtefen.android.talktalk.application.PendingTransactionStore;
import com.ixtefen.android.talktalk.application.TalkTalkApplication;
import com.ixtefen.android.talktalk.protocol.TopupRequest;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.StartHarness;
import com.ixtefen.pay.android.data.TopupInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Crediting a top-up: the lobby's TopupReply decides; a refusal (ErrorCode 1) is no success.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTopupJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Hosts hosts;
    /**
     * Set by the subscriber to the last PaymentFailureEvent it is handed, and null until one
     * arrives; the test polls it for non-null.
     */
    private Event failure;
    private final AbstractEventSubscriber failures = new AbstractEventSubscriber() {
        @Override
        public void onEvent(Event event) {
            failure = event;
        }
    };

    @Before
    public void setUp() throws Exception {
        hosts = StartHarness.startHosts();
        StartHarness.signIn();
        // Paired with the unregister in tearDown, which names the same event type, subscriber and
        // bus.
        EventBus.register("PaymentFailureEvent", failures, EventBus.BusType.NETWORK_BUS);
    }

    @After
    public void tearDown() {
        EventBus.unregister("PaymentFailureEvent", failures, EventBus.BusType.NETWORK_BUS);
        hosts.stop();
    }

    @Test
    public void anUnpaidOrderIsRefusedReportedAsAFailureAndKeptPending() throws Exception {
        // The retries run out at once.
        SyncTopupJob job = new SyncTopupJob(new TopupInfo("order-unpaid", 100)) {
            @Override
            protected int getRetryLimit() {
                return 1;
            }
        };
        TalkTalkApplication.getComponent().eventBus().addJob(job);

        // Waits up to 10000 ms of harness idling for the failure event; false here means the job
        // never reported a failure.
        assertTrue(StartHarness.idleUntil(() -> failure != null, 10000));
        // Only the prefix of the failure's String payload is fixed; whatever follows it is not
        // checked.
        assertTrue(((String) failure.data).startsWith("topup_error-server-"));
        // The lobby must have received a frame of type 94 within 1000 ms, whose TransactionId is
        // the job's order id.
        assertEquals("order-unpaid", StartHarness.awaitFrame(hosts.lobby, 94, 1000).as(TopupRequest.class).TransactionId);
        // A credited top-up would show in this balance, which is still expected at 250 after the
        // refusal.
        assertEquals(250, hosts.data.account(StartHarness.USER_ID).silver);
        // A new store on the application context reads back what was persisted for the user, so
        // the pending request outlives the job object.
        TopupRequest pending = new PendingTransactionStore(app).loadTopupRequest(StartHarness.USER_ID);
        assertEquals("order-unpaid", pending.TransactionId);
        assertEquals(Integer.valueOf(100), pending.Point);
    }
}
