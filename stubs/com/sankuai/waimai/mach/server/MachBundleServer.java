// Stand-in for the Mach bundle release server (the https://dd.example/api/ backend of the debug assistant's bundle lock
// screen): a local HTTP server on 127.0.0.1. GET /api/bundle/versions?name=&page=&size= answers one page (newest first)
// of the versions published for that bundle name, each with a url on this server; GET /bundle/<name>/<version>.zip
// serves that version's zip. Reached through the debug build's env switch (EnvManager's test URL), as the app's other
// servers are.
package com.sankuai.waimai.mach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.health.doctor.server.LocalServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MachBundleServer extends LocalServer {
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

    /** Starts on a free local port and gives the API base URL, e.g. "http://127.0.0.1:40123/api/". */
    @Override
    public synchronized String start() throws IOException {
        return super.start() + "/api/";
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

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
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
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("data", data);
            return bytes(200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith(ZIP_PATH) && path.endsWith(".zip")) {
            String[] parts = path.substring(ZIP_PATH.length(), path.length() - 4).split("/");
            List<Published> versions = parts.length == 2 ? bundles.get(parts[0]) : null;
            if (versions != null) {
                synchronized (versions) {
                    for (Published p : versions) {
                        if (p.version.equals(parts[1])) {
                            return bytes(200, "application/zip", p.zip);
                        }
                    }
                }
            }
        }
        return bytes(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static int parseInt(String value, int defValue) {
        try {
            return value == null ? defValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
