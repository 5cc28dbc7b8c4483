/*
 * Carries one exposure event for ReportManager.reportEvent: channel, page and event ids plus an
 * optional map of extra fields. The same data is rendered as JSON for the report listener. The
 * constructor stores the caller's extras map itself, so later changes to that map show up in both
 * the sent event and the JSON.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class OceanEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channelId;
    public String pageId;
    public String eventId;
    public Map<String, Object> extras;

    public OceanEvent(String channelId, String pageId, String eventId, Map<String, Object> extras) {
        if (PatchProxy.isSupport(new Object[]{channelId, pageId, eventId, extras}, this, changeQuickRedirect, 12723930)) {
            PatchProxy.accessDispatch(new Object[]{channelId, pageId, eventId, extras}, this, changeQuickRedirect, 12723930);
            return;
        }
        this.channelId = channelId;
        this.pageId = pageId;
        this.eventId = eventId;
        this.extras = extras;
    }

    public String toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1807409)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1807409);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("channelId", channelId);
            json.put("pageId", pageId);
            json.put("eventId", eventId);
            // A null map leaves "extras" out, while an empty map gives "extras":{}; each entry is
            // copied as-is into the nested object.
            if (extras != null) {
                JSONObject exJson = new JSONObject();
                Set<Map.Entry<String, Object>> entries = extras.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    exJson.put(entry.getKey(), entry.getValue());
                }
                json.put("extras", exJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }
}
