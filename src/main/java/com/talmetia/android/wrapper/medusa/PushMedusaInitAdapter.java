/*
 * Starts the push component after "push.init" on the UI thread, using an injected config or a
 * default PushMedusaConfig.
 */
package com.talmetia.android.wrapper.medusa;

import android.app.Application;

import com.dianping.base.push.medusa.b;
import com.dianping.base.push.medusa.d;
import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Init;

public class PushMedusaInitAdapter {

    @Init(id = "medusa.init", dependsInitIds = "push.init", runOnUI = true, mustFinishOnStage = false)
    public static void init(Application application, @AutoWired(id = "medusaConfig", optional = true) d config) {
        // The medusaConfig injection is optional. When it is absent, a PushMedusaConfig built on
        // the application goes to b.f().g instead.
        if (config == null) {
            config = new PushMedusaConfig(application);
        }
        b.f().g(application, config);
    }
}
