// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.engine): holds the bundle manager of the app.
package com.meituan.android.mrn.engine;

import android.content.Context;

public class BundleManagerHolder {
    private static volatile BundleManagerHolder instance;
    private final MRNBundleManager bundleManager;

    private BundleManagerHolder(Context context) {
        this.bundleManager = MRNBundleManager.createInstance(context);
    }

    public static synchronized BundleManagerHolder getInstance(Context context) {
        if (instance == null) {
            instance = new BundleManagerHolder(context);
        }
        return instance;
    }
}
