/*
 * Packager connection settings whose host can be overridden at runtime through d. b returns only
 * that override, possibly null. a falls back to the host detected by systeminfo.a.h when no
 * override is set or it is empty.
 */
package com.facebook.react.devsupport;

import android.content.Context;
import android.text.TextUtils;

public class o extends com.facebook.react.packagerconnection.c {
    public final Context f;
    public String e;

    @Override
    public String b() {
        return this.e;
    }

    @Override
    public void d(String host) {
        this.e = host;
    }

    public o(Context context) {
        super(context);
        this.f = context;
    }

    @Override
    public String a() {
        // A host set at runtime wins over the detected one
        if (!TextUtils.isEmpty(this.e)) {
            return this.e;
        }
        String host = com.facebook.react.modules.systeminfo.a.h(this.f);
        // A detected localhost only logs a port-forwarding hint; the host is still returned
        // unchanged.
        if (host.equals("localhost")) {
            com.facebook.common.logging.a.r("MRNPackagerConnectionSettings", "You seem to be running on device. Run '" + com.facebook.react.modules.systeminfo.a.a(this.f) + "' to forward the debug server's port to the device.");
        }
        return host;
    }
}
