// Stand-in for the CAT/Raptor monitor SDK (com.dianping.monitor.impl): base of an app's monitor service; subclasses say
// which union id reports carry. pv3 reports one network call; there is no monitor server, so reports stay in memory.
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

    private final java.util.List<String> sent = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());

    /** One network call: start time, command (host and path), network and tunnel types, result code, bytes and time. */
    public void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
                    int responseTime, String ip) {
        sent.add("time=" + time + " command=" + command + " network=" + network + " tunnel=" + tunnel + " code=" + code
                + " request=" + requestBytes + " response=" + responseBytes + " responseTime=" + responseTime
                + " ip=" + ip + " unionid=" + getUnionid());
    }

    public java.util.List<String> sentReports() {
        synchronized (sent) {
            return new java.util.ArrayList<>(sent);
        }
    }
}
