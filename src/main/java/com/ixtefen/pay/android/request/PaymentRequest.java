package com.ixtefen.pay.android.request;

import android.app.Activity;

import com.ixtefen.pay.android.c.PayRequests;
import com.ixtefen.pay.android.c.PayUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A channel's request to the pay server for an order: POSTed to the channel's URL with the payer's
 * values and the channel id. An answer without an "error" field goes to the channel
 * (onResponse); no answer, an error field or a timeout goes to the failure callback. Nothing is
 * delivered once the activity is finishing.
 */
public abstract class PaymentRequest implements PayRequests.RequestTask.ResultCallback {

    public interface FailureCallback {
        void onRequestFailed(String message);
    }

    protected final Activity activity;
    protected final String url;
    protected final int channelId;
    private FailureCallback failureCallback;
    private String orderId;

    protected PaymentRequest(Activity activity, String url, int channelId) {
        this.activity = activity;
        this.url = url;
        this.channelId = channelId;
    }

    public void setFailureCallback(FailureCallback failureCallback) {
        this.failureCallback = failureCallback;
    }

    public void send(Map<String, String> params) {
        Map<String, String> body = new HashMap<>(params);
        body.put("channel_id", String.valueOf(channelId));
        new PayRequests.RequestTask(PayRequests.RequestTask.HttpMethod.POST, body, this).execute(url);
    }

    /** The id of the order the server created, null until it answered. */
    public String getOrderId() {
        return orderId;
    }

    protected void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** Reads the server's answer; a missing field throws and counts as a failure. */
    protected abstract void onResponse(JSONObject response) throws JSONException;

    @Override
    public void onResultObtained(String result) {
        if (!PayUtils.isContextAlive(activity)) {
            return;
        }
        if (PayUtils.isEmptyString(result)) {
            fail("no answer from the pay server");
            return;
        }
        try {
            JSONObject response = new JSONObject(result);
            if (PayUtils.hasErrorField(result)) {
                fail(response.optString("error"));
            } else {
                onResponse(response);
            }
        } catch (JSONException e) {
            fail(e.getMessage());
        }
    }

    @Override
    public void onTimeout() {
        if (PayUtils.isContextAlive(activity)) {
            fail("the pay server did not answer in time");
        }
    }

    private void fail(String message) {
        if (failureCallback != null) {
            failureCallback.onRequestFailed(message);
        }
    }
}
