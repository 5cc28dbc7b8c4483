// Stand-in for React Native's dev internal settings (com.facebook.react.devsupport.c): the dev switches of a React
// instance (a fps, b animations, c element inspector, f JS sampling, h remote debugging, i dev mode, j minify,
// k hot module reloading, l/m/n/o their setters, g the packager connection settings).
package com.facebook.react.devsupport;

import android.content.Context;

public abstract class c {

    /** Told when a setting that needs the JS reloaded changes. */
    public interface a {
        void onInternalSettingsChanged();
    }

    public c(Context context, a listener) {
    }

    public abstract boolean a();

    public abstract boolean b();

    public abstract boolean c();

    public abstract boolean f();

    public abstract boolean h();

    public abstract boolean i();

    public abstract boolean j();

    public abstract boolean k();

    public abstract void l(boolean enabled);

    public abstract void m(boolean enabled);

    public abstract void n(boolean enabled);

    public abstract void o(boolean enabled);

    public abstract com.facebook.react.packagerconnection.c g();
}
