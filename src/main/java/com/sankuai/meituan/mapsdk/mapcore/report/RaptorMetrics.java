/*
 * Holds the tag and value maps that ReportManager.reportMetrics turns into a single metrics
 * upload, with each value name sent as its own one-point entry. Both maps are also rendered as
 * nested JSON objects for the report listener.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

public class RaptorMetrics {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<String, String> tags;
    /**
     * reportMetrics sends nothing when this map is null or empty; tags are optional.
     */
    public Map<String, Float> values;

    public RaptorMetrics(Map<String, String> tags, Map<String, Float> values) {
        if (PatchProxy.isSupport(new Object[]{tags, values}, this, changeQuickRedirect, 492614)) {
            PatchProxy.accessDispatch(new Object[]{tags, values}, this, changeQuickRedirect, 492614);
            return;
        }
        this.tags = tags;
        this.values = values;
    }

    public String toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14566825)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14566825);
        }
        JSONObject json = new JSONObject();
        try {
            // A null map drops its key, because org.json removes keys put with null; an exception
            // returns an empty string.
            json.put("tags", tags == null ? null : new JSONObject(tags));
            json.put("values", values == null ? null : new JSONObject(values));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }
}
