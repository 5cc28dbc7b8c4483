/*
 * Re-exports one colour resource id as an int constant.
 */
package com.sankuai.waimai.ugc.creator;

/**
 * The creator's colours, read from R.color under the same names.
 */
public final class ColorIds {
    public static final int wm_ugc_media_bg = R.color.wm_ugc_media_bg;
}
