/*
 * Registers a Xiaomi push adapter with PushServiceManager in a UI-thread init step, using an app
 * id and key injected by name as required values. Any exception during registration is caught and
 * ignored.
 */
package com.talmetia.android.wrapper.pushxm;

import com.dianping.base.push.pushservice.PushServiceManager;
import com.dianping.xiaomipush.XiaomiPushAdapter;
import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Init;

public class XMPushInitAdapter {
    @Init(id = "mipush.init", runOnUI = true, priority = 1001)
    public static void init(@AutoWired(id = "miAppId", optional = false, appSupplyOnlyName = "miAppId") String appId, @AutoWired(id = "miAppKey", optional = false, appSupplyOnlyName = "miAppKey") String appKey) {
        try {
            PushServiceManager.registerThirdPartyPush(new XiaomiPushAdapter(appId, appKey));
        } catch (Exception exception) {}
    }
}
