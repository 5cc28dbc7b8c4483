// Stand-in for the DD resource-delivery server (the https://dd.example backend the DD SDK loads bundles from): a local
// HTTP server on 127.0.0.1 that holds bundles by business and name and answers GET /<business>/<bundle> with the
// bundle's bytes (and records which it delivered); a bundle it does not hold is a 404.
package com.meituan.met.mercury.load.server;

import com.sankuai.health.doctor.server.LocalServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DDServer extends LocalServer {
    private final Map<String, byte[]> bundles = new ConcurrentHashMap<>();
    private final List<String> delivered = new CopyOnWriteArrayList<>();

    /** Holds the bundle of the business. */
    public void put(String business, String bundle, byte[] content) {
        bundles.put("/" + business + "/" + bundle, content);
    }

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        byte[] bundle = "GET".equals(method) ? bundles.get(path) : null;
        if (bundle == null) {
            return null;
        }
        delivered.add(path.substring(1));
        return bytes(200, "application/octet-stream", bundle);
    }

    /** The bundles delivered so far ("<business>/<bundle>"), in order. */
    public List<String> delivered() {
        return new ArrayList<>(delivered);
    }
}
