/*
 * Exposes three pull-to-refresh drawable ids from this package's R as public constants under the
 * same names.
 */
package com.sankuai.waimai.platform;

/**
 * Images of the pull-to-refresh header.
 */
public final class PlatformDrawableIds {
    public static final int pull_new_image = R.drawable.pull_new_image;
    public static final int pulltorefresh_center_animation = R.drawable.pulltorefresh_center_animation;
    public static final int refreshing_center_animation = R.drawable.refreshing_center_animation;
}
