// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.common): the CIPS channel MRN keeps its settings in.
package com.meituan.android.mrn.common;

import android.content.Context;

public class MRNStorageHelper {
    public static final String CHANNEL = "mrn_default";

    public static String getStorageChannel(Context context) {
        return CHANNEL;
    }
}
