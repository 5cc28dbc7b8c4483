// Stand-in for the analytics report collector (the server behind ConfigProvider's report URL): a local HTTP server on
// 127.0.0.1 that takes the batches NetworkController posts (gzip-compressed JSON: "env", the common parameters, and
// "evs", the events), keeps their events and answers {"status": 200, "count": n}; a body that is not a gzip-compressed
// batch with events gets status 400, and while down every request gets HTTP 503. It also serves the blacklist it holds:
// GET /blacklist answers where its file is and the file's MD5 ({"url", "md5"}), GET /blacklist/file the file.
package com.meituan.android.common.statistics.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class ReportServer {
    public static final int STATUS_OK = 200;
    public static final int STATUS_BAD_BATCH = 400;

    /** The events of every batch taken, each with the batch's "env" under "env", in the order they came. */
    private final List<JsonObject> events = new ArrayList<>();
    private volatile boolean down;
    private volatile String blacklist;
    private HttpServer server;
    private ExecutorService executor;

    /** Starts on a free local port and gives the base URL, e.g. "http://127.0.0.1:40123". */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "report-server");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** While down, every request is answered 503 and nothing is kept. */
    public void setDown(boolean value) {
        down = value;
    }

    /** The blacklist file (JSON) served from now on; null serves none. */
    public void setBlacklist(String json) {
        blacklist = json;
    }

    /** A copy of the events taken so far. */
    public List<JsonObject> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = read(exchange.getRequestBody());
            if (down) {
                answer(exchange, 503, STATUS_BAD_BATCH, 0);
            } else if ("GET".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().startsWith("/blacklist")) {
                serveBlacklist(exchange);
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, STATUS_BAD_BATCH, 0);
            } else {
                JsonArray taken = take(body);
                answer(exchange, 200, taken == null ? STATUS_BAD_BATCH : STATUS_OK, taken == null ? 0 : taken.size());
            }
        } finally {
            exchange.close();
        }
    }

    private void serveBlacklist(HttpExchange exchange) throws IOException {
        String file = blacklist;
        byte[] bytes;
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        if (exchange.getRequestURI().getPath().equals("/blacklist/file")) {
            bytes = file.getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject config = new JsonObject();
            config.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/blacklist/file");
            config.addProperty("md5", md5(file.getBytes(StandardCharsets.UTF_8)));
            bytes = config.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the batch's events and gives them, or null when the body is no batch with events. */
    private JsonArray take(byte[] body) {
        JsonObject batch;
        try {
            batch = JsonParser.parseString(new String(read(new GZIPInputStream(new java.io.ByteArrayInputStream(body))),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
        JsonElement evs = batch.get("evs");
        if (evs == null || !evs.isJsonArray() || evs.getAsJsonArray().size() == 0) {
            return null;
        }
        JsonElement env = batch.get("env");
        synchronized (events) {
            for (JsonElement event : evs.getAsJsonArray()) {
                if (event.isJsonObject()) {
                    JsonObject copy = event.getAsJsonObject().deepCopy();
                    copy.add("env", env == null ? new JsonObject() : env);
                    events.add(copy);
                }
            }
        }
        return evs.getAsJsonArray();
    }

    private static void answer(HttpExchange exchange, int code, int status, int count) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("count", count);
        byte[] bytes = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
