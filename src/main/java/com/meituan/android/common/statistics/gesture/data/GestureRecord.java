/*
 * Holds one gesture's sequence number, timing, start, end and gap coordinates, trail array and
 * page-view context, and converts it to and from a JSON object. toJson and fromJson use the same
 * fifteen snake_case keys, with timestamp stored under "tm". The spare fields appear in neither
 * method. fromJson returns null when the text cannot be parsed, and toJson always returns an
 * object.
 */
package com.meituan.android.common.statistics.gesture.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The basic data unit for the trail data.
 */
public class GestureRecord {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int seq;
    public long timeInterval;
    public long startTime;
    public long endTime;
    public long timeGap;

    public JSONObject startXy;
    public JSONObject endXy;
    public JSONObject xyGap;

    public JSONArray trail;

    public long timestamp;
    public String pvSession;
    public String pvCid;
    public String pvReqId;
    public String collectId;
    public String reportId;

    /**
     * Not written by toJson or read by fromJson, so these values do not survive a JSON round trip.
     */
    public long spareLong;
    public String spareString1;
    public String spareString2;
    public String spareString3;
    public String spareString4;

    public GestureRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14754917)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14754917);
            return;
        }
        // Empty coordinate objects by default. fromJson replaces them with optJSONObject results,
        // which are null when a key is missing or not an object.
        startXy = new JSONObject();
        endXy = new JSONObject();
        xyGap = new JSONObject();
    }

    public static GestureRecord fromJson(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, 8994806)) {
            return (GestureRecord) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, 8994806);
        }
        try {
            // Malformed text, or any other exception raised while filling the record, is caught
            // below and the method returns null.
            JSONObject object = new JSONObject(json);
            GestureRecord gestureRecord = new GestureRecord();
            // optLong and optInt give 0 for a missing key, and optString below gives an empty
            // string, so absent fields never stay null here.
            gestureRecord.startTime = object.optLong("start_time");
            gestureRecord.endTime = object.optLong("end_time");
            gestureRecord.timeInterval = object.optLong("time_interval");
            gestureRecord.seq = object.optInt("seq");
            gestureRecord.timeGap = object.optLong("time_gap");
            gestureRecord.startXy = object.optJSONObject("start_xy");
            gestureRecord.endXy = object.optJSONObject("end_xy");
            gestureRecord.xyGap = object.optJSONObject("xy_gap");
            gestureRecord.trail = object.optJSONArray("trail");
            gestureRecord.timestamp = object.optLong("tm");
            gestureRecord.pvSession = object.optString("pv_session");
            gestureRecord.pvCid = object.optString("pv_cid");
            gestureRecord.pvReqId = object.optString("pv_reqid");
            gestureRecord.collectId = object.optString("collect_id");
            gestureRecord.reportId = object.optString("report_id");

            return gestureRecord;
        } catch (Exception ignore) {
            // no op
        }
        return null;
    }

    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16149256)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16149256);
        }
        JSONObject outer = new JSONObject();
        try {
            outer.put("seq", seq);
            outer.put("time_interval", timeInterval);
            outer.put("start_time", startTime);
            outer.put("end_time", endTime);
            outer.put("time_gap", timeGap);
            outer.put("start_xy", startXy);
            outer.put("end_xy", endXy);
            outer.put("xy_gap", xyGap);
            // A null trail is written as an empty array, so reading this output back gives an
            // empty array rather than null.
            outer.put("trail", trail == null ? new JSONArray() : trail);
            outer.put("tm", timestamp);
            // JSONObject.put with a null value removes the key, so null strings or coordinate
            // objects are left out, and fromJson then reads them back as "" or null.
            outer.put("pv_session", pvSession);
            outer.put("pv_cid", pvCid);
            outer.put("pv_reqid", pvReqId);
            outer.put("collect_id", collectId);
            outer.put("report_id", reportId);
        } catch (Exception ignored) {

        }
        // A failed put is ignored, and the keys already set are still returned.
        return outer;
    }
}
