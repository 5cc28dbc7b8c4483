/*
 * Decides for each call, by a random draw, whether to log an upload, and logs through LogUtils2
 * with -1 standing for an unknown body size or a missing response.
 */
package com.meituan.android.common.statistics.cat;

import com.meituan.android.common.statistics.utils.LogUtils2;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;

import org.json.JSONObject;

import java.util.Random;

/**
 * Network monitoring of the report uploads: a sampled share of the attempts is logged with url,
 * HTTP code, body size, duration and the report record.
 */
public final class CatLogger {
    private static final CatLogger INSTANCE = new CatLogger();
    private final Random random = new Random();

    private CatLogger() {
    }

    public static CatLogger getInstance() {
        return INSTANCE;
    }

    /**
     * sampleRate is the share of calls that are logged, from 0 (none) to 1 (all).
     */
    public void report(String url, RequestBody body, Response<?> response, long duration, JSONObject log, double sampleRate) {
        // nextDouble gives a value in [0, 1), so a rate of 0.01 logs about one call in a hundred,
        // a rate of 1 or more logs every call, and 0 or less logs none.
        if (sampleRate <= 0 || random.nextDouble() >= sampleRate) {
            return;
        }
        long size = -1;
        try {
            size = body == null ? -1 : body.contentLength();
        } catch (Exception ignored) {
        }
        int code = response == null ? -1 : response.code();
        LogUtils2.log("cat: url=" + url + " code=" + code + " size=" + size + " duration=" + duration
                + " log=" + log);
    }
}
