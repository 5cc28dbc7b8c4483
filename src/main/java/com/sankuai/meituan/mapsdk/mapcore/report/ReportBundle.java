/*
 * Groups the optional log, event and metrics parts of one report, so that ReportManager can send
 * each part to its own sink and give the listener one combined JSON text.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ReportBundle {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoganReport logan;
    public OceanEvent ocean;
    public RaptorMetrics raptor;

    public String toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9363490)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9363490);
        }
        JSONObject json = new JSONObject();
        try {
            // Each part goes in as an escaped JSON string, not a nested object. A missing part and
            // a part whose own serialization failed both show as an empty string.
            json.put("logan", logan == null ? "" : logan.toJson());
            json.put("ocean", ocean == null ? "" : ocean.toJson());
            json.put("raptor", raptor == null ? "" : raptor.toJson());
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the parts, which return an empty string on failure, the bundle returns null.
            return null;
        }
        return json.toString();
    }
}
