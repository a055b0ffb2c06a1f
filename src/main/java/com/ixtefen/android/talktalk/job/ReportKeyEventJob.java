/*
 * Reports one named app event to a remote endpoint as a signed JSON POST. The body carries the app
 * id, the event name, a version and the current time. The signature is the SHA-256 of the app id,
 * that same time and a signing key. It is sent as the sig query parameter so the receiver can
 * recompute it.
 */
package com.ixtefen.android.talktalk.job;

import com.common.log.Logger;
import com.path.android.jobqueue.Params;
import com.ixtefen.android.talktalk.util.HashUtil;
import com.ixtefen.android.talktalk.util.TimeoutConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportKeyEventJob extends BaseJob {

    /** Where reports go; a setting so that a test can point it at a loopback server. */
    public static String reportEndpoint = "http://report.service.example/service/app/report";

    private final String signingKey = "YOUR_SIGNING_KEY";
    private String eventName;

    public ReportKeyEventJob(String eventName) {
        // requireNetwork makes the job queue hold the job until a network connection is available.
        super(new Params(1).requireNetwork());
        this.eventName = eventName;
    }

    @Override
    public void runJob() throws IOException, JSONException {
        v3httpClient.newBuilder().connectTimeout(TimeoutConfig.getTimeoutMillis(), TimeUnit.MILLISECONDS).build();
        JSONObject body = new JSONObject();

        String appId = "YOUR_APP_ID";
        body.put("app_id", appId);
        body.put("event", eventName);
        body.put("version", String.valueOf(148));
        long ms = System.currentTimeMillis();
        body.put("timestamp", ms);

        // Uses the same ms written into the body, so the signed time matches the sent one; e.g.
        // app id A, time 1000 and key K sign the string A1000K.
        String signingValue = appId + ms + signingKey;
        String signature = HashUtil.sha256(signingValue);

        Logger.debug("sha256 %s \n %s", signature, body.toString());

        // HttpUrl.parse returns null for a malformed reportEndpoint, and the chained newBuilder
        // call then throws.
        HttpUrl url = HttpUrl.parse(reportEndpoint).newBuilder()
                .addQueryParameter("sig", signature)
                .build();

        Request.Builder req = new Request.Builder();
        req.url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));

        Response resp = v3httpClient
                .newCall(req.build())
                .execute();

        // A non-2xx reply throws nothing; it only skips the log line.
        if (resp.isSuccessful()) {
            Logger.debug("report key event done %s", eventName);
        }

        // Closing the body releases the OkHttp connection whatever the status was.
        resp.body().close();
    }
}
