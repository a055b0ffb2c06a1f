/*
 * Builds request parameters and sends HTTP requests to URLs taken from SDKConstants, reporting the
 * outcome through a callback. Each public send method creates a RequestTask, which runs on
 * AsyncTask's thread pool. The task hands the actual GET or POST to a second executor and waits
 * for the JSON reply with a bounded wait. The body text, or a timeout flag, travels in a
 * RequestResult to onPostExecute, which calls either onResultObtained or onTimeout on the main
 * thread.
 */
package com.ixtefen.pay.android.c;

import bolts.Task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalsabex.sdk.SDKConstants;
import com.common.log.Logger;
import com.zalsabex.sdk.helper.LocaleHelper;
import com.zalsabex.sdk.networking.SimpleNetworkClient;
import com.ixtefen.pay.android.a.PayRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Sends requests to the Pay servers and reports the result or a timeout.
 */
public class PayRequests {

    /**
     * The init and commit calls use POST, while the channel query below uses GET; the same params
     * map becomes the request data.
     */
    public static void initGooglePay(RequestTask.ResultCallback callback, Map<String, String> params) {
        new RequestTask(RequestTask.HttpMethod.POST, params, callback).execute(SDKConstants.getInitGooglePayUrl());
    }

    public static void commitGooglePay(RequestTask.ResultCallback callback, Map<String, String> params) {
        new RequestTask(RequestTask.HttpMethod.POST, params, callback).execute(SDKConstants.getGoogleCommitPayUrl());
    }

    public static void getChannels(RequestTask.ResultCallback callback, Map<String, String> params) {
        new RequestTask(RequestTask.HttpMethod.GET, params, callback).execute(SDKConstants.getChannelsGetUrl());
    }

    /**
     * Locale falls back to the device default when the request has none. open_id and uid are added
     * only when non-empty, and client_type is always the string "2".
     */
    public static Map<String, String> buildChannelParams(PayRequest config, Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", config.getToken());
        params.put("locale", config.getLocale() != null ? config.getLocale().toString() : LocaleHelper.getDefaultLocale(context).toString());
        params.put("app_id", config.getAppId());
        if (!TextUtils.isEmpty(config.getOpenId())) {
            params.put("open_id", config.getOpenId());
        }
        if (!TextUtils.isEmpty(config.getUid())) {
            params.put("uid", config.getUid());
        }
        params.put("source", String.valueOf(config.getSource()));
        params.put("platform", String.valueOf(config.getPlatform()));
        params.put("client_type", String.valueOf(2));

        Logger.debug("Channel Get Request Data %s", params.toString());
        return params;
    }

    /**
     * Immutable carrier from the background thread to onPostExecute; body is empty when no reply
     * arrived.
     */
    private static class RequestResult {
        public final String body;
        public final boolean timedOut;
        private RequestResult(String s, boolean to) { body = s; timedOut = to; }
    }

    public static class RequestTask extends AsyncTask<String, Void, RequestResult> {
        public enum HttpMethod {
            GET, POST
        }

        public interface ResultCallback {
            void onResultObtained(String result);
            void onTimeout();
        }

        private final HttpMethod method;
        private final Map<String, String> params;
        private final ResultCallback callback;

        public RequestTask(HttpMethod method, Map<String, String> params, ResultCallback callback) {
            this.method = method;
            this.params = params;
            this.callback = callback;
        }

        /**
         * Uses the thread pool executor, so several requests can run at the same time instead of
         * queuing one after another.
         */
        public void execute(String url) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }

        @Override
        protected RequestResult doInBackground(String... params) {
            // Here params is the varargs URL array; the request map is reached through
            // RequestTask.this.params.
            final String url = params[0];
            boolean timedOut = false;
            String result = "";

            // The network call runs on a separate executor so that this thread can bound its wait
            // with Future.get.
            Future<JSONObject> futureObject = Task.BACKGROUND_EXECUTOR.submit(new Callable<JSONObject>() {
                @Override
                public JSONObject call() {
                    JSONObject result = null;
                    switch (method) {
                        case GET:
                            result = SimpleNetworkClient.getInstance().makeGetRequest(url, RequestTask.this.params);
                            break;
                        case POST:
                            result = SimpleNetworkClient.getInstance().makePostRequest(url, RequestTask.this.params);
                            break;
                    }
                    return result;
                }
            });

            try {
                // wait at most 10 seconds for the response
                JSONObject object = futureObject.get(10000, TimeUnit.MILLISECONDS);
                // A null reply leaves the body as the empty string and is still reported as a
                // normal result, not a timeout.
                if (object != null) {
                    result = object.toString();
                }
            } catch (InterruptedException e) {
                Logger.error(e);
            } catch (ExecutionException e) {
                Logger.error(e);
            } catch (TimeoutException e) {
                Logger.error(e);
                // Only an expired wait sets the flag that routes delivery to onTimeout.
                timedOut = true;
            }

            return new RequestResult(result, timedOut);
        }

        @Override
        protected void onPostExecute(RequestResult result) {
            deliverResult(result);
        }

        protected void deliverResult(RequestResult result) {
            // Without a callback the result is silently dropped.
            if (callback != null) {
                if (!result.timedOut) {
                    callback.onResultObtained(result.body);
                } else {
                    callback.onTimeout();
                }
            }
        }
    }

}
