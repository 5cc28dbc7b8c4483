// Stand-in for the CAT/Raptor monitor SDK (com.dianping.monitor.impl): base of an app's monitor service; subclasses say
// which union id reports carry.
package com.dianping.monitor.impl;

import android.content.Context;

public abstract class a {
    public final Context context;
    public final int appId;

    public a(Context context, int appId) {
        this.context = context;
        this.appId = appId;
    }

    public abstract String getUnionid();
}
