/*
 * Registers an Oppo push adapter with PushServiceManager in a UI-thread init step, using an app
 * key and secret injected by name as required values. Any exception during registration is caught
 * and ignored.
 */
package com.talmetia.android.wrapper.pushoppo;

import com.dianping.base.push.pushservice.PushServiceManager;
import com.dianping.oppopush.OppoPushAdapter;
import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Init;

public class OppoPushInitAdapter {
    @Init(id = "oppopush.init", runOnUI = true, priority = 1001)
    public static void init(@AutoWired(id = "oppoAppKey", optional = false, appSupplyOnlyName = "oppoAppKey") String appKey, @AutoWired(id = "oppoAppSecret", optional = false, appSupplyOnlyName = "oppoAppSecret") String appSecret) {
        try {
            PushServiceManager.registerThirdPartyPush(new OppoPushAdapter(appKey, appSecret));
        } catch (Exception exception) {}
    }
}
