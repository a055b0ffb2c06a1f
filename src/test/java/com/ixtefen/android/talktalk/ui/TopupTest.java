/*
 * Exercises the top-up screen against the started hosts: listing the pay server's channels,
 * launching a payment, handling the wallet app's answer and crediting the lobby. setUp starts the
 * hosts and keeps the pay server so tests can inspect orders. It then signs in through
 * WalletSignIn, which also stores the payment uid and platform. Tests that click a channel first
 * wait for the two channel rows. Tests that expect a credit wait for the silver balance to read
 * "350 Silver".
 */
package com.ixtefen.android.talktalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.talktalk.application.PendingTransactionStore;
import com.ixtefen.host.FakeAirPay;
import com.ixtefen.host.Hosts;
import com.ixtefen.host.PayServer;
import com.ixtefen.host.StartHarness;
import com.ixtefen.android.talktalk.protocol.TopupRequest;
import com.zalsabex.sdk.GGLoginSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Top-up: the screen lists the pay server's channels; a channel's order meets AirPay's signature
 * check, which refuses the fake install; the order AirPay returns as paid is credited by the lobby
 * (TopupRequest 94).
 */
@RunWith(RobolectricTestRunner.class)
public class TopupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Hosts hosts;
    private PayServer pay;

    @Before
    public void setUp() throws Exception {
        hosts = StartHarness.startHosts();
        pay = hosts.pay;
        WalletSignIn.signIn();
    }

    @After
    public void tearDown() {
        hosts.stop();
    }

    /**
     * Waits up to 10 seconds for exactly two rows in the options list. It returns the controller
     * rather than the activity, so a test can deliver new intents to the same running screen.
     */
    private ActivityController<TopupActivity_> openTopup() {
        ActivityController<TopupActivity_> topup = Robolectric.buildActivity(TopupActivity_.class).setup();
        RecyclerView options = topup.get().findViewById(R.id.tt_topup_options);
        assertTrue(StartHarness.idleUntil(() -> options.getChildCount() == 2, 10000));
        return topup;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFakeAirPayIsRefusedAndAPaidAnswerIsCreditedByTheLobby() throws Exception {
        FakeAirPay.install(app);
        ActivityController<TopupActivity_> topup = openTopup();
        Activity screen = topup.get();

        ((RecyclerView) screen.findViewById(R.id.tt_topup_options)).getChildAt(0).performClick();
        // Clicking the first channel places an order and tries to launch the wallet app. With
        // FakeAirPay installed, the screen shows this refusal and opens the wallet's store page.
        String refused = "Unable to launch AirPay. Please check that it is installed.";
        assertTrue(StartHarness.idleUntil(() -> refused.equals(StartHarness.snackbarText(screen)), 10000));
        assertEquals("market://details?id=com.beeasy.airpay", shadowOf(app).getNextStartedActivity().getDataString());
        // The click created one order on the pay server. Its id ties together the confirmation,
        // both answers and the lobby frame below.
        String orderId = pay.orders().get(0).id;

        // Behind the check: AirPay's answer for another request id is refused in words, then the
        // answer for the payment's own request id, delivered as it would return.
        hosts.data.confirmPayment(orderId);
        // The request id lives in TopupBaseActivity's private field "payment", so reflection reads
        // it. Renaming that field breaks this test at getDeclaredField.
        Field payment = TopupBaseActivity.class.getDeclaredField("payment");
        payment.setAccessible(true);
        // A request id one above the payment's own must produce the mismatch snackbar instead of a
        // credit.
        topup.newIntent(FakeAirPay.answer(FakeAirPay.requestId(payment.get(screen)) + 1, orderId, 1));
        String stale = "The payment's answer did not match your request. Please try again.";
        assertTrue(StartHarness.idleUntil(() -> stale.equals(StartHarness.snackbarText(screen)), 10000));
        // The answer with the matching request id, delivered to the running screen through
        // newIntent.
        topup.newIntent(FakeAirPay.answer(FakeAirPay.requestId(payment.get(screen)), orderId, 1));

        // The credit shows up in the silver balance text. After that, the lobby must have received
        // frame 94 with this order id and 100 points, and the screen must have set RESULT_OK.
        assertTrue(StartHarness.idleUntil(() -> "350 Silver".equals(text(screen, R.id.tt_balance_silver)), 10000));
        TopupRequest sent = StartHarness.awaitFrame(hosts.lobby, 94, 1000).as(TopupRequest.class);
        assertEquals(orderId, sent.TransactionId);
        assertEquals(Integer.valueOf(100), sent.Point);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aPaidOrderLeftPendingIsCreditedWhenTopupOpens() {
        // A pending transaction for 100 points is saved for the user and its order is confirmed.
        // Just opening the screen must then credit it and clear the pending entry, so
        // loadTopupRequest returns null.
        new PendingTransactionStore(app).saveTransaction("order-left", 100, StartHarness.USER_ID);
        hosts.data.confirmPayment("order-left");

        Activity screen = Robolectric.buildActivity(TopupActivity_.class).setup().get();

        assertTrue(StartHarness.idleUntil(() -> "350 Silver".equals(text(screen, R.id.tt_balance_silver)), 10000));
        assertTrue(StartHarness.idleUntil(() -> new PendingTransactionStore(app).loadTopupRequest(StartHarness.USER_ID) == null, 1000));
    }

    @Test
    public void withoutAirPayItsStorePageOpens() {
        // FakeAirPay is not installed here; clicking the second channel opens the store page,
        // records an order for 500 points and shows no snackbar.
        Activity screen = openTopup().get();

        ((RecyclerView) screen.findViewById(R.id.tt_topup_options)).getChildAt(1).performClick();

        assertTrue(StartHarness.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        assertEquals("market://details?id=com.beeasy.airpay", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(pay.orders().get(0).point == 500);
        assertNull(StartHarness.snackbarText(screen));
    }

    @Test
    public void withoutAPlatformSessionThePayServerListsNothing() {
        // With the platform session cleared, loading channels fails. The screen shows the network
        // error message and its list stays empty.
        GGLoginSession.clearSession();
        Activity screen = Robolectric.buildActivity(TopupActivity_.class).setup().get();

        String error = app.getString(R.string.tt_network_error_message);
        assertTrue(StartHarness.idleUntil(() -> error.equals(StartHarness.snackbarText(screen)), 10000));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.tt_topup_options)).getChildCount());
    }
}
