// Stand-in for the Mach template engine's shared settings (com.sankuai.waimai.mach.common): the application context,
// the HTTP call factory for script requests (java.net by default), the developer settings and the script log hub.
package com.sankuai.waimai.mach.common;

import android.content.Context;

import com.meituan.android.singleton.ContextSingleton;
import com.sankuai.waimai.mach.js.debug.JsDebugManager;

public class MachCommon {
    private static final MachCommon INSTANCE = new MachCommon();
    private volatile Context context;
    private final DevSettings devSettings = new DevSettings();
    private final JsDebugManager jsDebugManager = new JsDebugManager();

    public static MachCommon getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        Context c = context;
        return c != null ? c : ContextSingleton.getAppContext();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public com.sankuai.meituan.retrofit2.raw.a.a_2 getCallFactory() {
        return com.sankuai.meituan.retrofit2.callfactory.urlconnection.a.e();
    }

    public DevSettings getDevSettings() {
        return devSettings;
    }

    public JsDebugManager getJsDebugManager() {
        return jsDebugManager;
    }
}
