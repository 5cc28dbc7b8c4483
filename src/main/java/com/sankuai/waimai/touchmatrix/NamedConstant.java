/*
 * Holds four view ids from the app's R.id under their resource names as int constants; the private
 * constructor prevents instances.
 */
package com.sankuai.waimai.touchmatrix;

import com.sankuai.health.doctor.R;

/**
 * View ids of the float console layout (LayoutIds.wm_tmatrix_float_console_layout).
 */
public final class NamedConstant {
    public static final int out_text = R.id.out_text;
    public static final int float_console_close = R.id.float_console_close;
    public static final int float_console_clear_msg = R.id.float_console_clear_msg;
    public static final int float_console_header = R.id.float_console_header;

    private NamedConstant() {
    }
}
