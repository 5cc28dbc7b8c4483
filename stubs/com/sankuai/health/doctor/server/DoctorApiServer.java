// Stand-in for the doctor API server (the https://health.example backend the app calls through RetrofitClient/ApiService):
// a local HTTP server on 127.0.0.1 that answers POST /api/sghospital/doctor/getAccountName from the request. The sign-in
// token in the form is checked with the sign-in service (EPassportSdkManager.tokenOwner) and the doctor account kept for
// that login is answered; a missing or unknown token, or a login with no doctor account, gets a non-zero code and a message.
package com.sankuai.health.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.epassport.base.EPassportSdkManager;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DoctorApiServer {
    public static final String ACCOUNT_PATH = "/api/sghospital/doctor/getAccountName";

    public static final int CODE_NOT_LOGGED_IN = 401;
    public static final int CODE_NO_DOCTOR = 403;
    public static final int CODE_BAD_REQUEST = 400;

    /** Doctor accounts by sign-in login (phone number or account name). */
    private final Map<String, JsonObject> doctors = new ConcurrentHashMap<>();
    private volatile boolean down;
    private HttpServer server;
    private ExecutorService executor;

    /** Starts on a free local port and gives the base URL, e.g. "http://127.0.0.1:40123". */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "doctor-api-server");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/", this::handle);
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

    /** Keeps a doctor account for a login; its one role carries the doctor id. */
    public void putDoctor(String login, String accountId, String doctorId, String name, String hospitalId, String hospitalName) {
        JsonObject account = new JsonObject();
        account.addProperty("name", name);
        account.addProperty("hospitalName", hospitalName);
        account.addProperty("hospitalId", hospitalId);
        account.addProperty("doctorId", doctorId);
        account.addProperty("accountType", "1");
        account.addProperty("accountId", accountId);
        JsonArray roles = new JsonArray();
        JsonObject role = new JsonObject();
        role.addProperty("doctorId", doctorId);
        role.addProperty("roleType", 20);
        roles.add(role);
        account.add("roleList", roles);
        doctors.put(login, account);
    }

    /** While down, every request is answered 503 (the service is unavailable). */
    public void setDown(boolean value) {
        down = value;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = read(exchange.getRequestBody());
            if (down) {
                answer(exchange, 503, result(503, "服务暂不可用"));
            } else if (!ACCOUNT_PATH.equals(exchange.getRequestURI().getPath())) {
                answer(exchange, 404, result(404, "not found"));
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, result(405, "method not allowed"));
            } else {
                answer(exchange, 200, accountName(parseForm(body), parseForm(exchange.getRequestURI().getRawQuery())));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject accountName(Map<String, String> form, Map<String, String> query) {
        if (!"android".equals(query.get("wm_ctype"))) {
            return result(CODE_BAD_REQUEST, "参数错误");
        }
        String token = form.get("token");
        if (token == null || token.isEmpty()) {
            return result(CODE_NOT_LOGGED_IN, "请先登录");
        }
        String login = EPassportSdkManager.tokenOwner(token);
        if (login == null) {
            return result(CODE_NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        JsonObject doctor = doctors.get(login);
        if (doctor == null) {
            return result(CODE_NO_DOCTOR, "该账号未开通医生服务");
        }
        JsonObject answer = result(0, "成功");
        answer.add("data", doctor.deepCopy());
        return answer;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", msg);
        return object;
    }

    /** Fields of a form body or query; the first value of a repeated name is kept. */
    private static Map<String, String> parseForm(String encoded) {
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

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
