/*
 * Reports errors per environment: reportError wraps a message in a new Exception and passes it to
 * reportThrowable, which ignores null and otherwise branches on EnvChecker.isCustomEnv.
 */
package com.sankuai.health.doctor.platform.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.EnvChecker;

public class ErrorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportThrowable(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13403189)) {
            PatchProxy.accessDispatch(args, null, redirect, 13403189);
            return;
        }
        if (throwable != null) {
            if (EnvChecker.isCustomEnv()) {
                com.dianping.judas.util.a.b(throwable);
                // In the custom environment the throwable is rethrown wrapped in RuntimeException
                // after the a.b call, so callers there see it as a crash; elsewhere it is handed
                // to c.i once and execution continues.
                throw new RuntimeException(throwable);
            } else {
                com.meituan.crashreporter.c.i(throwable, 1, com.meituan.metrics.lifecycle.b.i, false);
            }
        }
    }

    public static void reportError(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14083911)) {
            PatchProxy.accessDispatch(args, null, redirect, 14083911);
        } else {
            reportThrowable(new Exception(message));
        }
    }
}
