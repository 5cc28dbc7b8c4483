/*
 * Both record methods build the same tab-separated line in write and pass it to Logan.w, with
 * LOG_TYPE and the tags "monitor" and the result word.
 */
package com.sankuai.health.doctor.raptor;

import com.dianping.networklog.Logan;

/**
 * Writes monitor records into the local Logan log, which the log center upload sends on. Each
 * record is one line: "monitor", success or failure, the monitor class, the key and the JSON.
 */
public class Recorder {
    /** Logan type of monitor records. */
    public static final int LOG_TYPE = 3;

    public void recordSuccess(Class clz, String key, String extrasJson) {
        write("success", clz, key, extrasJson);
    }

    public void recordFailure(Selectable selector, Class clz, String key, String extrasJson) {
        write("failure", clz, key, extrasJson);
    }

    public final void write(String result, Class clz, String key, String extrasJson) {
        // A null class writes an empty name. A null key or extras JSON is written as the text
        // "null" by string concatenation.
        String name = clz == null ? "" : clz.getSimpleName();
        Logan.w("monitor\t" + result + "\t" + name + "\t" + key + "\t" + extrasJson, LOG_TYPE, new String[]{"monitor", result});
    }
}
