// Stand-in for the Logan log server (the https://logan.example backend the Logan SDK uploads to): a local server
// (LocalServer) that takes POST /logan/upload?date=&unionId=&biz= with a day's log file as the body and keeps it; a
// day that arrives without logs, or without date or unionId, is answered with a non-zero code.
package com.sankuai.meituan.takeoutnew.debug.server;

import com.sankuai.health.doctor.server.LocalServer;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoganServer extends LocalServer {
    public static final String UPLOAD_PATH = "/logan/upload";

    /** Logs received, by "unionId date". */
    public final Map<String, String> logs = new ConcurrentHashMap<>();

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        if (!UPLOAD_PATH.equals(path) || !"POST".equals(method)) {
            return null;
        }
        String date = query.get("date");
        String unionId = query.get("unionId");
        if (date == null || date.isEmpty() || unionId == null) {
            return json(200, result(400, "date and unionId needed"));
        } else if (body.length == 0) {
            return json(200, result(404, "no logs for " + date));
        }
        logs.merge(unionId + " " + date, new String(body, StandardCharsets.UTF_8), String::concat);
        return json(200, result(0, "ok"));
    }
}
