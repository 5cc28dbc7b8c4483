/*
 * Exposes three layout ids from this package's R as public constants under the same names.
 */
package com.sankuai.waimai.platform;

/**
 * Layouts of the platform widgets.
 */
public final class PlatformResIds {
    public static final int video_player_cover_layout = R.layout.video_player_cover_layout;
    public static final int wm_common_ptr_layout_header = R.layout.wm_common_ptr_layout_header;
    public static final int wm_widget_indicator_dot = R.layout.wm_widget_indicator_dot;
}
