// Stand-in for the Mach bundle release server (the https://dd.example/api/ backend of the debug assistant's bundle lock
// screen): a local HTTP server on 127.0.0.1. GET /api/bundle/versions?name=&page=&size= answers one page (newest first)
// of the versions published for that bundle name, each with a url on this server; GET /bundle/<name>/<version>.zip
// serves that version's zip. Reached through the debug build's env switch (EnvManager's test URL), as the app's other
// servers are.
package com.sankuai.waimai.mach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MachBundleServer {
    public static final String VERSIONS_PATH = "/api/bundle/versions";
    public static final String ZIP_PATH = "/bundle/";

    private static final class Published {
        String version;
        String packUser;
        String packTime;
        String platformAndApps;
        byte[] zip;
    }

    /** Published versions by bundle name, oldest first. */
    private final Map<String, List<Published>> bundles = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts on a free local port and gives the API base URL, e.g. "http://127.0.0.1:40123/api/". */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::handle);
            server.start();
        }
        return baseUrl() + "/api/";
    }

    private synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Publishes a version of a bundle, as its build would. */
    public void publish(String name, String version, String packUser, String packTime, String platformAndApps, byte[] zip) {
        Published p = new Published();
        p.version = version;
        p.packUser = packUser;
        p.packTime = packTime;
        p.platformAndApps = platformAndApps;
        p.zip = zip;
        List<Published> versions = bundles.get(name);
        if (versions == null) {
            versions = new ArrayList<>();
            bundles.put(name, versions);
        }
        synchronized (versions) {
            versions.add(p);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (VERSIONS_PATH.equals(path) && query.get("name") != null) {
            int page = Math.max(1, parseInt(query.get("page"), 1));
            int size = Math.max(1, parseInt(query.get("size"), 10));
            List<Published> versions = bundles.get(query.get("name"));
            JsonArray data = new JsonArray();
            if (versions != null) {
                synchronized (versions) {
                    for (int i = versions.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
                        Published p = versions.get(i);
                        JsonObject item = new JsonObject();
                        item.addProperty("version", p.version);
                        item.addProperty("packUser", p.packUser);
                        item.addProperty("packTime", p.packTime);
                        item.addProperty("platformAndApps", p.platformAndApps);
                        item.addProperty("url", baseUrl() + ZIP_PATH + query.get("name") + "/" + p.version + ".zip");
                        data.add(item);
                    }
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", 0);
            body.add("data", data);
            send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith(ZIP_PATH) && path.endsWith(".zip")) {
            String[] parts = path.substring(ZIP_PATH.length(), path.length() - 4).split("/");
            List<Published> versions = parts.length == 2 ? bundles.get(parts[0]) : null;
            if (versions != null) {
                synchronized (versions) {
                    for (Published p : versions) {
                        if (p.version.equals(parts[1])) {
                            send(exchange, 200, "application/zip", p.zip);
                            return;
                        }
                    }
                }
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static int parseInt(String value, int defValue) {
        try {
            return value == null ? defValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                query.put(key, value);
            }
        }
        return query;
    }
}
