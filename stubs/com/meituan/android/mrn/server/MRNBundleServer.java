// Stand-in for the MRN bundle config and download server (the bundle-config hosts MRNTestUtils, MRNDebugLauncher and
// MRNAutoTestUtils call): a local HTTP server on 127.0.0.1 that answers from the bundles it holds. POST
// /config/mrn/bundle?bundleName= lists every held version of a bundle, POST /config/mrn/getSingle gives one exact
// version, POST /config/mrn/checkUpdate offers the newest held version of each asked bundle that is newer than the
// caller's, GET /download/<name>/<version>.zip gives a bundle's zip, and POST /callbackBundleList keeps an auto-test
// report of loaded bundles.
package com.meituan.android.mrn.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.sankuai.health.doctor.server.LocalServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MRNBundleServer extends LocalServer {
    /** Bundle zips by name, then by version. */
    private final Map<String, Map<String, byte[]>> bundles = new ConcurrentHashMap<>();
    /** Reports of loaded bundles, in the order they came. */
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();

    /** Holds a bundle version whose package is a zip with this index.js. */
    public void putBundle(String name, String version, String indexJs) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.js"));
            out.write(indexJs.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        bundles.computeIfAbsent(name, k -> new ConcurrentHashMap<>()).put(version, zip.toByteArray());
    }

    /** The reports of loaded bundles received so far. */
    public List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        try {
            JsonElement json = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            JsonObject request = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            if (path.startsWith("/download/") && path.endsWith(".zip")) {
                String[] parts = path.substring("/download/".length(), path.length() - ".zip".length()).split("/", 2);
                byte[] zip = parts.length == 2 ? find(parts[0], parts[1]) : null;
                return zip == null ? json(404, result(404, "bundle not found")) : bytes(200, "application/zip", zip);
            } else if (!"POST".equals(method)) {
                return json(405, result(405, "method not allowed"));
            } else if ("/config/mrn/bundle".equals(path)) {
                JsonArray list = new JsonArray();
                String name = query.get("bundleName");
                for (String version : versions(name)) {
                    list.add(entry(name, version));
                }
                JsonObject answer = result(0, "ok");
                JsonObject data = new JsonObject();
                data.add("bundles", list);
                answer.add("body", data);
                return json(200, answer);
            } else if ("/config/mrn/getSingle".equals(path)) {
                String name = string(request, "name");
                String version = string(request, "version");
                if (find(name, version) == null) {
                    return json(200, result(404, name + "(" + version + ") is not held"));
                }
                JsonObject answer = result(0, "ok");
                answer.add("body", entry(name, version));
                return json(200, answer);
            } else if ("/config/mrn/checkUpdate".equals(path)) {
                return json(200, checkUpdate(query.get("bundleNames"), request));
            } else if ("/callbackBundleList".equals(path)) {
                if (string(request, "task_id") == null || !request.has("bundles") || !request.get("bundles").isJsonArray()) {
                    return json(400, result(400, "task_id and bundles are needed"));
                }
                reports.add(request);
                JsonObject answer = result(0, "ok");
                answer.addProperty("count", request.getAsJsonArray("bundles").size());
                return json(200, answer);
            }
            return json(404, result(404, "not found"));
        } catch (RuntimeException e) {
            return json(400, result(400, String.valueOf(e.getMessage())));
        }
    }

    /** The newest held version of each asked bundle (all held ones without a list) that is newer than the caller's. */
    private JsonObject checkUpdate(String bundleNames, JsonObject request) {
        Map<String, String> local = new TreeMap<>();
        if (request.has("bundles") && request.get("bundles").isJsonArray()) {
            for (JsonElement element : request.getAsJsonArray("bundles")) {
                if (element.isJsonObject()) {
                    local.put(string(element.getAsJsonObject(), "name"), string(element.getAsJsonObject(), "version"));
                }
            }
        }
        List<String> names = bundleNames == null || bundleNames.isEmpty()
                ? new ArrayList<>(bundles.keySet()) : Arrays.asList(bundleNames.split(","));
        JsonArray offered = new JsonArray();
        for (String name : names) {
            List<String> versions = versions(name);
            if (versions.isEmpty()) {
                continue;
            }
            String newest = versions.get(versions.size() - 1);
            if (local.get(name) == null || MRNBundleManager.compareVersion(newest, local.get(name)) > 0) {
                JsonObject mixed = entry(name, newest);
                JsonObject bundle = new JsonObject();
                bundle.addProperty("name", name);
                bundle.addProperty("version", newest);
                bundle.add("url", mixed.get("dioUrl"));
                bundle.add("md5", mixed.get("dioMD5"));
                bundle.add("zipMd5", mixed.get("dioZipMD5"));
                offered.add(bundle);
            }
        }
        JsonObject answer = result(0, "ok");
        JsonObject data = new JsonObject();
        data.add("bundles", offered);
        answer.add("body", data);
        return answer;
    }

    /** A held version as the config endpoints give it, its download URL on this server. */
    private JsonObject entry(String name, String version) {
        String md5 = md5(find(name, version));
        JsonObject entry = new JsonObject();
        entry.addProperty("bundleName", name);
        entry.addProperty("version", version);
        entry.addProperty("dioUrl", baseUrl() + "/download/" + name + "/" + version + ".zip");
        entry.addProperty("dioMD5", md5);
        entry.addProperty("dioZipMD5", md5);
        return entry;
    }

    private byte[] find(String name, String version) {
        Map<String, byte[]> versions = name == null ? null : bundles.get(name);
        return versions == null || version == null ? null : versions.get(version);
    }

    /** The held versions of a bundle, oldest first. */
    private List<String> versions(String name) {
        Map<String, byte[]> held = name == null ? null : bundles.get(name);
        List<String> versions = held == null ? new ArrayList<>() : new ArrayList<>(held.keySet());
        versions.sort(MRNBundleManager::compareVersion);
        return versions;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
