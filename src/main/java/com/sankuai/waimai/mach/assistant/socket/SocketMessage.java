/*
 * Turns an incoming JSON payload into a SocketMessage that carries only its bundleUrl field,
 * logging the raw payload first.
 */
package com.sankuai.waimai.mach.assistant.socket;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class SocketMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * optString gives an empty string rather than null when the payload has no bundleUrl key.
     */
    public String bundleUrl;

    public static SocketMessage fromJson(JSONObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, 5966390)) {
            return (SocketMessage) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, 5966390);
        }
        // Logged before the null check, so a null payload is recorded as <REC_RAW> null.
        Log.d("MachDebugMessage", "<REC_RAW> " + data);

        if (data != null){
            SocketMessage message = new SocketMessage();
            message.bundleUrl = data.optString("bundleUrl");
            return message;
        }
        // A null payload yields null rather than an empty message.
        return null;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3155050)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3155050);
        }
        return "MPSocketMessage{" +
                "bundleUrl='" + bundleUrl + '}';
    }
}
