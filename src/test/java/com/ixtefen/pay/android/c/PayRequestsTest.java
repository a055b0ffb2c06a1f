/*
 * Tests PayRequests.getChannels against a local PayServer that setUp sets as the SDK's pay server.
 * It checks the params built from a PayRequest and the application, and what the callback
 * receives. The class runs with en-GB qualifiers, so the locale that is sent is fixed, and
 * tearDown stops the server.
 */
package com.ixtefen.pay.android.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixtefen.host.PayServer;
import com.ixtefen.pay.android.a.PayRequest;
import com.zalsabex.sdk.SDKConstants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class PayRequestsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PayServer server;
    private String answer;

    @Before
    public void setUp() throws Exception {
        server = new PayServer().start();
        SDKConstants.setPayServer(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clears the previous answer, starts the request, then polls the main looper up to 500 times
     * at 10 ms. It returns the result, the string "timeout", or null if neither arrived in time.
     */
    private String channels(PayRequest payer) throws InterruptedException {
        answer = null;
        PayRequests.getChannels(new PayRequests.RequestTask.ResultCallback() {
            @Override
            public void onResultObtained(String result) {
                answer = result;
            }

            @Override
            public void onTimeout() {
                answer = "timeout";
            }
        }, PayRequests.buildChannelParams(payer, app));
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer;
    }

    @Test
    public void channelsAreListedForThePayer() throws Exception {
        // The PayRequest has no locale, and the "en_GB" sent matches the configured qualifiers.
        // Its open id is empty, so no open_id param is sent.
        JSONArray list = new JSONObject(channels(new PayRequest("token-1", null, "app-1", "", "10001", 1, 2)))
                .getJSONArray("channels");

        assertEquals(2, list.length());
        assertEquals("airpay", list.getJSONObject(0).getString("type"));
        // Channel urls are built on the server's own base url.
        assertEquals(server.baseUrl() + "/pay/airpay/order", list.getJSONObject(0).getString("url"));
        Map<String, String> sent = server.lastParams("/pay/channels");
        assertEquals("2", sent.get("client_type"));
        assertEquals("en_GB", sent.get("locale"));
        assertEquals("10001", sent.get("uid"));
        assertFalse(sent.containsKey("open_id"));
    }

    @Test
    public void aRefusalOrNoServerAnswersWithoutChannels() throws Exception {
        PayRequest noToken = new PayRequest(null, Locale.US, "app-1", "open-1", null, 1, 2);
        String refused = channels(noToken);
        // Without a token the server answers "error_params". Since this PayRequest's uid is null,
        // no uid reaches the server.
        assertEquals("error_params", new JSONObject(refused).getString("error"));
        assertNull(server.lastParams("/pay/channels").get("uid"));

        server.stop();
        // With no server running, the callback still gets a result, an empty string, rather than
        // "timeout".
        assertEquals("", channels(noToken));
    }
}
