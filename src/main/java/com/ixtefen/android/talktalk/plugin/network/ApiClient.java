/*
 * Static blocking HTTP calls to the app's backends, each returning a parsed result or null. Every
 * fetch builds a URL from one of three origins: the auth origin over https (authUrlBuilder), the
 * ranking origin over plain http (rankingUrlBuilder), or a fixed stream host. It then runs the
 * request synchronously on one shared, lazily built OkHttpClient. A 2xx body is mapped with the
 * plugin's Gson (or org.json in fetchDjId); any other status closes the body and yields null, and
 * an IOException is logged and also yields null. Callers therefore cannot tell a server error from
 * a network failure.
 */
package com.ixtefen.android.talktalk.plugin.network;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixtefen.android.talktalk.plugin.gift.GiftConfig;
import com.ixtefen.android.talktalk.plugin.gift.GiftList;
import com.ixtefen.android.talktalk.plugin.service.ConnectivityReceiver;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.common.log.Logger;
import com.google.gson.Gson;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Built once by getHttpClient and reused by every fetch, so all calls share one connection
     * pool and the same timeout and TLS settings.
     */
    private static OkHttpClient httpClient = null;

    /**
     * Kept only as a reference; each call to initConnectivityReceiver overwrites it with a newly
     * registered instance.
     */
    private static ConnectivityReceiver connectivityReceiver = null;

    /**
     * Read each time authUrlBuilder or fetchDjId builds a URL, so a change here affects later auth
     * calls; getHttpClient reads it only once, when the client is first built.
     */
    public static String authHostName = "login.host.example";
    public static int authPort = 443;

    public static String rankingDomain = "board.host.example";
    /**
     * These have no initial values, so rankingHost and rankingPort must be assigned before any
     * ranking call; HttpUrl.Builder rejects a null host and a port outside 1..65535 with unchecked
     * exceptions that the IOException handlers do not catch.
     */
    public static String rankingHost;
    public static int rankingPort;

    public static int defaultPort = 18802;
    public static String fallbackIp = "203.0.113.10";
    public static int fallbackPort = 18802;

    /**
     * Builds the receiver from the plugin's connection, bridge and analytics objects and registers
     * it for CONNECTIVITY_ACTION broadcasts on the application context. PluginManager must already
     * hold all of these objects when this runs.
     */
    public static void initConnectivityReceiver() {
        connectivityReceiver = new ConnectivityReceiver(PluginManager.getInstance()
                .getConnection(),
                PluginManager.getInstance().getBridge(),
                PluginManager.getInstance().getAnalytics());
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        PluginManager.getInstance().getApplicationContext().registerReceiver
                (connectivityReceiver, filter);
    }

    public static HttpUrl.Builder authUrlBuilder() {
        return new HttpUrl.Builder().host(authHostName).scheme("https").port(authPort);
    }

    /**
     * Synchronized so that concurrent first callers cannot each build a separate client; after the
     * first build this always returns the cached instance.
     */
    private static synchronized OkHttpClient getHttpClient() {
        if (httpClient != null) {
            return httpClient;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        {
            // Keeps at most 3 idle connections alive for 600 seconds, so repeated calls to the
            // same host reuse sockets instead of reconnecting.
            ConnectionPool pool = new ConnectionPool(3, 600, TimeUnit.SECONDS);
            builder.connectionPool(pool);
        }

        {
            // Only the read timeout is set, so a silent server makes execute() throw after 10
            // seconds; connect and write timeouts keep OkHttp's defaults.
            final long HTTP_TIMEOUT_SECONDS = 10;
            builder.readTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        }

        SSLSocketFactory factory = null;

        // Certificate and host name checks are skipped when the auth host is the bare IP
        if (authHostName.equals("203.0.113.10")) {
            {
                try {
                    TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                        public void checkClientTrusted(X509Certificate[] chain, String authType)
                                throws CertificateException {
                        }

                        public void checkServerTrusted(X509Certificate[] chain, String authType)
                                throws CertificateException {
                        }

                        public X509Certificate[] getAcceptedIssuers() {
                            return null;
                        }
                    }};
                    {
                        final SSLContext sslContext = SSLContext.getInstance("SSL");

                        sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

                        // Create an ssl socket factory with our all-trusting manager
                        final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext
                                .getSocketFactory();

                        factory = sslSocketFactory;
                    }
                } catch (NoSuchAlgorithmException | KeyManagementException e) {
                    Logger.error(e);
                }
            }

            builder.hostnameVerifier(new HostnameVerifier() {
                public boolean verify(final String hostname, final SSLSession session) {
                    return true;
                }
            });

            if (factory != null) {
                builder.sslSocketFactory(factory, new X509TrustManager() {
                    public void checkClientTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                    }

                    public void checkServerTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                    }

                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                });
            }
        }

        // Every setting chosen above, including the host-dependent TLS branch, is fixed from this
        // point on, because later calls never rebuild the client.
        httpClient = builder.build();

        return httpClient;
    }

    /**
     * Returns null both for a non-2xx status and for an IOException. A 2xx body that is not valid
     * JSON for CoinBalance makes Gson throw an unchecked exception, which reaches the caller.
     */
    public static CoinBalance fetchCurrency(final String skey) {
        try {
            final HttpUrl url = authUrlBuilder().addPathSegments("auth/mycurrency")
                    .addQueryParameter("flags", "0")
                    .addQueryParameter("skey", skey)
                    .build();

            final Request request = new Request.Builder().url(url).build();

            final OkHttpClient client = getHttpClient();
            final Response response = client.newCall(request).execute();

            final Gson gson = PluginManager.getInstance().getGson();

            {
                CoinBalance coin = null;

                // string() reads the whole body and closes it, so only the failure branch needs an
                // explicit close to release the pooled connection.
                if (response.isSuccessful()) {
                    coin = gson.fromJson(response.body().string(), CoinBalance.class);
                } else {
                    // The body is closed without being read, so the server's error text is
                    // discarded.
                    response.body().close();
                }
                return coin;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * version is sent as a decimal string and region comes from the global AppConfig.region at
     * call time. For example, version 12 becomes version=12.
     */
    public static GiftList fetchFullGiftList(final int version) {
        try {
            final HttpUrl url = authUrlBuilder().addPathSegments("pub/fullgiftlist")
                    .addQueryParameter("region", AppConfig.region)
                    .addQueryParameter("version", String.valueOf(version))
                    .build();

            final Request request = new Request.Builder().url(url).build();

            final OkHttpClient client = getHttpClient();
            final Response response = client.newCall(request).execute();

            final Gson gson = PluginManager.getInstance().getGson();

            {
                GiftList gifts = null;

                if (response.isSuccessful()) {
                    gifts = gson.fromJson(response.body().string(), GiftList.class);
                } else {
                    response.body().close();
                }
                return gifts;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Combines the session key with the region and version query parameters; the parsing and null
     * rules are the same as for the other auth-origin fetches.
     */
    public static GiftConfig fetchGiftPackage(String skey, final int version) {
        try {
            final HttpUrl url = authUrlBuilder().addPathSegments("auth/mygiftpackage")
                    .addQueryParameter("skey", skey)
                    .addQueryParameter("region", AppConfig.region)
                    .addQueryParameter("version", String.valueOf(version))
                    .build();

            final Request request = new Request.Builder().url(url).build();
            final OkHttpClient client = getHttpClient();
            final Response response = client.newCall(request).execute();
            final Gson gson = PluginManager.getInstance().getGson();

            {
                GiftConfig gifts = null;

                if (response.isSuccessful()) {
                    gifts = gson.fromJson(response.body().string(), GiftConfig.class);
                } else {
                    response.body().close();
                }
                return gifts;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Builds the same https auth origin inline instead of calling authUrlBuilder. A 2xx body that
     * is not a JSON object throws JSONException to the caller, while IOException is swallowed and
     * returns null.
     */
    public static String fetchDjId(int userId) throws JSONException {
        try {
            final HttpUrl serverUrl = new HttpUrl.Builder()
                    .scheme("https")
                    .host(authHostName)
                    .port(authPort)
                    .addPathSegments("pub/djid")
                    .addQueryParameter("userid", String.valueOf(userId))
                    .build();
            final Request.Builder builder = new Request.Builder();

            builder.url(serverUrl);

            final OkHttpClient client = getHttpClient();

            final Request request = builder.build();
            final Response response = client.newCall(request).execute();

            {
                String djid = null;

                if (response.isSuccessful()) {
                    String result = response.body().string();

                    // Parsed with org.json rather than Gson because only the single djid field is
                    // needed.
                    JSONObject resultObj = new JSONObject(result);

                    // A body without the key gives null, the same value as a failed request. For
                    // example, {"djid":"42"} returns "42" and {} returns null.
                    if (resultObj.has("djid")) {
                        djid = resultObj.getString("djid");
                    }
                } else {
                    response.body().close();
                }

                return djid;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Unlike the auth origin, this uses plain http and the host and port assigned to rankingHost
     * and rankingPort.
     */
    public static HttpUrl.Builder rankingUrlBuilder() {
        return new HttpUrl.Builder()
                .host(rankingHost)
                .scheme("http")
                .port(rankingPort);
    }

    /**
     * avatar-url is always sent as "0". league and uid are sent as decimal strings, so league 3
     * with uid 1001 gives league=3&uid=1001.
     */
    public static DjRank fetchDjDailyRank(final int league, final long uid) {
        try {
            final HttpUrl url = rankingUrlBuilder()
                    .addPathSegments("djrank/daily")
                    .addQueryParameter("league", String.valueOf(league))
                    .addQueryParameter("uid", String.valueOf(uid))
                    .addQueryParameter("avatar-url", "0")
                    .addQueryParameter("region", AppConfig.region)
                    .build();

            final Request request = new Request.Builder().url(url).build();
            final OkHttpClient client = getHttpClient();
            final Response response = client.newCall(request).execute();
            final Gson gson = PluginManager.getInstance().getGson();

            {
                DjRank djRank = null;

                if (response.isSuccessful()) {
                    djRank = gson.fromJson(response.body().string(), DjRank.class);
                } else {
                    response.body().close();
                }
                return djRank;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Same request pattern as fetchDjDailyRank but without a league, and the result is parsed into
     * LeagueInfo.
     */
    public static LeagueInfo fetchDjRank(int uid) {
        try {
            final HttpUrl url = rankingUrlBuilder()
                    .addPathSegments("djrank/rank")
                    .addQueryParameter("uid", String.valueOf(uid))
                    .addQueryParameter("avatar-url", "0")
                    .addQueryParameter("region", AppConfig.region)
                    .build();

            final Request request = new Request.Builder().url(url).build();
            final OkHttpClient client = getHttpClient();

            final Response response = client.newCall(request).execute();
            final Gson gson = PluginManager.getInstance().getGson();

            {
                LeagueInfo leagueInfo = null;

                if (response.isSuccessful()) {
                    leagueInfo = gson.fromJson(response.body().string(), LeagueInfo.class);
                } else {
                    response.body().close();
                }
                return leagueInfo;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Always asks for the top 50 entries (topn=50) and passes djId as the singer parameter; the
     * response is parsed into the same DjRank type as the daily DJ rank.
     */
    public static DjRank fetchSpendDjDaily(final int djId) {
        try {
            final HttpUrl url = rankingUrlBuilder()
                    .addPathSegments("spendrank/djdaily")
                    .addQueryParameter("avatar-url", "0")
                    .addQueryParameter("singer", String.valueOf(djId))
                    .addQueryParameter("topn", "50")
                    .addQueryParameter("region", AppConfig.region)
                    .build();

            final Request request = new Request.Builder().url(url).build();
            final OkHttpClient client = getHttpClient();
            final Response response = client.newCall(request).execute();
            final Gson gson = PluginManager.getInstance().getGson();

            {
                DjRank djRank = null;

                if (response.isSuccessful()) {
                    djRank = gson.fromJson(response.body().string(), DjRank.class);
                } else {
                    response.body().close();
                }
                return djRank;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Sends only uid, with no region or avatar-url parameters, unlike the other ranking calls.
     */
    public static MissionInfo fetchDailyMission(final int uid) {
        try {
            final HttpUrl url = rankingUrlBuilder()
                    .addPathSegments("mission/daily")
                    .addQueryParameter("uid", String.valueOf(uid))
                    .build();

            final Request request = new Request.Builder().url(url).build();
            final OkHttpClient client = getHttpClient();
            final Response response = client.newCall(request).execute();
            final Gson gson = PluginManager.getInstance().getGson();

            {
                MissionInfo missionInfo = null;

                if (response.isSuccessful()) {
                    missionInfo = gson.fromJson(response.body().string(), MissionInfo.class);
                } else {
                    response.body().close();
                }
                return missionInfo;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Logs the raw response body at debug level before parsing it, and logs a fixed message when
     * the status is not 2xx.
     */
    public static UrlResponse fetchStreamingRequest(String skey) {
        try {
            final HttpUrl url = authUrlBuilder().addPathSegments("auth/streamingrequest")
                    .addQueryParameter("skey", skey)
                    .addQueryParameter("region", AppConfig.region)
                    .build();

            final Request request = new Request.Builder().url(url).build();
            final OkHttpClient client = getHttpClient();
            final Response response = client.newCall(request).execute();
            final Gson gson = PluginManager.getInstance().getGson();

            {
                UrlResponse urlResponse = null;

                if (response.isSuccessful()) {
                    final String content = response.body().string();
                    // The full body, including anything returned for this session, goes to the
                    // debug log.
                    Logger.debug("resume-streaming api %s", content);
                    urlResponse = gson.fromJson(content, UrlResponse.class);
                } else {
                    Logger.debug("resume-streaming api failed");
                    response.body().close();
                }

                return urlResponse;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Uses a fixed stream host over http with no explicit port, so HttpUrl uses the scheme default
     * of 80. The request still goes through the shared client and its timeouts.
     */
    public static StreamConfig fetchStreamConfig(final String deviceBrand, final String
            deviceModel, final int cores, final int clock, final long ram, final String uid) {
        try {
            // Joins brand and model with an underscore and lowercases the result, so "Acme" and
            // "X1" become "acme_x1".
            final String deviceName = (deviceBrand + "_" + deviceModel).toLowerCase();

            final HttpUrl url = new HttpUrl.Builder()
                    .host("stream.host.example")
                    .scheme("http")
                    .addPathSegments("streamconfig")
                    .addQueryParameter("device_name", deviceName)
                    .addQueryParameter("uid", uid)
                    .addQueryParameter("cores", String.valueOf(cores))
                    .addQueryParameter("clock", String.valueOf(clock))
                    .addQueryParameter("ram", String.valueOf(ram))
                    .build();

            final Request request = new Request.Builder().url(url).build();
            final Response response = getHttpClient().newCall(request).execute();

            {
                StreamConfig streamConfig = null;

                // The Gson instance is fetched only on success, which is the only case where it is
                // needed.
                if (response.isSuccessful()) {
                    final String content = response.body().string();
                    final Gson gson = PluginManager.getInstance().getGson();
                    streamConfig = gson.fromJson(content, StreamConfig.class);
                } else {
                    response.body().close();
                }

                return streamConfig;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }
}
