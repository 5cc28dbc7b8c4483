/*
 * Process-wide holder for three callback objects, LoginCallback, SecondCallback and ThirdCallback,
 * each kept in a public static AtomicReference. Each getter first lets a PatchProxy patch take
 * over the call. Otherwise it lazily creates a default instance when the reference is empty and
 * returns whatever the reference holds. Only the login callback has a setter here, so a caller can
 * replace it before or after its first use.
 */
package com.meituan.epassport.base.plugins;

import com.meituan.epassport.base.plugins.callbacks.LoginCallback;
import com.meituan.epassport.base.plugins.callbacks.SecondCallback;
import com.meituan.epassport.base.plugins.callbacks.ThirdCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicReference;

public class PluginCallbackRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AtomicReference<LoginCallback> pluginCallbackRef = new AtomicReference<>();

    public static AtomicReference<SecondCallback> secondCallbackRef = new AtomicReference<>();

    public static AtomicReference<ThirdCallback> thirdCallbackRef = new AtomicReference<>();

    public static LoginCallback getPluginCallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13309685)) {
            return (LoginCallback) PatchProxy.accessDispatch(args, null, redirect, 13309685);
        }
        // Two threads can both see null and both build a LoginCallback, but compareAndSet lets
        // only the first one store it. Reading the reference again means every caller gets the
        // stored instance, not its own discarded copy.
        if (pluginCallbackRef.get() == null) {
            pluginCallbackRef.compareAndSet(null, new LoginCallback());
        }
        return pluginCallbackRef.get();
    }

    public static SecondCallback getSecondCallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9650607)) {
            return (SecondCallback) PatchProxy.accessDispatch(args, null, redirect, 9650607);
        }
        if (secondCallbackRef.get() == null) {
            secondCallbackRef.compareAndSet(null, new SecondCallback());
        }
        return secondCallbackRef.get();
    }

    public static ThirdCallback getThirdCallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7818205)) {
            return (ThirdCallback) PatchProxy.accessDispatch(args, null, redirect, 7818205);
        }
        if (thirdCallbackRef.get() == null) {
            thirdCallbackRef.compareAndSet(null, new ThirdCallback());
        }
        return thirdCallbackRef.get();
    }

    public static void setPluginCallback(LoginCallback pluginCallback) {
        Object[] args = {pluginCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6528326)) {
            PatchProxy.accessDispatch(args, null, redirect, 6528326);
            return;
        }
        // Passing null here is allowed; the next getPluginCallback call then creates a fresh
        // default LoginCallback.
        pluginCallbackRef.set(pluginCallback);
    }

}
