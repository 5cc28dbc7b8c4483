// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config): holds the app provider.
package com.meituan.android.mrn.config;

public class AppProviderHolder {
    private static final AppProvider PROVIDER = new AppProvider();

    public static AppProvider getProvider() {
        return PROVIDER;
    }
}
