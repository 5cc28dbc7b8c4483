/*
 * Marks raw data with "immediateReport":1 through enrich, and stripImmediateReport later deletes
 * that flag from the nested "lx_inner_data" object. The two methods work on different levels of
 * the JSON: enrich writes directly on the object it receives, while stripping looks one level
 * down. The singleton comes from getInstance.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.annotation.SuppressLint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImmediateReportBuilder extends BaseDataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Suppresses the lint warning about holding this instance in a static field.
         */
        @SuppressLint("StaticFieldLeak")
        public static ImmediateReportBuilder instance = new ImmediateReportBuilder();
    }

    public static ImmediateReportBuilder getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final JSONObject enrich(JSONObject basic, JSONObject raw, JSONObject extens, long rtm) {
        Object[] objArr = {basic, raw, extens, new Long(rtm)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 578764)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 578764);
        }
        // A null raw returns null, and no flag is set.
        if (raw == null) {
            return null;
        }
        try {
            // The flag is always written as 1. enrich itself does not check isEnabled.
            raw.put("immediateReport", 1);
        } catch (JSONException e) {
        }
        return raw;
    }

    // Removes the immediateReport flag from the inner data when this builder is enabled.
    public final void stripImmediateReport(JSONObject raw) {
        Object[] objArr = {raw};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8342472)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8342472);
            return;
        }
        // Does nothing when raw is null, when the builder is disabled, or when raw has no
        // "lx_inner_data" object. Removing the flag also changes the raw object that was passed
        // in.
        if (raw != null && isEnabled()) {
            JSONObject jSONObject = raw.optJSONObject("lx_inner_data");
            if (jSONObject != null) {
                if (jSONObject.has("immediateReport")) {
                    jSONObject.remove("immediateReport");
                }
            }
        }
    }
}
