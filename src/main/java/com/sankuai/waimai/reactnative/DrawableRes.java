/*
 * Re-exports one drawable id from this package's generated R.
 */
package com.sankuai.waimai.reactnative;

/**
 * Drawables of the share card.
 */
public final class DrawableRes {
    public static final int wm_restaurant_share_default_bg = R.drawable.wm_restaurant_share_default_bg;
}
