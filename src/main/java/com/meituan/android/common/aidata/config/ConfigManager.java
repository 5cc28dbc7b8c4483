/*
 * Holds one setting, the wait for dependencies, in a lazily made singleton whose constructor
 * registers a Horn callback. Every result that arrives overwrites the value, and readers get the
 * default of 5 until one does.
 */
package com.meituan.android.common.aidata.config;

import com.meituan.android.common.horn.Horn;

import org.json.JSONObject;

/**
 * Settings of the AI-data part, taken from the Horn config CONFIG_KEY; defaults until it arrives.
 */
public final class ConfigManager {
    public static final String CONFIG_KEY = "aidata_config";
    private static volatile ConfigManager instance;
    // seconds a task waits for its dependencies
    private volatile long downloadResourceMaxWaitDuration = 5;

    private ConfigManager() {
        Horn.register(CONFIG_KEY, new ConfigCallback(CONFIG_KEY) {
            @Override
            public void onResult(String result, boolean isFirst) {
                try {
                    JSONObject config = new JSONObject(result);
                    // optLong keeps the current value when the key is missing or is not a number;
                    // text that is not JSON throws in the constructor and is ignored, so the value
                    // stays as it was.
                    downloadResourceMaxWaitDuration = config.optLong("download_resource_max_wait_duration",
                            downloadResourceMaxWaitDuration);
                } catch (Exception ignored) {
                }
            }
        });
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public long downloadResourceMaxWaitDuration() {
        return downloadResourceMaxWaitDuration;
    }
}
