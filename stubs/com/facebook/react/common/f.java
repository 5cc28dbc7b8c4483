// Stand-in for the MRN fork's debug settings storage (com.facebook.react.common.f): the CIPS channel the dev settings live in.
package com.facebook.react.common;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

public class f {
    public static final String CHANNEL = "mrn_debug_settings";

    public static CIPStorageCenter c(Context context) {
        return CIPStorageCenter.instance(context, CHANNEL);
    }

    /** Stores a string setting. */
    public static void d(Context context, String key, String value) {
        c(context).setString(key, value);
    }
}
