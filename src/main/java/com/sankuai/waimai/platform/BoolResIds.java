/*
 * Holds fixed int identifiers as compile-time constants, one public static final field per name,
 * in a final class that is only read statically. Java copies such constants into calling code when
 * that code is compiled, so changing a value here only reaches callers that are recompiled.
 */
package com.sankuai.waimai.platform;

public final class BoolResIds {

    public static final int abc_action_bar_embed_tabs = 2131034112;

    public static final int abc_allow_stacked_button_bar = 2131034113;

    public static final int abc_config_actionMenuItemAllCaps = 2131034114;

    public static final int abc_config_closeDialogWhenTouchOutside = 2131034115;

    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034116;

    public static final int default_circle_indicator_centered = 2131034117;

    public static final int default_circle_indicator_snap = 2131034118;

    public static final int wm_config_toast_is_in_center = 2131034120;

    public static final int wm_config_toast_need_check_permission = 2131034121;

    public static final int wm_is_mt_flavor = 2131034122;

    public static final int wm_is_screen_small = 2131034123;
}
