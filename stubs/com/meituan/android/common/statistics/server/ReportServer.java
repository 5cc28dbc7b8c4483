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
import com.sankuai.health.doctor.server.LocalServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class ReportServer extends LocalServer {
    public static final int STATUS_OK = 200;
    public static final int STATUS_BAD_BATCH = 400;

    /** The events of every batch taken, each with the batch's "env" under "env", in the order they came. */
    private final List<JsonObject> events = new ArrayList<>();
    private volatile boolean down;
    private volatile String blacklist;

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

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        if (down) {
            return answer(503, STATUS_BAD_BATCH, 0);
        } else if ("GET".equals(method) && path.startsWith("/blacklist")) {
            return blacklist(path);
        } else if (!"POST".equals(method)) {
            return answer(405, STATUS_BAD_BATCH, 0);
        }
        JsonArray taken = take(body);
        return answer(200, taken == null ? STATUS_BAD_BATCH : STATUS_OK, taken == null ? 0 : taken.size());
    }

    private Answer blacklist(String path) {
        String file = blacklist;
        if (file == null) {
            return bytes(404, null, null);
        } else if (path.equals("/blacklist/file")) {
            return bytes(200, null, file.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject config = new JsonObject();
        config.addProperty("url", baseUrl() + "/blacklist/file");
        config.addProperty("md5", md5(file.getBytes(StandardCharsets.UTF_8)));
        return bytes(200, null, config.toString().getBytes(StandardCharsets.UTF_8));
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

    private static Answer answer(int code, int status, int count) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("count", count);
        return json(code, result);
    }
}
