// Stand-in for the Dianping push SDK (com.dianping.base.push.pushservice): keeps the phone makers' push channels the app
// registers; with no push servers none of them ever delivers.
package com.dianping.base.push.pushservice;

import java.util.concurrent.CopyOnWriteArrayList;

public class PushServiceManager {
    private static final CopyOnWriteArrayList<Object> THIRD_PARTY = new CopyOnWriteArrayList<>();

    /** Adds a maker's push channel (one of the vendor adapters). */
    public static void registerThirdPartyPush(Object adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("no push adapter");
        }
        THIRD_PARTY.addIfAbsent(adapter);
    }
}
