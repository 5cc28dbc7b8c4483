// Stand-in base of the server replacements under stubs/ (doctor API, upgrade, MRN bundle, analytics report, error-code
// log, reverse geocode, Mach bundle, and the debug kit's tool list, DaXiang open API and Logan log servers): a local HTTP
// server on 127.0.0.1 at a free port that hands each request to handle and writes the answer computed from it.
package com.sankuai.health.doctor.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LocalServer {
    private HttpServer server;
    private ExecutorService executor;

    /** An answer: HTTP status, content type (null: none) and bytes (null: no body). */
    protected static final class Answer {
        final int status;
        final String contentType;
        final byte[] bytes;

        Answer(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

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

    /** Answers one request (query: the URL's query fields); null is a 404. */
    protected abstract Answer handle(String method, String path, Map<String, String> query,
                                     String contentType, byte[] body);

    protected static Answer json(int status, JsonObject json) {
        return new Answer(status, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    protected static Answer bytes(int status, String contentType, byte[] bytes) {
        return new Answer(status, contentType, bytes);
    }

    /** The {"code", "msg"} answer most of the servers give. */
    protected static JsonObject result(int code, String msg) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", msg);
        return object;
    }

    /** The MD5 of a served file, as 32 lower-case hex digits. */
    public static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            byte[] body = read(exchange.getRequestBody());
            Answer answer = handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    form(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            if (answer == null) {
                JsonObject notFound = new JsonObject();
                notFound.addProperty("message", "not found");
                answer = json(404, notFound);
            }
            if (answer.contentType != null) {
                exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            }
            exchange.sendResponseHeaders(answer.status, answer.bytes == null ? -1 : answer.bytes.length);
            if (answer.bytes != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer.bytes);
                }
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

    protected static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
