/*
 * Unlike the other builders, it writes to the event itself, not to its inner data. Values already
 * present win: an event that has tm keeps it, and rtm is not used.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import org.json.JSONObject;

/**
 * Fills the basic fields an event lacks: its time "tm" and its source type "nt" (1 = native).
 */
public final class BasicDataBuilder extends BaseDataBuilder {
    public static final class SingletonHolder {
        public static BasicDataBuilder instance = new BasicDataBuilder();
    }

    @Override
    public JSONObject enrich(JSONObject basic, JSONObject raw, JSONObject extens, long rtm) {
        try {
            if (!basic.has("tm")) {
                basic.put("tm", rtm);
            }
            if (!basic.has("nt")) {
                basic.put("nt", 1);
            }
        } catch (Exception ignored) {
        }
        return raw;
    }
}
