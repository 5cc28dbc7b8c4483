/*
 * Turns one call from the JavaScript side into one monitor report. report checks the params,
 * builds an MRNMonitor from moduleName and version, and reads extra and describe with optString.
 * It then copies the tags into a string map, hands everything to MonitorReporter2 and resolves the
 * promise with true. reportSuccess and reportError differ only in the flag they pass.
 */
package com.sankuai.health.doctor.bridge.common;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.sankuai.health.doctor.raptor.MRNMonitor;
import com.sankuai.health.doctor.raptor.MonitorReporter2;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets MRN pages report success and error metrics under their module name and version (an
 * MRNMonitor), through the shared MonitorReporter2.
 */
public class SGMonitorUtilsModule extends ReactContextBaseJavaModule {

    public SGMonitorUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SGMonitorUtilsModule";
    }

    /**
     * params: moduleName, version, extra, describe and tags (a map of strings).
     */
    @ReactMethod
    public void reportSuccess(ReadableMap params, Promise promise) {
        report(params, false, promise);
    }

    @ReactMethod
    public void reportError(ReadableMap params, Promise promise) {
        report(params, true, promise);
    }

    /**
     * Rejects with code "-1" when the map is null or has no moduleName. Every other key is
     * optional.
     */
    public final void report(ReadableMap params, boolean error, Promise promise) {
        if (params == null || !params.hasKey("moduleName")) {
            promise.reject("-1", "error param!");
            return;
        }
        MRNMonitor monitor = new MRNMonitor(params.getString("moduleName"), optString(params, "version"));
        String extra = optString(params, "extra");
        String describe = optString(params, "describe");
        Map<String, String> tags = new HashMap<>();
        // A missing or null tags map gives an empty tag map, not null. Values go through toHashMap
        // and then String.valueOf, so a number arrives as a Double (tag 5 is sent as "5.0") and a
        // nested map or array arrives as its toString text. A null value stays null.
        if (params.hasKey("tags") && !params.isNull("tags")) {
            for (Map.Entry<String, Object> entry : params.getMap("tags").toHashMap().entrySet()) {
                tags.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        if (error) {
            MonitorReporter2.reportError(monitor, extra, describe, tags);
        } else {
            MonitorReporter2.reportWithTags(monitor, extra, describe, tags);
        }
        promise.resolve(true);
    }

    /**
     * A missing key and a null value both give "", so the reporter never receives null for
     * version, extra or describe.
     */
    public static String optString(ReadableMap params, String key) {
        return params.hasKey(key) && !params.isNull(key) ? params.getString(key) : "";
    }
}
