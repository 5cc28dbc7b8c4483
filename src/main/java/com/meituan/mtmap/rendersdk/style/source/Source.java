/*
 * Base class for map sources. It holds nativePtr, the handle that subclasses check before calling
 * native code, where 0 means no native object is attached. getId reads the id from native code
 * when that is possible and returns an empty string otherwise.
 */
package com.meituan.mtmap.rendersdk.style.source;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public abstract class Source {
    public static ChangeQuickRedirect changeQuickRedirect;

    public native String nativeGetId();

    public long nativePtr;

    /**
     * Leaves nativePtr at 0. Subclasses built this way rely on native initialization to change it
     * before their setters do anything.
     */
    public Source() {

    }

    /**
     * 用于底层初始化一个Source
     *
     * @param nativePtr 底层索引
     */
    public Source(long nativePtr) {
        Object[] args = {new Long(nativePtr)};
        ChangeQuickRedirect redirect = Source.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10919781)) {
            PatchProxy.accessDispatch(args, this, redirect, 10919781);
            return;
        }
        // Stored as given; a 0 here makes every guarded native call on this object do nothing.
        this.nativePtr = nativePtr;
    }

    /**
     * 返回一个Source id
     *
     * @return id
     */
    @Deprecated
    public String getId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = Source.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13618117)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 13618117);
        }
        try {
            // Returns "" when native code is unavailable, when nativePtr is 0, or, through the
            // catch below, when nativeGetId throws.
            return InnerInitializer.canNativeBeUsed("Source.getId") ? nativePtr != 0 ? nativeGetId() : "" : "";
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
            return "";
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }
}
