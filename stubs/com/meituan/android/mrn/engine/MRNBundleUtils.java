// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.engine): checks on installed bundles.
package com.meituan.android.mrn.engine;

import android.text.TextUtils;

import java.io.File;

public class MRNBundleUtils {
    /** A bundle with a name, a version and content on disk. */
    public static boolean isValid(MRNBundle bundle) {
        return bundle != null && !TextUtils.isEmpty(bundle.name) && !TextUtils.isEmpty(bundle.version)
                && !TextUtils.isEmpty(bundle.getBundlePath()) && new File(bundle.getBundlePath()).exists();
    }

    /** A valid bundle that can be loaded now. */
    public static boolean isBundleReady(MRNBundle bundle) {
        return isValid(bundle);
    }
}
