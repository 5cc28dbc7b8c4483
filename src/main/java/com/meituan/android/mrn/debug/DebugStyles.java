/*
 * Re-exports one style id from the app's generated R class for this package.
 */
package com.meituan.android.mrn.debug;

import com.sankuai.health.doctor.R;

/**
 * Styles of the debug views.
 */
public final class DebugStyles {
    public static final int Theme_Catalyst_LogBox = R.style.Theme_Catalyst_LogBox;
}
