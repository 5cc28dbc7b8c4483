/*
 * Carries a "stm_sync" flag from one request's data to the enriched output, and adds the current
 * "rtm" value when RtmUtils enables it. extractSyncFlag removes the flag from the incoming data
 * into the stmSync field. enrich writes it back as true together with rtm, and reset clears it.
 * isEnabled reports the builder as active only when its base flag is on and there is rtm or a sync
 * flag to add.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.Context;

import com.meituan.android.common.statistics.utils.RtmUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class SyncDataBuilder extends BaseDataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class SyncDataBuilderHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static SyncDataBuilder instance = new SyncDataBuilder();
    }

    // 记录请求数据中带来的 stm_sync 标记
    public boolean stmSync;

    public SyncDataBuilder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10768671)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10768671);
            return;
        }
        this.stmSync = false;
    }

    /**
     * Returns the single lazily created instance held by SyncDataBuilderHolder.
     */
    public static SyncDataBuilder getInstance() {
        return SyncDataBuilderHolder.instance;
    }

    @Override
    public final void extractSyncFlag(Context context, JSONObject requestData, JSONObject jsEvent, long ts) {
        Object[] objArr = {context, requestData, jsEvent, new Long(ts)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13013612)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13013612);
            return;
        }
        try {
            if (requestData != null) {
                // has() is checked first, so a request without the key leaves the earlier flag
                // untouched rather than clearing it.
                if (requestData.has("stm_sync")) {
                    // remove runs before the cast, so a non-Boolean value is still taken out of
                    // the request; the ClassCastException is then swallowed and stmSync keeps its
                    // old value.
                    this.stmSync = ((Boolean) requestData.remove("stm_sync")).booleanValue();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final JSONObject enrich(JSONObject params, JSONObject jsRequestData, JSONObject jsEvent, long ts) {
        Object[] objArr = {params, jsRequestData, jsEvent, new Long(ts)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4479456)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4479456);
        } else if (jsRequestData == null) {
            return null;
        } else {
            try {
                if (RtmUtils.isRtmEnabled()) {
                    // rtm is added to every enriched request while RtmUtils reports it enabled,
                    // independent of stmSync.
                    jsRequestData.put("rtm", RtmUtils.getRtm());
                }
                if (this.stmSync) {
                    // Only true is ever written; a false flag shows as the key being absent.
                    jsRequestData.put("stm_sync", true);
                }
            } catch (Exception jsonEx) {
            }
            return jsRequestData;
        }
    }

    @Override
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14429313)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14429313)).booleanValue();
        }
        // Example: enabled true, rtm off and stmSync false give false, because enrich would have
        // nothing to add.
        return this.enabled && (RtmUtils.isRtmEnabled() || this.stmSync);
    }

    @Override
    public final void reset(Context context, JSONObject requestData) {
        // Context and request data are not read; this only clears the flag so it does not carry
        // over into the next request.
        this.stmSync = false;
    }
}
