// Stand-in base of the debug kit's server replacements (tool list, DaXiang open API, Logan log server): a local HTTP
// server on 127.0.0.1 at a free port that hands each request to handle and writes the JSON answer computed from it.
package com.sankuai.meituan.takeoutnew.debug.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LocalServer {
    private HttpServer server;
    private ExecutorService executor;

    /** Starts on a free local port and gives the base URL, e.g. "http://127.0.0.1:40123". */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, getClass().getSimpleName());
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/", this::exchange);
            server.start();
        }
        return baseUrl();
    }

    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * Answers one request. The answer is written with HTTP status 200, or with the status in its
     * "status" field (which is then removed); null is a 404.
     */
    protected abstract JsonObject handle(String method, String path, Map<String, String> query,
                                         String contentType, byte[] body);

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            byte[] body = read(exchange.getRequestBody());
            JsonObject answer = handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    form(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            int status = 404;
            if (answer == null) {
                answer = new JsonObject();
                answer.addProperty("message", "not found");
            } else {
                status = answer.has("status") ? answer.remove("status").getAsInt() : 200;
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** Fields of a form body or query; the first value of a repeated name is kept. */
    public static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.putIfAbsent(name, value);
        }
        return fields;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
