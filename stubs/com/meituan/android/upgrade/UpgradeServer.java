// Stand-in for the app-upgrade SDK's update server: a local HTTP server on 127.0.0.1 that holds the latest version of
// each app and answers GET /appupgrade/check (app, versionCode) by comparing it with the version in the request: a
// newer one is offered as {"code":0,"data":{"versionCode":..,"versionName":..}}, otherwise "data" is null. The SDK
// stand-in reaches it through the debug build's test-environment URL for UpgradeManager.SERVER_URL.
package com.meituan.android.upgrade;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UpgradeServer {
    public static final String CHECK_PATH = "/appupgrade/check";

    /** Latest version by app name: {versionCode, versionName}. */
    private final Map<String, Object[]> latest = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts on a free local port and gives the base URL, e.g. "http://127.0.0.1:40123". */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The version the server distributes for an app. */
    public void setLatest(String app, long versionCode, String versionName) {
        latest.put(app, new Object[]{versionCode, versionName});
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            JsonObject answer = new JsonObject();
            int status = 200;
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!CHECK_PATH.equals(exchange.getRequestURI().getPath())) {
                status = 404;
                answer.addProperty("code", 404);
            } else if (!isNumber(query.get("versionCode"))) {
                status = 400;
                answer.addProperty("code", 400);
                answer.addProperty("msg", "versionCode missing");
            } else {
                answer.addProperty("code", 0);
                Object[] version = latest.get(String.valueOf(query.get("app")));
                if (version != null && (Long) version[0] > Long.parseLong(query.get("versionCode"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("versionCode", (Long) version[0]);
                    data.addProperty("versionName", (String) version[1]);
                    answer.add("data", data);
                } else {
                    answer.add("data", null);
                }
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static boolean isNumber(String value) {
        return value != null && value.matches("-?\\d{1,18}");
    }

    private static Map<String, String> parseQuery(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
