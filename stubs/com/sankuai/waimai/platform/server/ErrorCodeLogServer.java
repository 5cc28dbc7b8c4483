// Stand-in for the error-code log server (the wm-api-code-log host ErrorCodeReporter uploads to): a local HTTP server on
// 127.0.0.1 that reads each uploaded batch (device fields and "events") and keeps its events; a batch with no events or
// unreadable JSON gets code 400.
package com.sankuai.waimai.platform.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.health.doctor.server.LocalServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ErrorCodeLogServer extends LocalServer {
    /** The events received, each with the uuid and app of its batch added. */
    private final List<JsonObject> events = new ArrayList<>();

    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        JsonObject answer = new JsonObject();
        int received = 0;
        try {
            JsonObject batch = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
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
        return json(200, answer);
    }
}
