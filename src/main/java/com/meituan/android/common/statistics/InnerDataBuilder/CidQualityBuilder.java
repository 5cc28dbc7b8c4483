/*
 * Copies the integer "cid_quality" out of the basic fields into the raw data and deletes it from
 * basic, so it appears only in raw. There is no getInstance; callers such as
 * InnerDataHelper.enrichFull use SingletonHolder.instance directly.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class CidQualityBuilder extends BaseDataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static CidQualityBuilder instance = new CidQualityBuilder();
    }

    // Moves cid_quality from the basic fields into the raw data.
    @Override
    public final JSONObject enrich(JSONObject basic, JSONObject raw, JSONObject extens, long rtm) {
        Object[] objArr = {basic, raw, extens, new Long(rtm)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3647388)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3647388);
        }
        if (raw == null) {
            return null;
        }
        // A null basic returns raw untouched, with no cid_quality written.
        if (basic != null) {
            try {
                // optInt yields 0 when the key is absent, so raw still gets cid_quality 0. The put
                // comes before the remove, so if it throws, basic keeps its value.
                raw.put("cid_quality", basic.optInt("cid_quality"));
                basic.remove("cid_quality");
            } catch (Exception e) {
            }
        }
        return raw;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
