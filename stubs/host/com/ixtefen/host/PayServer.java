// Stand-in for the game-platform SDK's pay server (the host supplies it; it runs on 127.0.0.1, port 0).
// It serves the SDK's pay paths (SDKConstants: /pay/channels, /pay/google/init, /pay/google/commit)
// and the AirPay order URL its channel list names, answering from what it is sent. Orders stay unpaid:
// only a test's own call (markPaid) pays one.
package com.ixtefen.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PayServer {

    /** One top-up option of a channel: so many points for a price. */
    public static class Channel {
        public final int id;
        public final String name, type, price;
        public final int point;

        public Channel(int id, String name, String type, int point, String price) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.point = point;
            this.price = price;
        }
    }

    /** An order as created: its id, channel, user and points. */
    public static class Order {
        public final String id, uid;
        public final int channelId, point;

        Order(String id, int channelId, String uid, int point) {
            this.id = id;
            this.channelId = channelId;
            this.uid = uid;
            this.point = point;
        }
    }

    private final List<Channel> channels = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private HttpServer http;
    private int nextOrder = 1;

    /** Two AirPay options by default (Thai landing host, region 1). */
    public PayServer() {
        channels.add(new Channel(11, "AirPay", "airpay", 100, "35 THB"));
        channels.add(new Channel(12, "AirPay", "airpay", 500, "150 THB"));
    }

    public PayServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** "http://127.0.0.1:port", the base that SDKConstants.setPayServer takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The parameters of the last request on a path, for tests. */
    public synchronized Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    /** A test's own call: the order is paid, as a payment app would report to the server. */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        JsonObject answer;
        synchronized (this) {
            lastParams.put(path, params);
            switch (path) {
                case "/pay/channels":
                    answer = channels(params);
                    break;
                case "/pay/airpay/order":
                case "/pay/google/init":
                    answer = createOrder(params);
                    break;
                case "/pay/google/commit":
                    answer = commit(params);
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject channels(Map<String, String> params) {
        if (isEmpty(params.get("access_token")) || isEmpty(params.get("app_id"))) {
            return error("error_params");
        }
        JsonArray list = new JsonArray();
        for (Channel c : channels) {
            JsonObject o = new JsonObject();
            o.addProperty("channel_id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("type", c.type);
            o.addProperty("point", c.point);
            o.addProperty("price", c.price);
            o.addProperty("url", baseUrl() + "/pay/" + c.type + "/order");
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("channels", list);
        return answer;
    }

    /** An order for a listed channel, the payer's uid and the channel's points, when the token is there. */
    private JsonObject createOrder(Map<String, String> params) {
        if (isEmpty(params.get("access_token")) || isEmpty(params.get("uid"))) {
            return error("error_params");
        }
        Channel channel = null;
        for (Channel c : channels) {
            if (String.valueOf(c.id).equals(params.get("channel_id"))) {
                channel = c;
            }
        }
        if (channel == null || !String.valueOf(channel.point).equals(params.get("point"))) {
            return error("error_invalid_channel");
        }
        Order order = new Order("order-" + nextOrder++, channel.id, params.get("uid"), channel.point);
        orders.put(order.id, order);
        JsonObject answer = new JsonObject();
        answer.addProperty("order_id", order.id);
        String returnUrl = Base64.getEncoder().encodeToString((baseUrl() + "/pay/return").getBytes(StandardCharsets.UTF_8));
        answer.addProperty("airpay_url", "https://pay.wallet-th.example/checkout?order_id=" + order.id + "&return_url=" + returnUrl);
        return answer;
    }

    private JsonObject commit(Map<String, String> params) {
        Order order = orders.get(params.get("order_id"));
        if (order == null) {
            return error("error_no_such_order");
        }
        if (!paid.contains(order.id)) {
            return error("error_unpaid");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("order_id", order.id);
        answer.addProperty("point", order.point);
        return answer;
    }

    private static JsonObject error(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        return o;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
