// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config): gives the app provider.
package com.meituan.android.mrn.config;

public class AppProviderManager {
    public static AppProvider getAppProvider() {
        return AppProviderHolder.getProvider();
    }
}
