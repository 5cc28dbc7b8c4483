/*
 * Copies two ids from the app's generated R class into this package, so code here can look up the
 * buttons.
 */
package com.meituan.android.mrn.debug;

import com.sankuai.health.doctor.R;

/**
 * View ids of the red box's buttons.
 */
public final class DebugIds {
    public static final int rn_redbox_dismiss_button = R.id.rn_redbox_dismiss_button;
    public static final int rn_redbox_solution_button = R.id.rn_redbox_solution_button;
}
