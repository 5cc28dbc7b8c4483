/*
 * Supplies one process-wide monitor whose union id is read from the app's private shared
 * preferences, so records sent through it carry the stored "dpid" value. getInstance lazily
 * creates that single instance from the application context, and getUnionid reads the preference
 * again on each call.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DpidMonitor extends com.dianping.monitor.impl.a {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile DpidMonitor instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DpidMonitor(Context context, int app) {
        super(context, app);

        if (PatchProxy.isSupport(new Object[]{context, app}, this,
                changeQuickRedirect, 2708293)) {

            PatchProxy.accessDispatch(new Object[]{context, app}, this,
                    changeQuickRedirect, 2708293);
            return;
        }

        // The preferences file is named after the package, and it is assigned only after the
        // superclass constructor has run.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static DpidMonitor getInstance(Context context, int app) {

        if (PatchProxy.isSupport(new Object[]{context, app}, null,
                changeQuickRedirect, 5995252)) {

            return (DpidMonitor) PatchProxy.accessDispatch(
                    new Object[]{context, app}, null, changeQuickRedirect, 5995252);
        }

        // The app argument only matters on the first successful call; later calls return the
        // existing instance whatever id they pass.
        if (instance == null) {
            synchronized (DpidMonitor.class) {
                if (instance == null) {
                    // The application context is stored so that the static instance does not hold
                    // on to a shorter-lived context.
                    instance = new DpidMonitor(context.getApplicationContext(), app);
                }
            }
        }

        return instance;
    }

    public SharedPreferences preferences;

    @Override
    public String getUnionid() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                10241444)) {

            return (String) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 10241444);
        }

        // A missing "dpid" key yields an empty string instead of null.
        String dpid = preferences.getString("dpid", null);
        return dpid != null ? dpid : "";
    }
}
