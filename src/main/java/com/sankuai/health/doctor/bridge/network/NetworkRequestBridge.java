/*
 * Thin wrapper that builds one h client from a Context and sends each request's JSON parameters
 * and callback straight to client.f.
 */
package com.sankuai.health.doctor.bridge.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.mrn.module.utils.c;
import com.meituan.android.mrn.network.h;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class NetworkRequestBridge {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, and set only in the constructor; request calls it with no null check.
     */
    public h client;

    public NetworkRequestBridge(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9596987)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9596987);
            return;
        }
        client = new h(context);
    }

    public void request(JSONObject requestParams, @NonNull c callback) {
        if (PatchProxy.isSupport(new Object[]{requestParams, callback}, this, changeQuickRedirect, 10700820)) {
            PatchProxy.accessDispatch(new Object[]{requestParams, callback}, this, changeQuickRedirect, 10700820);
            return;
        }
        client.f(requestParams, callback);
    }
}
