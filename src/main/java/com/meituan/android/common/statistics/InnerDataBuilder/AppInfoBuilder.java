/*
 * Writes into the event's inner data object, reading the context stored by apply or the one
 * Statistics keeps. Both puts share one try, so if the version lookup throws, "ch" is not written
 * either.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import com.meituan.android.common.statistics.utils.AppUtils;

import org.json.JSONObject;

/**
 * Adds the app version ("app") and distribution channel ("ch") the event was made with.
 */
public final class AppInfoBuilder extends BaseDataBuilder {
    public static final class SingletonHolder {
        public static AppInfoBuilder instance = new AppInfoBuilder();
    }

    @Override
    public JSONObject enrich(JSONObject basic, JSONObject raw, JSONObject extens, long rtm) {
        try {
            raw.put("app", AppUtils.getAppVersion(getContext()));
            raw.put("ch", AppUtils.getChannel(getContext()));
        } catch (Exception ignored) {
        }
        return raw;
    }
}
