/*
 * Lets the debug panel drive the LogCollectionManager singleton from JS. getLogTypes lists the
 * types that LogCollectors can collect. startCollection turns the JS config into plain Java maps
 * and begins a session on the current activity. stopCollection ends the session and hands back the
 * path of the zip it produced. All session state lives in LogCollectionManager.INSTANCE, so a
 * start must come before a stop; a stop with no running session is rejected rather than ignored.
 */
package com.meituan.android.mrn.debug.module;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.debug.logcollect.LogCollectionManager;
import com.meituan.android.mrn.debug.logcollect.LogCollectors;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Debug-panel native module "LogCollection": starts and stops a log-collection session of
 * LogCollectionManager (its "上传日志" button shows while it runs) and gives the zip it made.
 */
public class LogCollectionModule extends ReactContextBaseJavaModule {

    public LogCollectionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LogCollection";
    }

    /** The log types that can be collected, each with its label. */
    @ReactMethod
    public void getLogTypes(Promise promise) {
        WritableMap types = Arguments.createMap();
        // Copies each key and label into a bridge map, so JS receives one object keyed by log
        // type.
        for (Map.Entry<String, String> entry : LogCollectors.defaultLogTypes().entrySet()) {
            types.putString(entry.getKey(), entry.getValue());
        }
        promise.resolve(types);
    }

    /**
     * Starts a session on the current page. config maps each log type to its options; null
     * collects every type.
     */
    @ReactMethod
    public void startCollection(ReadableMap config, Promise promise) {
        Activity activity = getCurrentActivity();
        // Without an activity there is no page to collect on, so the promise is rejected with
        // E_NO_ACTIVITY and no session starts.
        if (activity == null) {
            promise.reject("E_NO_ACTIVITY", "no current activity");
            return;
        }
        // Stays null when config is null; the manager then collects every type.
        Map<String, Map<String, Object>> logConfig = null;
        if (config != null) {
            logConfig = new HashMap<>();
            for (Map.Entry<String, Object> entry : config.toHashMap().entrySet()) {
                // A type whose value is not an object, e.g. {crash: true}, is kept with null
                // options rather than dropped, so it is still collected.
                logConfig.put(entry.getKey(), entry.getValue() instanceof Map ? (Map<String, Object>) entry.getValue() : null);
            }
        }
        LogCollectionManager.INSTANCE.startCollection(activity, logConfig);
        // Resolves with the manager's own started flag, so a start that the manager declines
        // reports false instead of rejecting.
        promise.resolve(LogCollectionManager.INSTANCE.isStarted());
    }

    /** Stops the session and resolves with the path of its zip. */
    @ReactMethod
    public void stopCollection(Promise promise) {
        // Checked first, so calling stop twice rejects the second call instead of asking the
        // manager for a stale zip.
        if (!LogCollectionManager.INSTANCE.isStarted()) {
            promise.reject("E_NOT_STARTED", "no log collection is running");
            return;
        }
        LogCollectionManager.INSTANCE.stop();
        File zip = LogCollectionManager.INSTANCE.getZipFile();
        // A null result and a file that is not on disk are both reported as a failed zip.
        if (zip == null || !zip.exists()) {
            promise.reject("E_ZIP_FAILED", "the logs could not be zipped");
            return;
        }
        promise.resolve(zip.getAbsolutePath());
    }
}
