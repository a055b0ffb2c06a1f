/*
 * Drives BasePayment's wallet channel directly against a local PayServer, without the top-up
 * screen. setUp starts the server, registers ActivityTracker and builds an activity so a current
 * activity exists. It then creates the payment with a callback that keeps the last bundle and
 * error and counts the calls. Tests assert on that count to know how many results have arrived,
 * and tearDown stops the server.
 */
package com.ixtefen.pay.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixtefen.host.FakeAirPay;
import com.ixtefen.host.PayServer;
import com.ixtefen.pay.android.a.PayRequest;
import com.ixtefen.pay.android.b.CodedException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AirpayPaymentTest {
    private static final String TH_LANDING = "https://pay.wallet-th.example/checkout?order_id=order-9";

    private final Application app = RuntimeEnvironment.getApplication();
    private PayServer server;
    private BasePayment payment;
    private Bundle result;
    private CodedException error;
    /**
     * Counts callback calls; each step below is expected to add exactly one.
     */
    private int results;

    @Before
    public void setUp() throws Exception {
        server = new PayServer().start();
        ActivityTracker.register(app);
        Robolectric.buildActivity(Activity.class).setup(); // the current activity the payment starts from
        PayRequest payer = new PayRequest("token-1", Locale.US, "app-1", "open-1", "10001", 1, 2);
        payment = BasePayment.forChannel("airpay", new PaymentContext(payer, (bundle, ex) -> {
            result = bundle;
            error = ex;
            results++;
        }));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles and sleeps up to 500 times, about 5 seconds, then asserts that the count matches
     * exactly, so an extra result fails the test too.
     */
    private void awaitResult(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, results);
    }

    /** AirPay's answer for the payment's own request id, handed to the handler by the test. */
    private void returnFromAirPay(String orderId, int status) throws Exception {
        payment.handleResult(FakeAirPay.answer(FakeAirPay.requestId(payment), orderId, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFakeInstallIsRefusedAndAPaidAnswerCompletesTheOrder() throws Exception {
        FakeAirPay.install(app);

        // Places an order for 100 points at the server's order url. Launching the installed fake
        // is refused, which gives a single error result.
        payment.pay(server.baseUrl() + "/pay/airpay/order", 11, 100);
        awaitResult(1);

        assertEquals("market://details?id=com.beeasy.airpay", shadowOf(app).getNextStartedActivity().getDataString());
        // The store page is the only activity started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(PaymentError.PAYMENT_AIRPAY_ERROR_UNABLE_TO_LAUNCH.getCode(), (int) error.getCode());
        assertEquals("Unable to launch AirPay. Please check that it is installed.", result.getString("error"));
        PayServer.Order order = server.orders().get(0);
        // The order carries the uid "10001" taken from the PayRequest.
        assertEquals("10001", order.uid);

        // Status 1 with the matching request id completes the payment: the error is null, and the
        // bundle holds the order id and 100 points.
        returnFromAirPay(order.id, 1);
        assertEquals(2, results);
        assertNull(error);
        assertEquals(order.id, result.getString(BasePayment.KEY_ORDER_ID));
        assertEquals(100, result.getInt(BasePayment.KEY_POINT));
    }

    @Test
    public void cancelStatusesAndForeignAnswersAreErrors() throws Exception {
        FakeAirPay.install(app);
        // startPayment goes straight to launching with a landing url and an order id, with no
        // order step. With the fake installed, it reports once.
        payment.startPayment(TH_LANDING, "order-9");
        assertEquals(1, results);

        // Each of these five statuses adds one result marked user cancelled, so the count is 6
        // after the loop.
        int[] cancelled = {10, 11, 12, 13, 21};
        for (int i = 0; i < cancelled.length; i++) {
            returnFromAirPay("order-9", cancelled[i]);
            assertEquals(i + 2, results);
            assertEquals(PaymentError.PAYMENT_USER_CANCELLED.getCode(), result.getInt("extra_error_code"));
        }

        // A request id one above the payment's own gives an invalid-request error, result 7.
        payment.handleResult(FakeAirPay.answer(FakeAirPay.requestId(payment) + 1, "order-9", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentError.PAYMENT_AIRPAY_INVALID_REQUEST.getCode(), (int) error.getCode());

        // Removing the "order_staus" extra from an otherwise matching answer also gives invalid
        // request, reported through the error key, and brings the count to 8.
        Intent noStatus = FakeAirPay.answer(FakeAirPay.requestId(payment), "order-9", 1);
        noStatus.removeExtra("order_staus");
        payment.handleResult(noStatus);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentError.PAYMENT_AIRPAY_INVALID_REQUEST.getKey(), result.getString("error"));
        assertEquals(8, results);
    }

    @Test
    public void missingAirPayOffersItsStorePage() {
        // Without FakeAirPay installed, startPayment opens the store page and reports the
        // user-cancelled error.
        payment.startPayment(TH_LANDING, "order-9");

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.beeasy.airpay", store.getDataString());
        assertEquals(PaymentError.PAYMENT_USER_CANCELLED.getCode(), (int) error.getCode());
    }

    @Test
    public void aRefusedOrderReachesTheCallerAsAnError() throws Exception {
        // A request for 999 points comes back from the server as "error_invalid_channel", and no
        // order is stored.
        payment.pay(server.baseUrl() + "/pay/airpay/order", 11, 999);
        awaitResult(1);
        assertEquals("error_invalid_channel", error.getMessage());
        assertTrue(server.orders().isEmpty());

        // Once the server is stopped, the same request reports the generic ERROR code in
        // extra_error_code and launches nothing.
        server.stop();
        payment.pay(server.baseUrl() + "/pay/airpay/order", 11, 100);
        awaitResult(2);
        assertEquals(PaymentError.ERROR.getCode(), result.getInt("extra_error_code"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
