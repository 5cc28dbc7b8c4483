/*
 * Holds fixed int identifiers as compile-time constants, one public static final field per name,
 * in a final class that is only read statically. Java copies such constants into calling code when
 * that code is compiled, so changing a value here only reaches callers that are recompiled. The
 * values here sit in a different numeric block from those in BoolResIds.
 */
package com.sankuai.waimai.platform;

public final class IntegerResIds {

    public static final int abc_config_activityDefaultDur = 2131427328;

    public static final int abc_config_activityShortDur = 2131427329;

    public static final int app_bar_elevation_anim_duration = 2131427331;

    public static final int bottom_sheet_slide_duration = 2131427332;

    public static final int cancel_button_image_alpha = 2131427333;

    public static final int commonui_user_growth_view_indicator_count = 2131427334;

    public static final int config_tooltipAnimTime = 2131427335;

    public static final int default_aspect_ratio_height = 2131427336;

    public static final int default_aspect_ratio_width = 2131427337;

    public static final int default_circle_indicator_orientation = 2131427338;

    public static final int design_snackbar_text_max_lines = 2131427339;

    public static final int fragment_transaction_animation_duration = 2131427340;

    public static final int hide_password_duration = 2131427341;

    /**
     * 2131427342 is far above the 0–65535 port range, so this constant can only be a key for a
     * port value and never the port itself.
     */
    public static final int react_native_dev_server_port = 2131427342;

    public static final int react_native_inspector_proxy_port = 2131427343;

    public static final int roo_btn_anim_delay_ms = 2131427344;

    /**
     * The value is an identifier, not a duration: read as milliseconds, 2131427345 would be
     * roughly 24 days.
     */
    public static final int roo_btn_anim_duration_ms = 2131427345;

    public static final int roo_cb_bg_disable_alpha = 2131427346;

    public static final int roo_rb_bg_disable_alpha = 2131427347;

    public static final int show_password_duration = 2131427349;

    public static final int status_bar_notification_info_maxnum = 2131427350;

    public static final int wm_app_id = 2131427351;

    public static final int wm_cat_id = 2131427352;

    public static final int xm_sdk_input_max_lines = 2131427353;
}
