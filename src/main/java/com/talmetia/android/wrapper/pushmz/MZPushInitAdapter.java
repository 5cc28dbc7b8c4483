/*
 * Registers a Meizu push adapter with PushServiceManager in a UI-thread init step, using an app id
 * and key injected by name as required values. Any exception during registration is caught and
 * ignored.
 */
package com.talmetia.android.wrapper.pushmz;

import com.dianping.base.push.pushservice.PushServiceManager;
import com.dianping.meizupush.MeizuPushAdapter;
import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Init;

public class MZPushInitAdapter {
    @Init(id = "meizupush.init", runOnUI = true, priority = 1001)
    public static void init(@AutoWired(id = "mzAppId", optional = false, appSupplyOnlyName = "mzAppId") String appId, @AutoWired(id = "mzAppKey", optional = false, appSupplyOnlyName = "mzAppKey") String appKey) {
        try {
            PushServiceManager.registerThirdPartyPush(new MeizuPushAdapter(appId, appKey));
        } catch (Exception exception) {}
    }
}
