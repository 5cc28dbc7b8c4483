/*
 * Holds a name and message pair for ReportManager.logEntry, which writes it to the log as
 * "[map][name]msg", and turns the pair into a JSON object string for the report listener. When a
 * redirect is registered, PatchProxy runs it and the method body below is skipped.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class LoganReport {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String msg;

    public LoganReport(String name, String msg) {
        if (PatchProxy.isSupport(new Object[]{name, msg}, this, changeQuickRedirect, 5612136)) {
            PatchProxy.accessDispatch(new Object[]{name, msg}, this, changeQuickRedirect, 5612136);
            return;
        }
        this.name = name;
        this.msg = msg;
    }

    public String toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1498453)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1498453);
        }
        // A null field is left out, because org.json removes a key put with a null value; a thrown
        // exception makes the method return an empty string.
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }
}
