// Stand-in for the game-platform SDK's pay-server client (outside code no registry serves): real
// HTTP over HttpURLConnection to the URL it is given (in tests the loopback pay server).
package com.zalsabex.sdk.networking;

import com.common.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class SimpleNetworkClient {
    private static final SimpleNetworkClient INSTANCE = new SimpleNetworkClient();
    private static final int TIMEOUT_MS = 10000;

    private SimpleNetworkClient() {
    }

    public static SimpleNetworkClient getInstance() {
        return INSTANCE;
    }

    /** GET with the params as the query; the JSON object answered, or null. */
    public JSONObject makeGetRequest(String url, Map<String, String> params) {
        String query = encode(params);
        return request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, "GET", null);
    }

    /** POST with the params form-encoded in the body; the JSON object answered, or null. */
    public JSONObject makePostRequest(String url, Map<String, String> params) {
        return request(url, "POST", encode(params).getBytes(StandardCharsets.UTF_8));
    }

    /** Null when there is no answer, the status is not 2xx, or the body is not a JSON object. */
    private JSONObject request(String url, String method, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                Logger.info("pay server %s %s answered %d", method, url, status);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            Logger.error(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }
}
