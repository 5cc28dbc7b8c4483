// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config): where bundle updates are checked.
package com.meituan.android.mrn.config;

import android.content.Context;

public class MRNUpdateConfig {
    private static final MRNUpdateConfig INSTANCE = new MRNUpdateConfig();
    private volatile String checkUpdateUrl = "https://bundle-config.example/config/mrn/checkUpdate";

    public static MRNUpdateConfig getInstance(Context context) {
        return INSTANCE;
    }

    public String getCheckUpdateUrl() {
        return checkUpdateUrl;
    }

    public void setCheckUpdateUrl(String url) {
        this.checkUpdateUrl = url;
    }
}
