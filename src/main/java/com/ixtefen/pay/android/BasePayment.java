package com.ixtefen.pay.android;

import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.pay.android.b.CodedException;
import com.ixtefen.pay.android.c.MainHandler;
import com.ixtefen.pay.android.c.PayRequests;
import com.ixtefen.pay.android.request.PaymentRequest;

import java.util.Map;

/**
 * One payment channel. pay() asks the channel's order URL for an order, and the channel's request
 * then starts the payment app (startPayment). When the app returns, handleResult gets its answer:
 * a channel reports the failures it recognises through sendResult; any other answer is a completed
 * order, delivered with its order id and points once the channel's handling is through. The
 * backend that credits the order is the one to check that it is paid.
 */
public abstract class BasePayment {

    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_POINT = "point";

    protected final PaymentContext context;
    private PaymentRequest request;
    private int point;
    private boolean resultSent;

    protected BasePayment(PaymentContext context) {
        this.context = context;
    }

    /** The payment for a channel type the pay server lists; null for a type without a handler here. */
    public static BasePayment forChannel(String type, PaymentContext context) {
        return "airpay".equals(type) ? new AirpayPaymentHandler(context) : null;
    }

    protected abstract PaymentRequest createRequest(String url, int channelId);

    public abstract void startPayment(String url, String orderId);

    public void pay(String url, int channelId, int point) {
        this.point = point;
        request = createRequest(url, channelId);
        request.setFailureCallback(new PaymentRequest.FailureCallback() {
            @Override
            public void onRequestFailed(String message) {
                CodedException ex = new CodedException(message, PaymentError.ERROR.getCode());
                Bundle response = new Bundle();
                response.putInt("extra_error_code", ex.getCode());
                response.putString("error", ex.getMessage());
                sendResult(response, ex);
            }
        });
        Map<String, String> params = PayRequests.buildChannelParams(context.getPayer(), ActivityTracker.getCurrentActivity());
        params.put("point", String.valueOf(point));
        request.send(params);
    }

    public void handleResult(Intent data) {
        resultSent = false;
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!resultSent) {
                    Bundle response = new Bundle();
                    response.putString(KEY_ORDER_ID, request == null ? null : request.getOrderId());
                    response.putInt(KEY_POINT, point);
                    sendResult(response, null);
                }
            }
        });
    }

    protected void sendResult(Bundle response, CodedException ex) {
        resultSent = true;
        context.deliver(response, ex);
    }
}
