/*
 * Hands out one shared PikeInitializer; its init calls g.m(true) when EnvChecker reports a custom
 * environment, otherwise g.o(true) when it reports stage, and then always calls g.h with the given
 * context, app id and callback.
 */
package com.sankuai.health.doctor.platform.pike;

import android.content.Context;

import com.dianping.sdk.pike.g;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.EnvChecker;
import com.sankuai.health.doctor.utils.LogUtils2;

/**
 * 描述：初始化
 */
public class PikeInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile PikeInitializer instance;

    public static PikeInitializer getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a Robust patch supports this method, PatchProxy runs the patched code and its
        // result is returned in place of the body below.
        if (PatchProxy.isSupport(args, null, redirect, 4815842)) {
            return (PikeInitializer) PatchProxy.accessDispatch(args, null, redirect, 4815842);
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (PikeInitializer.class) {
                if (instance == null) {
                    instance = new PikeInitializer();
                }
            }
        }
        return instance;
    }

    public void init(Context context, int appId, g.f callback) {
        Object[] args = {context, new Integer(appId), callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1801437)) {
            PatchProxy.accessDispatch(args, this, redirect, 1801437);
            return;
        }
        if (EnvChecker.isCustomEnv()) {
            LogUtils2.logInfo("PikeInit", "set testEnv");
            g.m(true);
        } else if (EnvChecker.isStageEnv()) {
            LogUtils2.logInfo("PikeInit", "set stageEnv");
            g.o(true);
        }
        g.h(context, appId, callback);
    }
}
