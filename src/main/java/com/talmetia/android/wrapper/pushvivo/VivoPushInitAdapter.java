/*
 * Registers a Vivo push adapter, which takes no credentials, with PushServiceManager in a
 * UI-thread init step, ignoring any exception.
 */
package com.talmetia.android.wrapper.pushvivo;

import com.dianping.base.push.pushservice.PushServiceManager;
import com.dianping.vivopush.VivoPushAdapter;
import com.meituan.android.mmpaas.annotation.Init;

public class VivoPushInitAdapter {
    @Init(id = "vivopush.init", runOnUI = true, priority = 1001)
    public static void init() {
        try {
            PushServiceManager.registerThirdPartyPush(new VivoPushAdapter());
        } catch (Exception exception) {}
    }
}
