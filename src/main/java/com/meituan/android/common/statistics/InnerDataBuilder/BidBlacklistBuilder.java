/*
 * Fills in event-level fields on outgoing statistics data from per-bid blacklist counts. enrich
 * reads the counts held by BlacklistManager and writes every entry with a positive count into a
 * "bid_blacklist" array on the raw object. The singleton is reached through getInstance, and each
 * call first gives a registered PatchProxy patch the chance to handle it instead.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import com.meituan.android.common.statistics.filter.BlacklistManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidBlacklistBuilder extends BaseDataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder class, so the instance is created only when the holder is first touched, which the
     * JVM does once and thread-safely.
     */
    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static BidBlacklistBuilder instance = new BidBlacklistBuilder();
    }

    public static BidBlacklistBuilder getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    // Attaches the blacklisted bids with a positive count, except for network type "8".
    @Override
    public JSONObject enrich(JSONObject basic, JSONObject raw, JSONObject extens, long rtm) {
        Object[] objArr = {basic, raw, extens, new Long(rtm)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this method, PatchProxy returns its result and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15551403)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15551403);
        } else if (raw == null) {
            return null;
        } else {
            // An "nt" value of "8" in the basic fields leaves raw unchanged, with no bid_blacklist
            // key added.
            if ("8".equals(basic.optString("nt"))) {
                return raw;
            }
            Map<String, Integer> blacklist = BlacklistManager.getInstance().getCounts();
            if (blacklist == null) {
                return raw;
            }
            try {
                JSONArray jsonArray = new JSONArray();
                for (Map.Entry<String, Integer> ery : blacklist.entrySet()) {
                    // Null entries, keys and values are skipped, and counts of zero or less are
                    // left out; for example {"a":3,"b":0} yields [{"bid":"a","num":3}].
                    if (!(ery == null || ery.getKey() == null || ery.getValue() == null)) {
                        String key = ery.getKey();
                        int value = ery.getValue().intValue();
                        if (value > 0) {
                            JSONObject obj = new JSONObject();
                            obj.put("bid", key);
                            obj.put("num", value);
                            jsonArray.put(obj);
                        }
                    }
                }
                // The array is put even when empty, so raw carries "bid_blacklist":[] when no
                // count is positive.
                raw.put("bid_blacklist", jsonArray);
                return raw;
            } catch (Exception e) {
                return raw;
            }
        }
    }
}
