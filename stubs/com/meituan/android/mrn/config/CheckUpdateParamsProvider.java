// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config): the extra parameters of a bundle
// update check: the app's common parameters (config.a0), as a new map the caller may change.
package com.meituan.android.mrn.config;

import java.util.HashMap;
import java.util.Map;

public class CheckUpdateParamsProvider {
    private static final CheckUpdateParamsProvider INSTANCE = new CheckUpdateParamsProvider();

    public static CheckUpdateParamsProvider getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getParams() {
        return new HashMap<>(a0.n().getCommonParams());
    }
}
