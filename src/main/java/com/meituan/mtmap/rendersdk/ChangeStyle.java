/*
 * Exposes a native style-changing object to Java through string-forwarding calls. Each public
 * method first lets an installed hot patch that matches its id run in its place and return.
 * Otherwise it asks InnerInitializer whether native code may be used under a label naming the
 * method, and the add methods also require a nonzero nativePtr. Throwables raised along the way go
 * to SdkExceptionHandler and are not rethrown, so callers get no signal of failure.
 */
package com.meituan.mtmap.rendersdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class ChangeStyle {
    /**
     * Handle to the native object, with 0 meaning none; each add method skips its native call
     * while it is 0.
     */
    public long nativePtr;

    @Override
    public native void finalize() throws Throwable;

    public native void nativeInitialize();

    private native void nativeAddBaseUrl(String url, String key);

    private native void nativeAddKeyValue(String key, String value);

    private native void nativeChangeStyle(String url, String key);

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adopts the given handle as is; unlike the other entry points it makes no native-use check.
     */
    public ChangeStyle(long nativePtr) {
        if (PatchProxy.isSupport(new Object[]{nativePtr}, this, changeQuickRedirect, 9346800)) {
            PatchProxy.accessDispatch(new Object[]{nativePtr}, this, changeQuickRedirect, 9346800);
            return;
        }
        this.nativePtr = nativePtr;
    }

    /**
     * The context argument is never read. When native use is allowed this only calls
     * nativeInitialize and stores no handle itself, and any Throwable it raises is passed to the
     * handler.
     */
    public ChangeStyle(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6965305)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6965305);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("ChangeStyle.ChangeStyle")) {
                this.nativeInitialize();
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void addBaseUrl(String url, String key) {
        if (PatchProxy.isSupport(new Object[]{url, key}, this, changeQuickRedirect, 2538898)) {
            PatchProxy.accessDispatch(new Object[]{url, key}, this, changeQuickRedirect, 2538898);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("ChangeStyle.addBaseUrl") && nativePtr != 0) {
                this.nativeAddBaseUrl(url, key);
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void addStyleUrl(String url, String key) {
        if (PatchProxy.isSupport(new Object[]{url, key}, this, changeQuickRedirect, 14526011)) {
            PatchProxy.accessDispatch(new Object[]{url, key}, this, changeQuickRedirect, 14526011);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("ChangeStyle.addStyleUrl") && nativePtr != 0) {
                // Forwards to nativeChangeStyle; there is no separate native add call for style
                // URLs.
                this.nativeChangeStyle(url, key);
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void addUrlKeyValue(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 9057557)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 9057557);
            return;
        }
        try {
            // Null or empty strings are dropped first, so ("k", "") or (null, "v") reaches neither
            // the native check nor the native call.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && InnerInitializer.canNativeBeUsed("ChangeStyle.addUrlKeyValue") && nativePtr != 0) {
                this.nativeAddKeyValue(key, value);
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }
}
