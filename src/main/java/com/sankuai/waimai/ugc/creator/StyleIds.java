/*
 * Re-exports one style resource id as an int constant.
 */
package com.sankuai.waimai.ugc.creator;

/**
 * The creator's styles, read from R.style under the same names.
 */
public final class StyleIds {
    public static final int Theme_RooDesign_Light_NoActionBar = R.style.Theme_RooDesign_Light_NoActionBar;
}
