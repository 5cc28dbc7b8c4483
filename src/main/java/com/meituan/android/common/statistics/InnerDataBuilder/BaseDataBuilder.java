/*
 * Template for the builders: apply remembers the last non-null context it was given and makes sure
 * the event holds an inner data object. It then calls enrich on it between the extractSyncFlag and
 * reset hooks, which run even while the builder is disabled.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;

import org.json.JSONObject;

/**
 * One step that adds data to an event. apply runs extractSyncFlag, then (when the builder is
 * enabled) enrich with the event as basic and its "lx_inner_data" object as raw, then reset.
 */
public abstract class BaseDataBuilder {
    /**
     * Public and mutable; LocalChannel switches it for ImmediateReportBuilder on every flush.
     */
    public boolean enabled = true;
    private volatile Context context;

    public boolean isEnabled() {
        return enabled;
    }

    public Context getContext() {
        // Falls back to the context Statistics keeps until apply has been given a non-null one.
        Context ctx = context;
        return ctx != null ? ctx : Statistics.getContext();
    }

    /**
     * Returns data itself, with its inner data filled in; null data gives null.
     */
    public JSONObject apply(Context ctx, JSONObject data, JSONObject extras, long rtm) {
        if (ctx != null) {
            context = ctx;
        }
        if (data == null) {
            return null;
        }
        extractSyncFlag(ctx, data, extras, rtm);
        if (isEnabled()) {
            JSONObject raw = data.optJSONObject("lx_inner_data");
            try {
                // The new object is attached before enrich runs, so what enrich puts in raw ends
                // up inside data; an exception from enrich is swallowed and data is still
                // returned.
                if (raw == null) {
                    raw = new JSONObject();
                    data.put("lx_inner_data", raw);
                }
                enrich(data, raw, extras, rtm);
            } catch (Exception ignored) {
            }
        }
        reset(ctx, data);
        return data;
    }

    /**
     * Reads flags of the incoming data before enrich runs; nothing by default.
     */
    public void extractSyncFlag(Context context, JSONObject data, JSONObject extras, long rtm) {
    }

    /**
     * Adds this builder's fields to raw (the inner data of basic) and returns raw.
     */
    public abstract JSONObject enrich(JSONObject basic, JSONObject raw, JSONObject extens, long rtm);

    /**
     * Clears per-event state after enrich; nothing by default.
     */
    public void reset(Context context, JSONObject data) {
    }
}
