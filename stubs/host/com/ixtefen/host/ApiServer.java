package com.ixtefen.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the app's HTTP backends: the auth API and the upload server (HTTPS, {@link #tlsPort()}),
 * the ranking/mission API and the key-event report service (plain HTTP, {@link #port()}); both
 * ports serve every path. Answers are computed from the request and the shared {@link HostData}
 * (accounts, rooms, the gift ledger), in the JSON shapes the app's Gson classes read.
 */
public class ApiServer {

    /** A request as received, for tests. */
    public static class Request {
        public final String method, path;
        public final Map<String, String> query;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private static class Upload {
        final int sender, chunks, type;
        final String md5;
        final Map<Integer, byte[]> parts = new HashMap<>();

        Upload(int sender, int chunks, int type, String md5) {
            this.sender = sender;
            this.chunks = chunks;
            this.type = type;
            this.md5 = md5;
        }
    }

    private final HostData data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    /** Chunk ids of an upload that the server fails (HTTP 500), as a test's own call says. */
    public final List<Integer> failingChunks = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private HttpsServer https;

    public ApiServer(HostData data) {
        this.data = data;
    }

    /** Starts both listeners; the HTTPS one makes the test JVM trust its certificate ({@link SelfSignedTls}). */
    public ApiServer start() throws IOException {
        InetSocketAddress any = new InetSocketAddress("127.0.0.1", 0);
        http = HttpServer.create(any, 0);
        https = HttpsServer.create(any, 0);
        https.setHttpsConfigurator(new HttpsConfigurator(SelfSignedTls.serverContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::handle);
            server.start();
        }
        return this;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** Plain HTTP: ranking, missions, key-event reports. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** HTTPS: auth API, uploads. */
    public int tlsPort() {
        return https.getAddress().getPort();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            synchronized (requests) {
                requests.add(new Request(ex.getRequestMethod(), path, query, body));
            }
            Object reply;
            try {
                reply = answer(ex, path, query, body);
            } catch (RuntimeException e) {
                reply = 400; // missing or malformed parameter
            }
            byte[] out;
            int status = 200;
            if (reply instanceof Integer) {
                status = (Integer) reply;
                out = new byte[0];
            } else if (reply instanceof byte[]) {
                out = (byte[]) reply;
            } else {
                out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json");
            }
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        }
    }

    /** A JSON-able object, raw bytes, or an Integer HTTP status. */
    private Object answer(HttpExchange ex, String path, Map<String, String> q, byte[] body) {
        switch (path) {
            case "/pub/djid": {
                List<HostData.Room> rooms = data.roomsOf(Integer.parseInt(q.get("userid")));
                return rooms.isEmpty() ? Map.of() : Map.of("djid", String.valueOf(rooms.get(0).channelId));
            }
            case "/auth/streamingrequest": {
                HostData.Account a = data.accountBySkey(q.get("skey"));
                if (a == null) {
                    return 401;
                }
                // The stream is keyed by the DJ's room; a DJ whose first show makes the room gets
                // one keyed by the user (the app reports the room with the URL when it goes live).
                List<HostData.Room> rooms = data.roomsOf(a.userId);
                String key = rooms.isEmpty() ? "u" + a.userId : String.valueOf(rooms.get(0).channelId);
                return Map.of("code", 0, "url", data.rtmpBase + "/" + key + "?uid=" + a.userId);
            }
            case "/auth/mycurrency": {
                HostData.Account a = data.accountBySkey(q.get("skey"));
                if (a == null) {
                    return 401;
                }
                synchronized (data) {
                    return Map.of("code", 0, "gold", a.gold, "silver", a.silver);
                }
            }
            case "/pub/fullgiftlist": {
                List<Map<String, Object>> gifts = new ArrayList<>();
                for (GiftInfo g : data.gifts) {
                    gifts.add(Map.of("gift_id", g.id, "silver_cost", g.silverCost, "user_gold_gain", g.goldGain,
                            "exp_gain", g.expGain, "gift_name", g.name));
                }
                return Map.of("version", HostData.GIFT_LIST_VERSION, "gifts", gifts);
            }
            case "/auth/mygiftpackage": {
                HostData.Account a = data.accountBySkey(q.get("skey"));
                if (a == null) {
                    return 401;
                }
                List<Map<String, Object>> gifts = new ArrayList<>();
                synchronized (data) {
                    a.giftPackage.forEach((id, n) -> gifts.add(Map.of("gift_id", id, "quantity", n)));
                }
                return Map.of("version", HostData.GIFT_LIST_VERSION, "gifts", gifts);
            }
            case "/mission/daily":
                return mission(Integer.parseInt(q.get("uid")));
            case "/djrank/rank": {
                int uid = Integer.parseInt(q.get("uid"));
                int league = data.league(uid);
                int rank = data.leagueTable(league).indexOf(uid) + 1;
                return Map.of("code", 0, "uid", uid, "league", league, "rank", league == 0 ? 0 : rank,
                        "lname", data.leagueNames[league], "score", data.received(uid));
            }
            case "/djrank/daily": {
                int league = Integer.parseInt(q.get("league"));
                List<Map<String, Object>> entries = new ArrayList<>();
                for (int dj : data.leagueTable(league)) {
                    entries.add(rankEntry(dj, entries.size() + 1, data.received(dj)));
                }
                return rank(data.leagueNames[Math.min(Math.max(league, 0), data.leagueNames.length - 1)], entries);
            }
            case "/spendrank/djdaily": {
                int singer = Integer.parseInt(q.get("singer"));
                int top = q.containsKey("topn") ? Integer.parseInt(q.get("topn")) : 50;
                List<Map<String, Object>> entries = new ArrayList<>();
                for (Map.Entry<Integer, Long> e : data.spenders(singer)) {
                    if (entries.size() < top) {
                        entries.add(rankEntry(e.getKey(), entries.size() + 1, e.getValue()));
                    }
                }
                return rank("Top fans", entries);
            }
            case "/streamconfig": {
                boolean strong = Integer.parseInt(q.get("cores")) >= 4 && Long.parseLong(q.get("ram")) >= 2L << 30;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("encode_width", strong ? 720 : 480);
                c.put("encode_height", strong ? 1280 : 848);
                c.put("encode_bitrate", strong ? 1200 : 800);
                c.put("encode_method", 1);
                c.put("audio_bitrate", 64);
                c.put("audio_channel", 1);
                c.put("audio_sample_rate", 44100);
                c.put("render_width", strong ? 720 : 480);
                c.put("render_height", strong ? 1280 : 848);
                c.put("render_fps", strong ? 24 : 15);
                c.put("render_method", 1);
                return c;
            }
            case "/service/app/report":
                return report(q.get("sig"), body);
            case "/upload":
                return upload(multipart(ex.getRequestHeaders().getFirst("Content-Type"), body));
            default:
                if (path.startsWith("/download/")) {
                    byte[] file = data.file(path.substring("/download/".length()));
                    return file == null ? (Object) 404 : file;
                }
                return 404;
        }
    }

    private Map<String, Object> rankEntry(int uid, int rank, long score) {
        HostData.Account a = data.account(uid);
        return Map.of("uid", String.valueOf(uid), "rank", rank, "score", String.valueOf(score),
                "nickname", a == null ? "user" + uid : a.nickName, "icon", a == null ? "" : a.icon);
    }

    /** DjRank: {@code {code, title, entries}} (the names of the app's DjRank fields). */
    private static Map<String, Object> rank(String title, List<Map<String, Object>> entries) {
        return Map.of("code", 0, "title", title, "entries", entries);
    }

    private Map<String, Object> mission(int uid) {
        List<Map<String, Object>> items = new ArrayList<>();
        int done = 0;
        for (HostData.Mission m : data.missions) {
            int current = Math.min(data.receivedCount(uid, m.giftId), m.target);
            done += current >= m.target ? 1 : 0;
            items.add(Map.of("title", m.title, "current", current, "target", m.target, "item_id", m.giftId,
                    "index", items.size()));
        }
        return Map.of("code", 0, "name", "Daily missions", "link", "http://127.0.0.1:" + port() + "/mission/page?uid=" + uid,
                "current", done, "total", (long) data.missions.size(), "missions", items);
    }

    private Object report(String sig, byte[] body) {
        JsonObject event = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String signed = event.get("app_id").getAsString() + event.get("timestamp").getAsLong() + data.reportSigningKey;
        if (sig == null || !sig.equalsIgnoreCase(hex("SHA-256", signed.getBytes(StandardCharsets.UTF_8)))) {
            return 403;
        }
        data.report(event.get("event").getAsString());
        return Map.of("code", 0);
    }

    /** The chunked upload: a handshake form (sender, token, md5, chunknum, …), then one form per chunk. */
    private Object upload(Map<String, byte[]> form) {
        synchronized (uploads) {
            if (!form.containsKey("requestID")) {
                int sender = Integer.parseInt(text(form, "sender"));
                if (!Integer.valueOf(sender).equals(data.userOfFileToken(text(form, "token")))) {
                    return Map.of("ErrorStr", "invalid token");
                }
                String md5 = text(form, "md5").toLowerCase();
                String existing = fileName(md5, Integer.parseInt(text(form, "type")));
                if (data.file(existing) != null) {
                    return Map.of("FileExist", true, "FileName", existing);
                }
                String id = UUID.randomUUID().toString();
                uploads.put(id, new Upload(sender, Integer.parseInt(text(form, "chunknum")),
                        Integer.parseInt(text(form, "type")), md5));
                return Map.of("RequestID", id);
            }
            String id = text(form, "requestID");
            Upload upload = uploads.get(id);
            if (upload == null) {
                return Map.of("ErrorStr", "unknown request");
            }
            int chunk = Integer.parseInt(text(form, "chunkID"));
            if (failingChunks.contains(chunk)) {
                return 500;
            }
            upload.parts.put(chunk, form.get("file"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("RequestID", id);
            reply.put("ChunkID", chunk);
            if (upload.parts.size() == upload.chunks) {
                ByteArrayOutputStream file = new ByteArrayOutputStream();
                for (int i = 0; i < upload.chunks; i++) {
                    byte[] part = upload.parts.getOrDefault(i, new byte[0]);
                    file.write(part, 0, part.length);
                }
                uploads.remove(id);
                byte[] content = file.toByteArray();
                if (hex("MD5", content).equals(upload.md5)) {
                    String name = fileName(upload.md5, upload.type);
                    data.putFile(name, content);
                    reply.put("FileName", name);
                }
            }
            return reply;
        }
    }

    private static String fileName(String md5, int type) {
        return md5 + (type == 1 ? ".jpg" : type == 2 ? ".png" : ".bin");
    }

    private static String text(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        if (value == null) {
            throw new IllegalArgumentException("missing " + name);
        }
        return new String(value, StandardCharsets.UTF_8);
    }

    /** Parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + contentType.substring(b + 9).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] text = new byte[body.length + 2];
        text[0] = '\r';
        text[1] = '\n';
        System.arraycopy(body, 0, text, 2, body.length);
        int at = indexOf(text, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            int next = indexOf(text, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(text, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(text, start, headersEnd - start, StandardCharsets.UTF_8);
                int n = headers.indexOf("name=\"");
                if (n >= 0) {
                    String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                    byte[] value = new byte[next - headersEnd - 4];
                    System.arraycopy(text, headersEnd + 4, value, 0, value.length);
                    parts.put(name, value);
                }
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> form(String rawQuery) {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(bytes)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
