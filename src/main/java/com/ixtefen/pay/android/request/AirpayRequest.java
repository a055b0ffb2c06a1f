package com.ixtefen.pay.android.request;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the pay server for an AirPay order; its answer names the order ("order_id") and the landing
 * URL the AirPay app opens for it ("airpay_url"), both handed to the listener.
 */
public class AirpayRequest extends PaymentRequest {

    public interface ResponseCallback {
        void startPayment(String airpayUrl, String orderId);
    }

    private ResponseCallback listener;

    public AirpayRequest(Activity activity, String url, int channelId) {
        super(activity, url, channelId);
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onResponse(JSONObject response) throws JSONException {
        String orderId = response.getString("order_id");
        String airpayUrl = response.getString("airpay_url");
        setOrderId(orderId);
        if (listener != null) {
            listener.startPayment(airpayUrl, orderId);
        }
    }
}
