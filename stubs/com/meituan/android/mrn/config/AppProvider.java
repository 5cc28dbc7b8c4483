// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config): what the host app tells MRN about
// itself, read from the app provider registered on MRN's setup (engine.x.a(app).f(provider)); neutral values without one.
package com.meituan.android.mrn.config;

public class AppProvider {

    private static e registered() {
        return com.meituan.android.mrn.engine.x.a(null).getAppProvider();
    }

    public int getAppId() {
        e provider = registered();
        return provider == null ? -1 : provider.getAppId();
    }

    /** The app's name on the bundle-delivery service. */
    public String getAppName() {
        e provider = registered();
        return provider == null ? "" : provider.a();
    }

    public String getChannel() {
        e provider = registered();
        return provider == null ? "" : provider.getChannel();
    }

    public int getVersionCode() {
        e provider = registered();
        return provider == null ? -1 : provider.b();
    }

    public String getVersionName() {
        e provider = registered();
        return provider == null ? "" : provider.getVersionName();
    }

    public String getUUID() {
        e provider = registered();
        return provider == null ? "" : provider.getUUID();
    }
}
