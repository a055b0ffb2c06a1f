package com.ixtefen.android.talktalk.job;

import com.common.log.Logger;
import com.d.a.a.g_2;
import com.ixtefen.android.talktalk.util.HashUtil;
import com.ixtefen.android.talktalk.util.TimeoutConfig;

import d.aa;
import d.ab;
import d.s;
import d.u;
import d.z;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportKeyEventJob extends BaseJob {

    private final String signingKey = "YOUR_SIGNING_KEY";
    private String eventName;

    public ReportKeyEventJob(String eventName) {
        super(new g_2(1).a());
        this.eventName = eventName;
    }

    @Override
    public void runJob() throws JSONException {
        v3httpClient.x().a(TimeoutConfig.getTimeoutMillis(), TimeUnit.MILLISECONDS).a();
        JSONObject body = new JSONObject();

        String appId = "YOUR_APP_ID";
        body.put("app_id", appId);
        body.put("event", eventName);
        body.put("version", String.valueOf(148));
        long ms = System.currentTimeMillis();
        body.put("timestamp", ms);

        String signingValue = appId + ms + signingKey;
        String signature = HashUtil.sha256(signingValue);

        Logger.debug("sha256 %s \n %s", signature, body.toString());

        s url = new s.a_2().a("http")
                .b("report.service.example")
                .c("service/app/report")
                .a("sig", signature)
                .c();

        z.a_2 req = new z.a_2();
        req.a(url)
                .a(aa.a(u.a("application/json"), body.toString()));

        ab resp = v3httpClient
                .a(req.b())
                .a();

        if (resp.c()) {
            Logger.debug("report key event done %s", eventName);
        }

        resp.f().close();
    }
}
