/*
 * Holds a flat table of public static final int identifiers that other code reads by name; the
 * class has no methods, so these fields are its only state and none changes after class
 * initialization. Every value shown begins with 0x7F08. Most fields are compile-time constants set
 * where they are declared. Thirteen are blank finals that the static block at the end fills in,
 * once, when the class is first initialized.
 */
package com.sankuai.android.share;

/**
 * Declared final with no constructor written, so it cannot be subclassed, but the compiler still
 * supplies a public no-argument constructor. An instance would carry no state, so callers read the
 * fields statically.
 */
public final class DrawableResourceIds {
    /**
     * A compile-time constant: javac copies 0x7F08033B into each class that reads
     * share_loading_img, so changing the value here has no effect on those classes until they are
     * recompiled too. The share_ fields are not listed in value order; star_off is 0x7F08033D and
     * star_on 0x7F08033E, then star_half comes back to 0x7F08033C, so position in the list says
     * nothing about value.
     */
    public static final int share_loading_img = 0x7F08033B;
    public static final int share_button = 0x7F080329;
    public static final int share_mini_poi_rating_star_off = 0x7F08033D;
    public static final int share_mini_poi_rating_star_on = 0x7F08033E;
    public static final int share_mini_poi_rating_star_half = 0x7F08033C;
    public static final int share_mini_poi_rating_star_style = 0x7F08033F;
    public static final int share_user_circle = 0x7F080345;
    public static final int share_password_background = 0x7F080341;
    public static final int share_bubble_background = 0x7F080328;
    /**
     * Blank final: it has no initializer and receives 0x7F080331 in the static block, so it is not
     * a constant expression and cannot serve as a switch case label or an annotation value. A read
     * from another class goes through the field at run time and first triggers initialization of
     * this class.
     */
    public static final int share_dialog_bg;
    public static final int share_password_dialog_close = 0x7F080343;
    public static final int share_list_row_selector = 0x7F08033A;
    public static final int share_spinner = 0x7F080344;
    public static final int lst_line_unselected = 0x7F08021B;
    /**
     * The share_ fields, together with the static-block ones, use each value from 0x7F080328 to
     * 0x7F080345 exactly once: 0x345 - 0x328 = 29, plus one gives 30 values for the 30 share_
     * fields.
     */
    public static final int share_miniprogram_card_bg = 0x7F080340;
    public static final int share_cancel_button_bg_click = 0x7F08032B;
    public static final int share_cancel_button_bg_unclick = 0x7F08032C;
    public static final int share_cancel_button_bg = 0x7F08032A;
    public static final int share_common_loading_bg = 0x7F08032D;
    /**
     * These twelve blank finals, with share_dialog_bg above, are the thirteen fields the static
     * block must assign. Leaving one unassigned or assigning one twice is a compile error, since
     * each blank static final needs exactly one definite assignment.
     */
    public static final int share_ic_base_share_copy;
    public static final int share_ic_base_share_more;
    public static final int share_ic_base_share_password;
    public static final int share_ic_base_share_qq;
    public static final int share_ic_base_share_weixin;
    public static final int share_ic_meituan_logo;
    public static final int share_ic_base_share_qzone;
    public static final int share_ic_base_share_weixin_friends;
    public static final int share_default_app_icon;
    public static final int share_default_icon;
    public static final int share_default_image;
    public static final int share_password_defalut_image;
    /**
     * Names from here on carry other prefixes or none, yet all share one flat namespace. A new
     * field needs a name not already declared in the class, while two fields holding equal values
     * would still compile without complaint.
     */
    public static final int arrow = 0x7F08006D;
    public static final int gray_horizontal_line = 0x7F080174;
    /**
     * The notification_ run climbs by one per field, from 0x7F080265 to 0x7F080270, giving twelve
     * values for the twelve fields.
     */
    public static final int notification_action_background = 0x7F080265;
    public static final int notification_bg = 0x7F080266;
    public static final int notification_bg_low = 0x7F080267;
    public static final int notification_bg_low_normal = 0x7F080268;
    public static final int notification_bg_low_pressed = 0x7F080269;
    public static final int notification_bg_normal = 0x7F08026A;
    public static final int notification_bg_normal_pressed = 0x7F08026B;
    public static final int notification_icon_background = 0x7F08026C;
    public static final int notification_template_icon_bg = 0x7F08026D;
    public static final int notification_template_icon_low_bg = 0x7F08026E;
    public static final int notification_tile_bg = 0x7F08026F;
    public static final int notify_panel_notification_icon_bg = 0x7F080270;
    /**
     * design_ fields run 0x7F0800E3 through 0x7F0800E8 in step. avd_ and the two fields after them
     * use values unrelated to that run.
     */
    public static final int design_bottom_navigation_item_background = 0x7F0800E3;
    public static final int design_fab_background = 0x7F0800E4;
    public static final int design_ic_visibility = 0x7F0800E5;
    public static final int design_ic_visibility_off = 0x7F0800E6;
    public static final int design_password_eye = 0x7F0800E7;
    public static final int design_snackbar_background = 0x7F0800E8;
    public static final int avd_hide_password = 0x7F080075;
    public static final int avd_show_password = 0x7F080076;
    public static final int snackbar_design_background_mt = 0x7F08034B;
    public static final int navigation_empty_icon = 0x7F080264;
    /**
     * The abc_ block is one unbroken run: it starts at 0x7F080017 and adds one per line.
     * abc_list_divider_mtrl_alpha, forty fields down, is therefore 0x17 + 40 = 0x3F, and the last,
     * abc_vector_test, is 0x69, so the run covers 83 fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080017;
    public static final int abc_action_bar_item_background_material = 0x7F080018;
    public static final int abc_btn_borderless_material = 0x7F080019;
    public static final int abc_btn_check_material = 0x7F08001A;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08001B;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08001C;
    public static final int abc_btn_colored_material = 0x7F08001D;
    public static final int abc_btn_default_mtrl_shape = 0x7F08001E;
    public static final int abc_btn_radio_material = 0x7F08001F;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080020;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080021;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080022;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080023;
    public static final int abc_cab_background_internal_bg = 0x7F080024;
    public static final int abc_cab_background_top_material = 0x7F080025;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F080026;
    public static final int abc_control_background_material = 0x7F080027;
    public static final int abc_dialog_material_background = 0x7F080028;
    public static final int abc_edit_text_material = 0x7F080029;
    public static final int abc_ic_ab_back_material = 0x7F08002A;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08002B;
    public static final int abc_ic_clear_material = 0x7F08002C;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F08002D;
    public static final int abc_ic_go_search_api_material = 0x7F08002E;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F08002F;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F080030;
    public static final int abc_ic_menu_overflow_material = 0x7F080031;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080032;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F080033;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080034;
    public static final int abc_ic_search_api_material = 0x7F080035;
    public static final int abc_ic_star_black_16dp = 0x7F080036;
    public static final int abc_ic_star_black_36dp = 0x7F080037;
    public static final int abc_ic_star_black_48dp = 0x7F080038;
    public static final int abc_ic_star_half_black_16dp = 0x7F080039;
    public static final int abc_ic_star_half_black_36dp = 0x7F08003A;
    public static final int abc_ic_star_half_black_48dp = 0x7F08003B;
    public static final int abc_ic_voice_search_api_material = 0x7F08003C;
    public static final int abc_item_background_holo_dark = 0x7F08003D;
    public static final int abc_item_background_holo_light = 0x7F08003E;
    public static final int abc_list_divider_mtrl_alpha = 0x7F08003F;
    public static final int abc_list_focused_holo = 0x7F080040;
    public static final int abc_list_longpressed_holo = 0x7F080041;
    public static final int abc_list_pressed_holo_dark = 0x7F080042;
    public static final int abc_list_pressed_holo_light = 0x7F080043;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F080044;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F080045;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F080046;
    public static final int abc_list_selector_disabled_holo_light = 0x7F080047;
    public static final int abc_list_selector_holo_dark = 0x7F080048;
    public static final int abc_list_selector_holo_light = 0x7F080049;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F08004A;
    public static final int abc_popup_background_mtrl_mult = 0x7F08004B;
    public static final int abc_ratingbar_indicator_material = 0x7F08004C;
    public static final int abc_ratingbar_material = 0x7F08004D;
    public static final int abc_ratingbar_small_material = 0x7F08004E;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F08004F;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080050;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080051;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080052;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F080053;
    public static final int abc_seekbar_thumb_material = 0x7F080054;
    public static final int abc_seekbar_tick_mark_material = 0x7F080055;
    public static final int abc_seekbar_track_material = 0x7F080056;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F080057;
    public static final int abc_spinner_textfield_background_material = 0x7F080058;
    public static final int abc_switch_thumb_material = 0x7F080059;
    public static final int abc_switch_track_mtrl_alpha = 0x7F08005A;
    public static final int abc_tab_indicator_material = 0x7F08005B;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F08005C;
    public static final int abc_text_cursor_material = 0x7F08005D;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7F08005E;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7F08005F;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F080060;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7F080061;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7F080062;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7F080063;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F080064;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F080065;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080066;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F080067;
    public static final int abc_textfield_search_material = 0x7F080068;
    public static final int abc_vector_test = 0x7F080069;
    /**
     * tooltip_ and table_view_item sit outside any run, so their values cannot be inferred from
     * their neighbours.
     */
    public static final int tooltip_frame_dark = 0x7F080375;
    public static final int tooltip_frame_light = 0x7F080376;
    public static final int table_view_item = 0x7F080355;
    /**
     * commonui_ values rise from 0x7F080089 to 0x7F0800AE in declaration order. Like the rest,
     * each is a constant that is inlined into the classes that read it.
     */
    public static final int commonui_action_bar_bg_search_box = 0x7F080089;
    public static final int commonui_action_bar_bg_tab_selector_default = 0x7F08008A;
    public static final int commonui_action_bar_ic_arrow_left = 0x7F08008B;
    public static final int commonui_action_bar_ic_arrow_right = 0x7F08008C;
    public static final int commonui_action_bar_ic_location = 0x7F08008D;
    public static final int commonui_action_bar_ic_search = 0x7F08008E;
    public static final int commonui_button_bar_bottom_background1 = 0x7F08008F;
    public static final int commonui_button_bar_bottom_background2 = 0x7F080090;
    public static final int commonui_button_facetype_gray_background1 = 0x7F080091;
    public static final int commonui_button_facetype_gray_background2 = 0x7F080092;
    public static final int commonui_button_facetype_green_background1 = 0x7F080093;
    public static final int commonui_button_facetype_green_background2 = 0x7F080094;
    public static final int commonui_button_facetype_red_background1 = 0x7F080095;
    public static final int commonui_button_facetype_red_background2 = 0x7F080096;
    public static final int commonui_button_facetype_yellow_background1 = 0x7F080097;
    public static final int commonui_button_facetype_yellow_background2 = 0x7F080098;
    public static final int commonui_button_linetype_background1 = 0x7F080099;
    public static final int commonui_button_linetype_background2 = 0x7F08009A;
    public static final int commonui_button_linetype_banner_background = 0x7F08009B;
    public static final int commonui_button_linetype_imageview = 0x7F08009C;
    public static final int commonui_dialog_background = 0x7F08009D;
    public static final int commonui_dialog_checkbox_normal = 0x7F08009E;
    public static final int commonui_dialog_checkbox_selected = 0x7F08009F;
    public static final int commonui_dialog_list_checkbox = 0x7F0800A0;
    public static final int commonui_empty_page_button_bg = 0x7F0800A1;
    public static final int commonui_empty_page_button_bg_selector = 0x7F0800A2;
    public static final int commonui_empty_page_network_error = 0x7F0800A3;
    public static final int commonui_ic_global_arrow_right = 0x7F0800A4;
    public static final int commonui_ic_search_clear = 0x7F0800A5;
    public static final int commonui_pop_btn_hide = 0x7F0800A7;
    public static final int commonui_range_seekbar_line = 0x7F0800A8;
    public static final int commonui_rangeseekbar_line_selected = 0x7F0800A9;
    public static final int commonui_rangeseekbar_node = 0x7F0800AA;
    public static final int commonui_rangeseekbar_node_edge = 0x7F0800AB;
    public static final int commonui_right_arrow = 0x7F0800AC;
    public static final int commonui_sale_promotion_background = 0x7F0800AD;
    public static final int commonui_sales_promotion_text = 0x7F0800AE;
    /**
     * commonutil_ values are out of order, with low bytes 0xB4, 0xB2, 0xB3 and 0xB1. As with the
     * share_ fields, their place in the list says nothing about their value.
     */
    public static final int commonutil_progress_bar = 0x7F0800B4;
    public static final int commonutil_dialog_body = 0x7F0800B2;
    public static final int commonutil_ic_progress = 0x7F0800B3;
    public static final int commonutil_default_text_color = 0x7F0800B1;
    /**
     * This is the last field given an initializer; everything after it is the static block that
     * fills the blank finals.
     */
    public static final int rangeseekbar_horizontal_divider = 0x7F0802E3;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Assignments run in rising value order, from 0x7F08032E up to 0x7F080339 and then
        // 0x7F080342, not in the order the fields were declared. Each is an independent store of a
        // literal, so the order is free, but every blank final must still be set here exactly
        // once.
        share_default_app_icon = 0x7F08032E;
        share_default_icon = 0x7F08032F;
        share_default_image = 0x7F080330;
        share_dialog_bg = 0x7F080331;
        share_ic_base_share_copy = 0x7F080332;
        share_ic_base_share_more = 0x7F080333;
        share_ic_base_share_password = 0x7F080334;
        share_ic_base_share_qq = 0x7F080335;
        share_ic_base_share_qzone = 0x7F080336;
        share_ic_base_share_weixin = 0x7F080337;
        share_ic_base_share_weixin_friends = 0x7F080338;
        share_ic_meituan_logo = 0x7F080339;
        // share_password_defalut_image is the only assignment here outside the 0x32E to 0x339 run.
        // Its value 0x7F080342 falls between share_password_background at 0x7F080341 and
        // share_password_dialog_close at 0x7F080343.
        share_password_defalut_image = 0x7F080342;
    }
}
