/*
 * Forwards render telemetry to MachReporter and MonitorReporter, tagging reports with the module
 * id, bundle id and url held in three public fields; callers set these before reporting, otherwise
 * null is sent in their place. Every method first asks PatchProxy whether the static
 * changeQuickRedirect supports a replacement for its argument array, and if so dispatches there
 * and skips its own body. reportText is the one method that sends none of the three fields.
 */
package com.sankuai.waimai.irmo.render;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.irmo.mach.MachReporter;
import com.sankuai.waimai.irmo.render.monitor.MonitorEvent;
import com.sankuai.waimai.irmo.render.monitor.MonitorReporter;
import com.sankuai.waimai.mach.utils.JsonUtil;

public class EffectReporter {

    public String moduleId;
    public String bundleId;
    public String url;

    public EffectReporter() {
    }

    public void reportStatus(boolean isSucceed, int code) {
        // isSucceed travels in the PatchProxy argument array as a Byte: 1 when true, 0 when false;
        // the same encoding is used by every boolean parameter below.
        Object[] args = {new Byte(isSucceed ? (byte) 1 : (byte) 0), new Integer(code)};
        ChangeQuickRedirect redirect = EffectReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16105479)) {
            PatchProxy.accessDispatch(args, this, redirect, 16105479);
            return;
        }
        MachReporter.sendStatus(isSucceed, moduleId, bundleId, url, code);
    }

    /**
     * Static, so the redirect that each method consults is shared by every EffectReporter
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void reportCount(int command, boolean isSucceed, int code) {
        Object[] args = {new Integer(command), new Byte(isSucceed ? (byte) 1 : (byte) 0), new Integer(code)};
        ChangeQuickRedirect redirect = EffectReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7594245)) {
            PatchProxy.accessDispatch(args, this, redirect, 7594245);
            return;
        }
        MachReporter.sendCount(command, isSucceed, moduleId, bundleId, url, code);
    }

    public void reportValue(int command, long value) {
        Object[] args = {new Integer(command), new Long(value)};
        ChangeQuickRedirect redirect = EffectReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5023729)) {
            PatchProxy.accessDispatch(args, this, redirect, 5023729);
            return;
        }
        MachReporter.sendValue(command, value, moduleId, bundleId, url);
    }

    public void reportSize(boolean isSucceed, int height, int size) {
        Object[] args = {new Byte(isSucceed ? (byte) 1 : (byte) 0), new Integer(height), new Integer(size)};
        ChangeQuickRedirect redirect = EffectReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14936059)) {
            PatchProxy.accessDispatch(args, this, redirect, 14936059);
            return;
        }
        MachReporter.sendSize(isSucceed, height, size, moduleId, bundleId, url);
    }

    public void reportMessage(String extra, int code) {
        Object[] args = {extra, new Integer(code)};
        ChangeQuickRedirect redirect = EffectReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4085883)) {
            PatchProxy.accessDispatch(args, this, redirect, 4085883);
            return;
        }
        MachReporter.sendMessage(extra, code, moduleId, bundleId, url);
    }

    public void reportText(String extra) {
        Object[] args = {extra};
        ChangeQuickRedirect redirect = EffectReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 846729)) {
            PatchProxy.accessDispatch(args, this, redirect, 846729);
            return;
        }
        // Only the text is forwarded; moduleId, bundleId and url are not attached here.
        MachReporter.sendText(extra);
    }

    public void reportMonitor(MonitorEvent event, boolean immediately) {
        Object[] args = {event, new Byte(immediately ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = EffectReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12249992)) {
            PatchProxy.accessDispatch(args, this, redirect, 12249992);
            return;
        }
        // A null event returns before anything is reported.
        if (event == null) {
            return;
        }
        // Merge module, bundle and url into the event's extra JSON
        JsonObject extra = null;
        // If event.extra is not a JSON object, parsing throws into the empty catch: event.extra
        // keeps its original text without the three ids, and the event is still reported below.
        try {
            if (!TextUtils.isEmpty(event.extra)) {
                extra = JsonUtil.gson().fromJson(event.extra, JsonObject.class);
            }
            // Covers an empty event.extra, which skips parsing, and a parse that yields null; both
            // start from an empty object.
            if (extra == null) {
                extra = new JsonObject();
            }
            // addProperty replaces any existing key of the same name, so ids already in the extra
            // JSON are overwritten by this reporter's fields.
            extra.addProperty("moduleID", moduleId);
            extra.addProperty("bundleID", bundleId);
            extra.addProperty("url", url);
            event.extra = extra.toString();
        } catch (Exception e) {
        }
        // The flag only picks the MonitorReporter entry point; the merged event is the same either
        // way.
        if (immediately) {
            MonitorReporter.reportImmediately(event);
        } else {
            MonitorReporter.reportDeferred(event);
        }
    }
}
