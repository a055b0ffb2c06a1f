package com.ixtefen.android.talktalk.plugin.network;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixtefen.android.talktalk.plugin.gift.GiftConfig;
import com.ixtefen.android.talktalk.plugin.gift.GiftList;
import com.ixtefen.android.talktalk.plugin.service.ConnectivityReceiver;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.google.a.e_2;

import d.ab;
import d.s;
import d.w;
import d.z;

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

    private static w httpClient = null;

    private static ConnectivityReceiver connectivityReceiver = null;

    public static String authHostName = "login.host.example";
    public static int authPort = 443;

    public static String rankingDomain = "board.host.example";
    public static String rankingHost;
    public static int rankingPort;

    public static int defaultPort = 18802;
    public static String fallbackIp = "203.0.113.10";
    public static int fallbackPort = 18802;

    public static void initConnectivityReceiver() {
        connectivityReceiver = new ConnectivityReceiver(PluginManager.getInstance()
                .getConnection(),
                PluginManager.getInstance().getBridge(),
                PluginManager.getInstance().getAnalytics());
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        PluginManager.getInstance().getApplicationContext().registerReceiver
                (connectivityReceiver, filter);
    }

    public static s.a_2 authUrlBuilder() {
        return new s.a_2().b(authHostName).a("https").a(authPort);
    }

    private static synchronized w getHttpClient() {
        if (httpClient != null) {
            return httpClient;
        }

        w.a_2 builder = new w.a_2();
        {
            d.j pool = new d.j(3, 600, TimeUnit.SECONDS);
            builder.a(pool);
        }

        {
            final long HTTP_TIMEOUT_SECONDS = 10;
            builder.b(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS);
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
                    com.c.a.a_2.a(e);
                }
            }

            builder.a(new HostnameVerifier() {
                public boolean verify(final String hostname, final SSLSession session) {
                    return true;
                }
            });

            if (factory != null) {
                builder.a(factory, new X509TrustManager() {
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

        httpClient = builder.a();

        return httpClient;
    }

    public static CoinBalance fetchCurrency(final String skey) {
        final s url = authUrlBuilder().d("auth/mycurrency")
                .a("flags", "0")
                .a("skey", skey)
                .c();

        final z request = new z.a_2().a(url).b();

        final w client = getHttpClient();
        final ab response = client.a(request).a();

        final e_2 gson = PluginManager.getInstance().getGson();

        {
            CoinBalance coin = null;

            if (response.c()) {
                coin = gson.a(response.f().e(), CoinBalance.class);
            } else {
                response.f().close();
            }
            return coin;
        }
    }

    public static GiftList fetchFullGiftList(final int version) {
        final s url = authUrlBuilder().d("pub/fullgiftlist")
                .a("region", AppConfig.defaultPrefix)
                .a("version", String.valueOf(version))
                .c();

        final z request = new z.a_2().a(url).b();

        final w client = getHttpClient();
        final ab response = client.a(request).a();

        final e_2 gson = PluginManager.getInstance().getGson();

        {
            GiftList gifts = null;

            if (response.c()) {
                gifts = gson.a(response.f().e(), GiftList.class);
            } else {
                response.f().close();
            }
            return gifts;
        }
    }

    public static GiftConfig fetchGiftPackage(String skey, final int version) {
        final s url = authUrlBuilder().d("auth/mygiftpackage")
                .a("skey", skey)
                .a("region", AppConfig.defaultPrefix)
                .a("version", String.valueOf(version))
                .c();

        final z request = new z.a_2().a(url).b();
        final w client = getHttpClient();
        final ab response = client.a(request).a();
        final e_2 gson = PluginManager.getInstance().getGson();

        {
            GiftConfig gifts = null;

            if (response.c()) {
                gifts = gson.a(response.f().e(), GiftConfig.class);
            } else {
                response.f().close();
            }
            return gifts;
        }
    }

    public static String fetchDjId(int userId) throws JSONException {
        final s serverUrl = new s.a_2()
                .a("https")
                .b(authHostName)
                .a(authPort)
                .d("pub/djid")
                .a("userid", String.valueOf(userId))
                .c();
        final z.a_2 builder = new z.a_2();

        builder.a(serverUrl);

        final w client = getHttpClient();

        final z request = builder.b();
        final ab response = client.a(request).a();

        {
            String djid = null;

            if (response.c()) {
                String result = response.f().e();

                JSONObject resultObj = new JSONObject(result);

                if (resultObj.has("djid")) {
                    djid = resultObj.getString("djid");
                }
            } else {
                response.f().close();
            }

            return djid;
        }
    }

    public static s.a_2 rankingUrlBuilder() {
        return new s.a_2()
                .b(rankingHost)
                .a("http")
                .a(rankingPort);
    }

    public static DjRank fetchDjDailyRank(final int league, final long uid) {
        final s url = rankingUrlBuilder()
                .d("djrank/daily")
                .a("league", String.valueOf(league))
                .a("uid", String.valueOf(uid))
                .a("avatar-url", "0")
                .a("region", AppConfig.defaultPrefix)
                .c();

        final z request = new z.a_2().a(url).b();
        final w client = getHttpClient();
        final ab response = client.a(request).a();
        final e_2 gson = PluginManager.getInstance().getGson();

        {
            DjRank djRank = null;

            if (response.c()) {
                djRank = gson.a(response.f().e(), DjRank.class);
            } else {
                response.f().close();
            }
            return djRank;
        }
    }

    public static LeagueInfo fetchDjRank(int uid) {
        final s url = rankingUrlBuilder()
                .d("djrank/rank")
                .a("uid", String.valueOf(uid))
                .a("avatar-url", "0")
                .a("region", AppConfig.defaultPrefix)
                .c();

        final z request = new z.a_2().a(url).b();
        final w client = getHttpClient();

        final ab response = client.a(request).a();
        final e_2 gson = PluginManager.getInstance().getGson();

        {
            LeagueInfo leagueInfo = null;

            if (response.c()) {
                leagueInfo = gson.a(response.f().e(), LeagueInfo.class);
            } else {
                response.f().close();
            }
            return leagueInfo;
        }
    }

    public static DjRank fetchSpendDjDaily(final int djId) {
        final s url = rankingUrlBuilder()
                .d("spendrank/djdaily")
                .a("avatar-url", "0")
                .a("singer", String.valueOf(djId))
                .a("topn", "50")
                .a("region", AppConfig.defaultPrefix)
                .c();

        final z request = new z.a_2().a(url).b();
        final w client = getHttpClient();
        final ab response = client.a(request).a();
        final e_2 gson = PluginManager.getInstance().getGson();

        {
            DjRank djRank = null;

            if (response.c()) {
                djRank = gson.a(response.f().e(), DjRank.class);
            } else {
                response.f().close();
            }
            return djRank;
        }
    }

    public static MissionInfo fetchDailyMission(final int uid) {
        final s url = rankingUrlBuilder()
                .d("mission/daily")
                .a("uid", String.valueOf(uid))
                .c();

        final z request = new z.a_2().a(url).b();
        final w client = getHttpClient();
        final ab response = client.a(request).a();
        final e_2 gson = PluginManager.getInstance().getGson();

        {
            MissionInfo missionInfo = null;

            if (response.c()) {
                missionInfo = gson.a(response.f().e(), MissionInfo.class);
            } else {
                response.f().close();
            }
            return missionInfo;
        }
    }

    public static UrlResponse fetchStreamingRequest(String skey) {
        final s url = authUrlBuilder().d("auth/streamingrequest")
                .a("skey", skey)
                .a("region", AppConfig.defaultPrefix)
                .c();

        final z request = new z.a_2().a(url).b();
        final w client = getHttpClient();
        final ab response = client.a(request).a();
        final e_2 gson = PluginManager.getInstance().getGson();

        {
            UrlResponse urlResponse = null;

            if (response.c()) {
                final String content = response.f().e();
                com.c.a.a_2.c("resume-streaming api %s", content);
                urlResponse = gson.a(content, UrlResponse.class);
            } else {
                com.c.a.a_2.c("resume-streaming api failed");
                response.f().close();
            }

            return urlResponse;
        }
    }

    public static StreamConfig fetchStreamConfig(final String deviceBrand, final String
            deviceModel, final int cores, final int clock, final long ram, final String uid) {
        final String deviceName = (deviceBrand + "_" + deviceModel).toLowerCase();

        final s url = new s.a_2()
                .b("stream.host.example")
                .a("http")
                .d("streamconfig")
                .a("device_name", deviceName)
                .a("uid", uid)
                .a("cores", String.valueOf(cores))
                .a("clock", String.valueOf(clock))
                .a("ram", String.valueOf(ram))
                .c();

        final z request = new z.a_2().a(url).b();
        final ab response = getHttpClient().a(request).a();

        {
            StreamConfig streamConfig = null;

            if (response.c()) {
                final String content = response.f().e();
                final e_2 gson = PluginManager.getInstance().getGson();
                streamConfig = gson.a(content, StreamConfig.class);
            } else {
                response.f().close();
            }

            return streamConfig;
        }
    }
}
