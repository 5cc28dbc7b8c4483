// Stand-in for the debug kit's tool-list server (the https://debug.example backend of KitApiService): a local server
// (LocalServer) that answers GET /tool/person/native/list with the tool categories it holds for the asked mis and
// records POST /tool/person/native/tool/click. A mis it holds no tools for, or a request without busineskey, is
// answered with a non-zero code and no data.
package com.sankuai.meituan.takeoutnew.debug.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.health.doctor.server.LocalServer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KitListServer extends LocalServer {
    public static final String LIST_PATH = "/tool/person/native/list";
    public static final String CLICK_PATH = "/tool/person/native/tool/click";

    /** Tool categories by mis ("" is the list for no login). */
    private final Map<String, JsonArray> categories = new ConcurrentHashMap<>();
    /** Recorded clicks, as "id toolAlias". */
    public final List<String> clicks = new CopyOnWriteArrayList<>();

    /** Adds a tool to the mis's category of that name (made when new); ids count up per mis. */
    public synchronized void addTool(String mis, String category, String toolName, String toolAlias) {
        JsonArray list = categories.computeIfAbsent(mis, k -> new JsonArray());
        JsonObject target = null;
        int tools = 0;
        for (JsonElement element : list) {
            JsonObject each = element.getAsJsonObject();
            tools += each.getAsJsonArray("tools").size();
            if (category.equals(each.get("name").getAsString())) {
                target = each;
            }
        }
        if (target == null) {
            target = new JsonObject();
            target.addProperty("id", list.size());
            target.addProperty("name", category);
            target.add("tools", new JsonArray());
            list.add(target);
        }
        JsonObject tool = new JsonObject();
        tool.addProperty("id", 1000 + tools);
        tool.addProperty("toolName", toolName);
        tool.addProperty("toolAlias", toolAlias);
        tool.addProperty("toolCategory", target.get("id").getAsInt());
        target.getAsJsonArray("tools").add(tool);
    }

    @Override
    protected synchronized Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        if (LIST_PATH.equals(path) && "GET".equals(method)) {
            String mis = query.get("mis") == null ? "" : query.get("mis");
            JsonArray list = categories.get(mis);
            if (query.get("busineskey") == null || query.get("busineskey").isEmpty()) {
                return json(200, result(400, "busineskey missing"));
            } else if (list == null) {
                return json(200, result(404, "no tools for mis " + mis));
            }
            JsonObject person = new JsonObject();
            person.addProperty("mis", mis);
            person.add("categoryTools", list.deepCopy());
            JsonObject answer = result(0, "ok");
            JsonObject data = new JsonObject();
            data.add("person", person);
            answer.add("data", data);
            return json(200, answer);
        } else if (CLICK_PATH.equals(path) && "POST".equals(method)) {
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            if (form.get("id") == null || form.get("toolAlias") == null) {
                return json(200, result(400, "id and toolAlias needed"));
            }
            clicks.add(form.get("id") + " " + form.get("toolAlias"));
            return json(200, result(0, "ok"));
        }
        return null;
    }
}
