/*
 * Re-exports a drawable id from the host's R class for debug kit code; the private constructor
 * keeps it from being instantiated.
 */
package com.sankuai.meituan.takeoutnew.debug;

import com.sankuai.health.doctor.R;

/**
 * Drawables of the debug kit.
 */
public final class DebugDrawables {

    /**
     * The "more" arrow shown at the end of a settings row.
     */
    public static final int kit_more_icon = R.drawable.kit_more_icon;

    private DebugDrawables() {
    }
}
