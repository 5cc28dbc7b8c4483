/*
 * Kept as one eagerly made instance handed out by getInstance. Both ids are read through the
 * builder's context when enrich runs. Since they share one try, a failure on msid leaves
 * app_session unwritten too.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import com.meituan.android.common.statistics.session.IdUtils;

import org.json.JSONObject;

/**
 * Adds the session ids ("msid", "app_session") the event belongs to.
 */
public final class SessionDataBuilder extends BaseDataBuilder {
    private static final SessionDataBuilder INSTANCE = new SessionDataBuilder();

    public static SessionDataBuilder getInstance() {
        return INSTANCE;
    }

    @Override
    public JSONObject enrich(JSONObject basic, JSONObject raw, JSONObject extens, long rtm) {
        try {
            raw.put("msid", IdUtils.getMsid(getContext()));
            raw.put("app_session", IdUtils.getAppSession(getContext()));
        } catch (Exception ignored) {
        }
        return raw;
    }
}
