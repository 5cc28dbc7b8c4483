// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config): the app facts MRN works with, from the app provider.
package com.meituan.android.mrn.config;

public class MRNConfig {
    private static final MRNConfig INSTANCE = new MRNConfig();

    public static MRNConfig getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        return AppProviderHolder.getProvider().getAppName();
    }

    public String getChannel() {
        return AppProviderHolder.getProvider().getChannel();
    }

    /** The app's version code. */
    public int getAppVersion() {
        return AppProviderHolder.getProvider().getVersionCode();
    }

    public String getUUID() {
        return AppProviderHolder.getProvider().getUUID();
    }
}
