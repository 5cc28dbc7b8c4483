/*
 * Stores the given context in MRNAppContext, where DebugKitSwitch reads it. A null context leaves
 * any earlier one in place.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;

import com.meituan.android.mrn.common.MRNAppContext;

/**
 * Start-up step of the debug kit: makes MRN's context known to the debug classes.
 */
public final class DebugStartup {

    public static void init(Context context) {
        if (context != null) {
            MRNAppContext.setContext(context);
        }
    }
}
