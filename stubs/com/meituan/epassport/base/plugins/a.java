// Stand-in for the EPassport SDK (com.meituan.epassport.base.plugins): holds the host's login hooks (d = set them).
package com.meituan.epassport.base.plugins;

import java.util.concurrent.atomic.AtomicReference;

public final class a {
    private static final AtomicReference<com.meituan.epassport.base.plugins.callbacks.a> callbacks = new AtomicReference<>();

    private a() {
    }

    public static void d(com.meituan.epassport.base.plugins.callbacks.a callback) {
        callbacks.set(callback);
    }

    /** The hooks last set, or null. */
    public static com.meituan.epassport.base.plugins.callbacks.a c() {
        return callbacks.get();
    }
}
