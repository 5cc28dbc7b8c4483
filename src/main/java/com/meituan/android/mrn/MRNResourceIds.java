/*
 * Re-exports three view ids from the app's generated R class, so code in this package can refer to
 * them by these names.
 */
package com.meituan.android.mrn;

import com.sankuai.health.doctor.R;

/**
 * View ids MRN's debug views use as tag keys.
 */
public final class MRNResourceIds {
    public static final int fps_view = R.id.fps_view;
    public static final int mrn_dev_kit_tag_id = R.id.mrn_dev_kit_tag_id;
    public static final int mrn_dev_kit_tag_layout_change_listener = R.id.mrn_dev_kit_tag_layout_change_listener;
}
