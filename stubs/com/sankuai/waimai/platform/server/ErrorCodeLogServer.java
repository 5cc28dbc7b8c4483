// Stand-in for the error-code log server (the wm-api-code-log host ErrorCodeReporter uploads to): a local HTTP server on
// 127.0.0.1 that reads each uploaded batch (device fields and "events") and keeps its events; a batch with no events or
// unreadable JSON gets code 400.
package com.sankuai.waimai.platform.server;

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

public final class ErrorCodeLogServer {
    /** The events received, each with the uuid and app of its batch added. */
    private final List<JsonObject> events = new ArrayList<>();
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

    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        int received = 0;
        try {
            JsonObject batch = new JsonParser().parse(read(exchange.getRequestBody())).getAsJsonObject();
            if (batch.has("events") && batch.get("events").isJsonArray()) {
                synchronized (this) {
                    for (JsonElement event : batch.getAsJsonArray("events")) {
                        JsonObject kept = event.getAsJsonObject().deepCopy();
                        kept.add("uuid", batch.get("uuid"));
                        kept.add("app", batch.get("app"));
                        events.add(kept);
                        received++;
                    }
                }
            }
        } catch (RuntimeException e) {
            received = 0;
        }
        answer.addProperty("code", received > 0 ? 0 : 400);
        answer.addProperty("received", received);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
