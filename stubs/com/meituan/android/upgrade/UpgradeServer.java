// Stand-in for the app-upgrade SDK's update server: a local HTTP server on 127.0.0.1 that holds the latest version of
// each app and answers GET /appupgrade/check (app, versionCode) by comparing it with the version in the request: a
// newer one is offered as {"code":0,"data":{"versionCode":..,"versionName":..}}, otherwise "data" is null. The SDK
// stand-in reaches it through the debug build's test-environment URL for UpgradeManager.SERVER_URL.
package com.meituan.android.upgrade;

import com.google.gson.JsonObject;
import com.sankuai.health.doctor.server.LocalServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UpgradeServer extends LocalServer {
    public static final String CHECK_PATH = "/appupgrade/check";

    /** Latest version by app name: {versionCode, versionName}. */
    private final Map<String, Object[]> latest = new ConcurrentHashMap<>();

    /** The version the server distributes for an app. */
    public void setLatest(String app, long versionCode, String versionName) {
        latest.put(app, new Object[]{versionCode, versionName});
    }

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        JsonObject answer = new JsonObject();
        int status = 200;
        if (!CHECK_PATH.equals(path)) {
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
        return json(status, answer);
    }

    private static boolean isNumber(String value) {
        return value != null && value.matches("-?\\d{1,18}");
    }
}
