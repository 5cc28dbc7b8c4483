/*
 * Re-exports one layout id from the app's generated R class for use in this package.
 */
package com.meituan.android.mrn.debug;

import com.sankuai.health.doctor.R;

/**
 * Layouts of the debug views.
 */
public final class DebugLayouts {
    public static final int mrn_dev_redbox_solution_button = R.layout.mrn_dev_redbox_solution_button;
}
