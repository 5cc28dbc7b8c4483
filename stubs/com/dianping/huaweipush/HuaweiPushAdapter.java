// Stand-in for the Dianping push SDK's Huawei channel (com.dianping.huaweipush): no Huawei push service here; start only
// records that the app asked for it.
package com.dianping.huaweipush;

import android.content.Context;

public class HuaweiPushAdapter {
    private static volatile boolean started;

    public static void startPush(Context context) {
        started = context != null;
    }
}
