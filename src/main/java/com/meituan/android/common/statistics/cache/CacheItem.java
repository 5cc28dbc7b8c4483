/*
 * Holds one JSON object together with its cid string; ReportCache fills both in addItem and reads
 * the object back in toJsonArray.
 */
package com.meituan.android.common.statistics.cache;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public final class CacheItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String cid;

    public JSONObject data;

    public final JSONObject getData() {
        return data;
    }

    public final void setCid(String str) {
        this.cid = str;
    }

    public final void setData(JSONObject jSONObject) {
        this.data = jSONObject;
    }
}
