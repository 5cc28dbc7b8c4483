/*
 * Puts the type AppUtils reports for the builder's context into the inner data object. A failed
 * lookup is swallowed, which leaves "net" unset and the event otherwise unchanged.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import com.meituan.android.common.statistics.utils.AppUtils;

import org.json.JSONObject;

/**
 * Adds the network type at the time of the event ("net").
 */
public final class NetworkDataBuilder extends BaseDataBuilder {
    public static final class SingletonHolder {
        public static NetworkDataBuilder instance = new NetworkDataBuilder();
    }

    @Override
    public JSONObject enrich(JSONObject basic, JSONObject raw, JSONObject extens, long rtm) {
        try {
            raw.put("net", AppUtils.getNetworkType(getContext()));
        } catch (Exception ignored) {
        }
        return raw;
    }
}
