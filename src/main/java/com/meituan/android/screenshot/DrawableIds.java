/*
 * Maps drawable names to fixed integer resource identifiers, so other code can refer to an image
 * or background by a named field instead of a raw number. Each field is a public static final int
 * with no behavior attached, and callers only read them. Most values are compile-time constants,
 * which the Java compiler copies into every class that uses them. The three fields assigned in the
 * static block at the end are instead read from this class at run time, after it has been
 * initialized.
 */
package com.meituan.android.screenshot;

/**
 * Holds only constants. Every value shown is distinct, and in declaration order the values
 * strictly ascend, from 2131230743 at the top to 2131231606 at the bottom, so a duplicate or
 * misplaced entry stands out when scanning. Callers compiled against a constant keep its old
 * value, so changing a number here without rebuilding every user of that field leaves those users
 * holding the previous ID.
 */
public final class DrawableIds {
    /**
     * Fields from here through abc_vector_test form one unbroken run of 83 names, with values
     * stepping by exactly one from 2131230743 to 2131230825. Code should not derive an ID by
     * adding an offset to another field, because the run ends a few lines below.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;
    public static final int abc_action_bar_item_background_material = 2131230744;
    public static final int abc_btn_borderless_material = 2131230745;
    public static final int abc_btn_check_material = 2131230746;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230747;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230748;
    public static final int abc_btn_colored_material = 2131230749;
    public static final int abc_btn_default_mtrl_shape = 2131230750;
    public static final int abc_btn_radio_material = 2131230751;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;
    public static final int abc_cab_background_internal_bg = 2131230756;
    public static final int abc_cab_background_top_material = 2131230757;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230758;
    public static final int abc_control_background_material = 2131230759;
    public static final int abc_dialog_material_background = 2131230760;
    public static final int abc_edit_text_material = 2131230761;
    public static final int abc_ic_ab_back_material = 2131230762;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;
    public static final int abc_ic_clear_material = 2131230764;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;
    public static final int abc_ic_go_search_api_material = 2131230766;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;
    public static final int abc_ic_menu_overflow_material = 2131230769;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;
    public static final int abc_ic_search_api_material = 2131230773;
    public static final int abc_ic_star_black_16dp = 2131230774;
    public static final int abc_ic_star_black_36dp = 2131230775;
    public static final int abc_ic_star_black_48dp = 2131230776;
    public static final int abc_ic_star_half_black_16dp = 2131230777;
    public static final int abc_ic_star_half_black_36dp = 2131230778;
    public static final int abc_ic_star_half_black_48dp = 2131230779;
    public static final int abc_ic_voice_search_api_material = 2131230780;
    public static final int abc_item_background_holo_dark = 2131230781;
    public static final int abc_item_background_holo_light = 2131230782;
    public static final int abc_list_divider_mtrl_alpha = 2131230783;
    public static final int abc_list_focused_holo = 2131230784;
    public static final int abc_list_longpressed_holo = 2131230785;
    public static final int abc_list_pressed_holo_dark = 2131230786;
    public static final int abc_list_pressed_holo_light = 2131230787;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230788;
    public static final int abc_list_selector_background_transition_holo_light = 2131230789;
    public static final int abc_list_selector_disabled_holo_dark = 2131230790;
    public static final int abc_list_selector_disabled_holo_light = 2131230791;
    public static final int abc_list_selector_holo_dark = 2131230792;
    public static final int abc_list_selector_holo_light = 2131230793;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230794;
    public static final int abc_popup_background_mtrl_mult = 2131230795;
    public static final int abc_ratingbar_indicator_material = 2131230796;
    public static final int abc_ratingbar_material = 2131230797;
    public static final int abc_ratingbar_small_material = 2131230798;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230799;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230800;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230801;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230802;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230803;
    public static final int abc_seekbar_thumb_material = 2131230804;
    public static final int abc_seekbar_tick_mark_material = 2131230805;
    public static final int abc_seekbar_track_material = 2131230806;
    public static final int abc_spinner_mtrl_am_alpha = 2131230807;
    public static final int abc_spinner_textfield_background_material = 2131230808;
    public static final int abc_switch_thumb_material = 2131230809;
    public static final int abc_switch_track_mtrl_alpha = 2131230810;
    public static final int abc_tab_indicator_material = 2131230811;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230812;
    public static final int abc_text_cursor_material = 2131230813;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230814;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230815;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230816;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230817;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230818;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230819;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230820;
    public static final int abc_textfield_default_mtrl_alpha = 2131230821;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230822;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230823;
    public static final int abc_textfield_search_material = 2131230824;
    public static final int abc_vector_test = 2131230825;
    /**
     * The unbroken run stops here: abc_vector_test is 2131230825 but arrow is 2131230829, and the
     * next two jump to 2131230837 and 2131230838. Neighboring fields are therefore not guaranteed
     * to differ by one.
     */
    public static final int arrow = 2131230829;
    public static final int avd_hide_password = 2131230837;
    public static final int avd_show_password = 2131230838;
    /**
     * The commonui_ names step by one from 2131230857 to 2131230885, then skip 2131230886 before
     * commonui_pop_btn_hide. A new field inserted into a gap needs a number no other field already
     * uses, or two names will carry the same ID.
     */
    public static final int commonui_action_bar_bg_search_box = 2131230857;
    public static final int commonui_action_bar_bg_tab_selector_default = 2131230858;
    public static final int commonui_action_bar_ic_arrow_left = 2131230859;
    public static final int commonui_action_bar_ic_arrow_right = 2131230860;
    public static final int commonui_action_bar_ic_location = 2131230861;
    public static final int commonui_action_bar_ic_search = 2131230862;
    public static final int commonui_button_bar_bottom_background1 = 2131230863;
    public static final int commonui_button_bar_bottom_background2 = 2131230864;
    public static final int commonui_button_facetype_gray_background1 = 2131230865;
    public static final int commonui_button_facetype_gray_background2 = 2131230866;
    public static final int commonui_button_facetype_green_background1 = 2131230867;
    public static final int commonui_button_facetype_green_background2 = 2131230868;
    public static final int commonui_button_facetype_red_background1 = 2131230869;
    public static final int commonui_button_facetype_red_background2 = 2131230870;
    public static final int commonui_button_facetype_yellow_background1 = 2131230871;
    public static final int commonui_button_facetype_yellow_background2 = 2131230872;
    public static final int commonui_button_linetype_background1 = 2131230873;
    public static final int commonui_button_linetype_background2 = 2131230874;
    public static final int commonui_button_linetype_banner_background = 2131230875;
    public static final int commonui_button_linetype_imageview = 2131230876;
    public static final int commonui_dialog_background = 2131230877;
    public static final int commonui_dialog_checkbox_normal = 2131230878;
    public static final int commonui_dialog_checkbox_selected = 2131230879;
    public static final int commonui_dialog_list_checkbox = 2131230880;
    public static final int commonui_empty_page_button_bg = 2131230881;
    public static final int commonui_empty_page_button_bg_selector = 2131230882;
    public static final int commonui_empty_page_network_error = 2131230883;
    public static final int commonui_ic_global_arrow_right = 2131230884;
    public static final int commonui_ic_search_clear = 2131230885;
    public static final int commonui_pop_btn_hide = 2131230887;
    public static final int commonui_range_seekbar_line = 2131230888;
    public static final int commonui_rangeseekbar_line_selected = 2131230889;
    public static final int commonui_rangeseekbar_node = 2131230890;
    public static final int commonui_rangeseekbar_node_edge = 2131230891;
    public static final int commonui_right_arrow = 2131230892;
    public static final int commonui_sale_promotion_background = 2131230893;
    public static final int commonui_sales_promotion_text = 2131230894;
    /**
     * The four commonutil_ entries run from 2131230897 to 2131230900. The default_text_color field
     * below is separate and has its own value of 2131230946, so matching suffixes under different
     * prefixes do not imply matching IDs.
     */
    public static final int commonutil_default_text_color = 2131230897;
    public static final int commonutil_dialog_body = 2131230898;
    public static final int commonutil_ic_progress = 2131230899;
    public static final int commonutil_progress_bar = 2131230900;
    public static final int default_text_color = 2131230946;
    public static final int design_bottom_navigation_item_background = 2131230947;
    public static final int design_fab_background = 2131230948;
    public static final int design_ic_visibility = 2131230949;
    public static final int design_ic_visibility_off = 2131230950;
    public static final int design_password_eye = 2131230951;
    public static final int design_snackbar_background = 2131230952;
    /**
     * From divider onward the gaps widen, for example from 2131230997 to 2131231092 between
     * divider and gray_horizontal_line, so most neighbors in this stretch are far apart.
     */
    public static final int divider = 2131230997;
    public static final int gray_horizontal_line = 2131231092;
    public static final int ic_add_white = 2131231095;
    public static final int ic_progress = 2131231126;
    public static final int keyboard_del = 2131231158;
    public static final int keyboard_normal_drawable = 2131231159;
    public static final int keyboard_press_drawable = 2131231160;
    public static final int list_thumbnail_none_m = 2131231255;
    public static final int lst_line_unselected = 2131231259;
    public static final int mbar_back_btn = 2131231290;
    public static final int mbar_flashlight_off = 2131231291;
    public static final int mbar_flashlight_on = 2131231292;
    public static final int mbar_scanner_line = 2131231293;
    public static final int mbar_tip = 2131231294;
    /**
     * Thirteen consecutive values, 2131231332 through 2131231344, cover the notification_ and
     * notify_ names.
     */
    public static final int navigation_empty_icon = 2131231332;
    public static final int notification_action_background = 2131231333;
    public static final int notification_bg = 2131231334;
    public static final int notification_bg_low = 2131231335;
    public static final int notification_bg_low_normal = 2131231336;
    public static final int notification_bg_low_pressed = 2131231337;
    public static final int notification_bg_normal = 2131231338;
    public static final int notification_bg_normal_pressed = 2131231339;
    public static final int notification_icon_background = 2131231340;
    public static final int notification_template_icon_bg = 2131231341;
    public static final int notification_template_icon_low_bg = 2131231342;
    public static final int notification_tile_bg = 2131231343;
    public static final int notify_panel_notification_icon_bg = 2131231344;
    public static final int progress_bar = 2131231428;
    public static final int rangeseekbar_horizontal_divider = 2131231459;
    /**
     * The three screenshot_ fields use 2131231522 to 2131231524, and the share_ names start at
     * 2131231528 after a gap of three values.
     */
    public static final int screenshot_corners_bg = 2131231522;
    public static final int screenshot_meituan_logo = 2131231523;
    public static final int screenshot_share_close = 2131231524;
    public static final int share_bubble_background = 2131231528;
    public static final int share_button = 2131231529;
    public static final int share_cancel_button_bg = 2131231530;
    public static final int share_cancel_button_bg_click = 2131231531;
    public static final int share_cancel_button_bg_unclick = 2131231532;
    public static final int share_common_loading_bg = 2131231533;
    public static final int share_default_app_icon = 2131231534;
    public static final int share_default_icon = 2131231535;
    public static final int share_default_image = 2131231536;
    public static final int share_dialog_bg = 2131231537;
    public static final int share_ic_base_share_copy = 2131231538;
    public static final int share_ic_base_share_more = 2131231539;
    public static final int share_ic_base_share_password = 2131231540;
    /**
     * Declared blank final with no initializer, so the compiler requires exactly one assignment,
     * which the static block makes. Its value, 2131231541, sits between
     * share_ic_base_share_password at 2131231540 and share_ic_base_share_qzone at 2131231542,
     * which keeps the ascending order. Because it is not a compile-time constant, users cannot
     * place this field in a switch case label or an annotation value.
     */
    public static final int share_ic_base_share_qq;
    public static final int share_ic_base_share_qzone = 2131231542;
    /**
     * Also blank final and set in the static block: this field gets 2131231543 and the next one
     * gets 2131231544. Both sit just below the following initialized field at 2131231545.
     */
    public static final int share_ic_base_share_weixin;
    public static final int share_ic_base_share_weixin_friends;
    /**
     * From here through share_user_circle the values again climb by one, from 2131231545 to
     * 2131231557. Together with the three fields set in the static block, the share_ range is
     * unbroken from 2131231528 up to 2131231557.
     */
    public static final int share_ic_meituan_logo = 2131231545;
    public static final int share_list_row_selector = 2131231546;
    public static final int share_loading_img = 2131231547;
    public static final int share_mini_poi_rating_star_half = 2131231548;
    public static final int share_mini_poi_rating_star_off = 2131231549;
    public static final int share_mini_poi_rating_star_on = 2131231550;
    public static final int share_mini_poi_rating_star_style = 2131231551;
    public static final int share_miniprogram_card_bg = 2131231552;
    public static final int share_password_background = 2131231553;
    public static final int share_password_defalut_image = 2131231554;
    public static final int share_password_dialog_close = 2131231555;
    public static final int share_spinner = 2131231556;
    public static final int share_user_circle = 2131231557;
    /**
     * The last four entries are spaced unevenly, at 2131231563, 2131231573, 2131231605 and
     * 2131231606, and they end the file's ascending sequence.
     */
    public static final int snackbar_design_background_mt = 2131231563;
    public static final int table_view_item = 2131231573;
    public static final int tooltip_frame_dark = 2131231605;
    public static final int tooltip_frame_light = 2131231606;

    // Assigned here, so these are not compile-time constants
    static {
        // Runs once, when the class is initialized. The JVM triggers that on the first read of any
        // of these three fields, while reads of the other fields are inlined by the compiler and
        // do not initialize the class. Each blank final must be assigned exactly once here, so
        // both removing a line and adding a second assignment to the same field are compile
        // errors.
        share_ic_base_share_qq = 2131231541;
        // The values 2131231543 and 2131231544 are consecutive and fill the slots between
        // 2131231542 and 2131231545. This keeps these IDs distinct from every initialized field
        // above and below.
        share_ic_base_share_weixin = 2131231543;
        share_ic_base_share_weixin_friends = 2131231544;
    }
}
