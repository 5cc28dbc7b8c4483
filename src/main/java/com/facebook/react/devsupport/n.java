/*
 * Dev-support settings in which animations debugging, JS dev mode and minification are read live
 * from a CIP storage center. The other flags live only in this object's fields and start as false
 * for each instance. The constructor registers this object as a storage change listener, so edits
 * to the dev-mode or minify keys reach the settings listener. p undoes that registration and
 * should be called when the settings are dropped. Packager host settings come from an o built for
 * the same context.
 */
package com.facebook.react.devsupport;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CIPStorageChangeListener;
import com.meituan.android.cipstorage.StorageConfig;

public class n extends c implements CIPStorageChangeListener {
    public final c.a h;
    public final com.facebook.react.packagerconnection.c j;
    public final CIPStorageCenter i;
    /**
     * In-memory flag behind h and n; changing it through n notifies the listener.
     */
    public boolean d = false;
    public boolean f_3 = false;
    public boolean e = false;
    public boolean g = false;

    @Override
    public boolean b() {
        return this.i.getBoolean("animations_debug", false);
    }

    @Override
    public boolean a() {
        return this.e;
    }

    @Override
    public boolean c() {
        return this.g;
    }

    @Override
    public boolean f() {
        return this.f_3;
    }

    @Override
    public void l(boolean enabled) {
        this.e = enabled;
    }

    @Override
    public void m(boolean enabled) {
        this.g = enabled;
    }

    @Override
    public void o(boolean enabled) {
        this.f_3 = enabled;
    }

    public n(Context context, c.a listener) {
        super(context, listener);
        this.h = listener;
        CIPStorageCenter storage = com.facebook.react.common.f.c(context);
        this.i = storage;
        storage.registerCIPStorageChangeListener(this);
        this.j = new o(context);
    }

    @Override
    public void onStorageChanged(String channel, StorageConfig config, String key) {
        // Only the dev-mode and minify flags need the listener to be told
        if (this.h == null || !("js_dev_mode_debug".equals(key) || "js_minify_debug".equals(key))) {
            return;
        }
        this.h.onInternalSettingsChanged();
    }

    @Override
    public void onStorageRemoved(String channel, StorageConfig config) {
    }

    @Override
    public boolean i() {
        // Defaults to true when the key was never stored, so dev mode is on unless turned off.
        return this.i.getBoolean("js_dev_mode_debug", true);
    }

    @Override
    public boolean j() {
        return this.i.getBoolean("js_minify_debug", false);
    }

    @Override
    public boolean h() {
        return this.d;
    }

    @Override
    public void n(boolean enabled) {
        c.a listener = this.h;
        // The listener fires only when the value really changes, and before the new value is
        // stored; setting the same value twice sends one notification at most.
        if (listener != null && enabled != this.d) {
            listener.onInternalSettingsChanged();
        }
        this.d = enabled;
    }

    @Override
    public boolean k() {
        // Always false, whatever is stored.
        return false;
    }

    @Override
    public com.facebook.react.packagerconnection.c g() {
        return this.j;
    }

    /**
     * Pairs with the registration done in the constructor; the null check allows a second call.
     */
    public void p() {
        CIPStorageCenter storage = this.i;
        if (storage != null) {
            storage.unregisterCIPStorageChangeListener(this);
        }
    }
}
