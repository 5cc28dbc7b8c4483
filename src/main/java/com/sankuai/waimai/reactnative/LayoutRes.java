/*
 * Re-exports two layout ids from this package's generated R, so callers need not use R directly.
 */
package com.sankuai.waimai.reactnative;

/**
 * Layouts of the share card.
 */
public final class LayoutRes {
    public static final int wm_restaurant_add_friend_share_layout = R.layout.wm_restaurant_add_friend_share_layout;
    public static final int wm_restaurant_local_share_bottom_label_layout = R.layout.wm_restaurant_local_share_bottom_label_layout;
}
