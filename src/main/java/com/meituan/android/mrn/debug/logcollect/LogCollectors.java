/*
 * Turns a per-type log config into file collectors that all write into one log directory. A null
 * config enables every default type with no settings. Keys without a matching case, including
 * several default ones, produce no collector. getConfigValue reads typed settings from each type's
 * map with a fallback value.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志采集器工厂类
 *
 */
public final class LogCollectors {

    /**
     * 默认日志类型
     */
    public static Map<String, String> defaultLogTypes() {
        // Builds a new map on every call through an anonymous HashMap subclass; the values are
        // display labels, and createCollectors reads only the keys.
        return new HashMap<String, String>() {
            {
                put("runtime-env", "设备环境信息");
                put("native", "Native日志");
                put("jsc", "设备环境信息");
                put("js", "JS日志");
                put("mrn-sdk-request", "设备环境信息");
                put("mrn-cli", "设备环境信息");
                put("compiler-env", "Bundle编译日志");
                put("yarn", "设备环境信息");
            }
        };
    }

    /**
     * 根据类型创建对应的日志采集器
     */
    public static List<ResultCollector<File>> createCollectors(Context applicationContext, File logDir,
                                                               Map<String, Map<String, Object>> logConfig) {

        // Default types are added as keys with null settings, so their collectors see a null map.
        if (logConfig == null) {
            logConfig = new HashMap<>();
            for (String entry : defaultLogTypes().keySet()) {
                logConfig.put(entry, null);
            }
        }

        List<ResultCollector<File>> collectors = new ArrayList<>();

        // Collector order follows the map's iteration, which for the default HashMap is not fixed.
        for (Map.Entry<String, Map<String, Object>> config : logConfig.entrySet()) {
            if (config == null) {
                continue;
            }

            Map<String, Object> configValue = config.getValue();
            FileLogCollector collector = null;

            // Each known key gives one collector with a fixed file name in logDir; jsc, yarn,
            // mrn-cli, mrn-sdk-request and any other key fall to default and are dropped.
            switch (config.getKey()) {
                case "native":
                    collector = new NativeLogCollector(applicationContext, new File(logDir, "native.log"));
                    break;
                case "js":
                    collector = new JsLogCollector(applicationContext, new File(logDir, "js.log"));
                    break;
                case "runtime-env":
                    // engineId falls back to "" when it is absent from this type's map, or when the
                    // whole map is null.
                    collector = new DebugInfoCollector(applicationContext, new File(logDir, "runtime-env.log"),
                            getConfigValue(configValue, "engineId", ""));
                    break;
                case "compiler-env":
                    // This output is a zip, which LogCollectionManager unpacks into the log
                    // directory on stop.
                    collector = new CompilerLogCollector(applicationContext, new File(logDir, "compiler-logs.zip"));
                    break;
                default:
                    break;
            }

            if (collector != null) {
                collectors.add(collector);
            }
        }

        return collectors;
    }

    /**
     * The cast is unchecked, so a stored value of another type fails only where the caller uses it
     * as T. defaultValue is returned for a null map or for a missing or null entry.
     */
    public static <T> T getConfigValue(Map<String, Object> config, String key, T defaultValue) {
        if (config == null) {
            return defaultValue;
        }
        Object value = config.get(key);
        return value == null ? defaultValue : (T) value;
    }
}
