/*
 * Runs an AirPay payment through a shared launcher and turns failures into an error Bundle sent
 * through sendResult. startPayment creates a UniqueId and keeps its value before launching.
 * handleResult later rebuilds that id to check the returned Intent, so a payment must be started
 * before its result arrives. When the launcher cannot start, it opens a store for the region found
 * in the config string and reports either a user cancellation or a launch error.
 */
package com.ixtefen.pay.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.common.log.Logger;
import com.ixtefen.airpay.SharedAirPayLauncher;
import com.ixtefen.airpay.payment.AirPayLinks;
import com.ixtefen.airpay.payment.UniqueId;
import com.ixtefen.pay.android.b.CodedException;
import com.ixtefen.pay.android.request.AirpayRequest;
import com.ixtefen.pay.android.request.PaymentRequest;
import com.ixtefen.sdk.R;

public class AirpayPaymentHandler extends BasePayment implements AirpayRequest.ResponseCallback {
    /**
     * Starts at -1 and is replaced by each startPayment call. If a result arrives before any
     * start, it is checked against -1.
     */
    private int requestId = -1;

    protected AirpayPaymentHandler(PaymentContext context) {
        super(context);
    }

    @Override
    protected PaymentRequest createRequest(String url, int channelId) {
        // The request takes the activity that ActivityTracker reports as current. It registers
        // this handler as its listener, so responses come back through ResponseCallback.
        AirpayRequest request = new AirpayRequest(ActivityTracker.getCurrentActivity(), url, channelId);
        request.setListener(this);
        return request;
    }

    @Override
    public void handleResult(Intent data) {
        // Base result handling runs before the AirPay-specific parsing.
        super.handleResult(data);

        Logger.debug("returned from airpay");

        UniqueId expectedRequestId = new UniqueId(requestId);
        // A null pair is treated as a result that does not match the stored request id.
        final Pair<String, Integer> orderData = AirPayLinks.parseOrderResult(data, expectedRequestId);
        if (orderData == null) {
            Logger.debug("airpay: invalid request id " + requestId);
            showError(PaymentError.PAYMENT_AIRPAY_INVALID_REQUEST);
        } else {
            String orderId = orderData.first;
            int status = orderData.second;
            Logger.debug("airpay: order id [" + orderId + "], status " + status);

            // these statuses are reported as cancelled by the user
            switch (status) {
                case 10:
                case 11:
                case 12:
                case 13:
                case 21:
                    showError(PaymentError.PAYMENT_USER_CANCELLED);
                    break;
            }
        }
    }

    private void showError(PaymentError error) {
        // The enum's key becomes the error message and its code becomes the error code.
        sendError(error.getKey(), error.getCode());
    }

    private void sendError(String message, int code) {
        // The Bundle holds the code under "extra_error_code" and the message under "error". The
        // same exception is also passed to sendResult.
        final CodedException ex = new CodedException(message, code);

        Bundle response = new Bundle();
        response.putInt("extra_error_code", ex.getCode());
        response.putString("error", ex.getMessage());
        sendResult(response, ex);
    }

    @Override
    public void startPayment(String airConfigString, String oid) {
        final Activity activity = ActivityTracker.getCurrentActivity();
        final String callerActivity = activity.getComponentName().getClassName();

        UniqueId callback = new UniqueId();
        // The id is stored before launching so handleResult can match the result to this payment.
        requestId = callback.getValue();

        Logger.debug("start airpay payment: " + airConfigString);
        int result = SharedAirPayLauncher.getInstance().startPayment(activity, airConfigString, callerActivity, callback, null);
        // Only a launcher result of 1 counts as started. Any other value opens the store before
        // any error is sent, including when the result is 100.
        if (result != 1) {
            int region = AirPayLinks.getRegionFromUrl(airConfigString);
            AirPayLinks.openStore(activity, region);

            // A result of 100 is reported as a user cancellation. Every other failure code gets
            // the unable-to-launch message.
            if (result == 100) {
                showError(PaymentError.PAYMENT_USER_CANCELLED);
            } else {
                String appName;
                // Region 1 names the app with the airpay string and region 2 with toppay; anything
                // else uses the generic payment string. For example, region 2 with a launcher
                // result of 0 sends the launch message formatted with the toppay name.
                switch (region) {
                    case 1:
                        appName = activity.getResources().getString(R.string.airpay);
                        break;
                    case 2:
                        appName = activity.getResources().getString(R.string.toppay);
                        break;
                    default:
                        appName = activity.getResources().getString(R.string.payment);
                        break;
                }
                // Unlike showError, the message here is a formatted, localized string. Only the
                // code comes from the enum.
                sendError(activity.getResources().getString(R.string.unable_to_launch_airpay, appName),
                        PaymentError.PAYMENT_AIRPAY_ERROR_UNABLE_TO_LAUNCH.getCode());
            }
        }
    }
}
