/*
 * Exposes one placeholder drawable id from this package's R as a public constant.
 */
package com.sankuai.waimai.platform;

/**
 * Drawables of the platform widgets.
 */
public final class PlatformDrawables {
    public static final int wm_page_bg_bid_banner_item_place_holder_without_title = R.drawable.wm_page_bg_bid_banner_item_place_holder_without_title;
}
