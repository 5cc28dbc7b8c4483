/*
 * Registers a Huawei push adapter with PushServiceManager in an early UI-thread init step and
 * starts it in a separate step declared to depend on push.init. Any exception from registration is
 * swallowed.
 */
package com.talmetia.android.wrapper.pushhw;

import android.content.Context;

import com.dianping.base.push.pushservice.PushServiceManager;
import com.dianping.huaweipush.HuaweiPushAdapter;
import com.meituan.android.mmpaas.annotation.Init;

public class HuaWeiPushInitAdapter {
    @Init(id = "huaweipush.init.before", runOnUI = true, priority = 1001)
    public static void beforeInit() {
        try {
            PushServiceManager.registerThirdPartyPush(new HuaweiPushAdapter());
        } catch (Exception exception) {}
    }

    @Init(id = "huaweipush.init", dependsInitIds = {"push.init"}, mustFinishOnStage = false)
    public static void init(Context context) {
        HuaweiPushAdapter.startPush(context);
    }
}
