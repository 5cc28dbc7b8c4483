/*
 * Maps a set of drawable names to fixed int identifiers. Each is a public static final field of
 * one final class that has no methods. Nothing is computed at run time: every value is a literal,
 * so a caller that reads a field always gets the same number. Values are distinct across the
 * class, but they are not contiguous and not fully in declaration order. Callers go by field name,
 * so neither the order nor the gaps matter to any code shown.
 */
package com.sankuai.waimai.mach.assistant;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant, and the
 * Java compiler copies its value into every class that reads it. A changed number here reaches a
 * caller only after that caller is recompiled; a caller compiled earlier keeps the old value. No
 * instance is needed to read a field, and the class keeps no mutable state.
 */
public final class DrawableResources {
    /**
     * The __picker_ entries run one apart from 2131230730 to 2131230742, thirteen values with no
     * gap.
     */
    public static final int __picker_bg_material_item = 2131230730;
    public static final int __picker_camera = 2131230731;
    public static final int __picker_checkbox_bg = 2131230732;
    public static final int __picker_checkbox_marked = 2131230733;
    public static final int __picker_checkbox_n = 2131230734;
    public static final int __picker_ic_broken_image_black_48dp = 2131230735;
    public static final int __picker_ic_camera_n = 2131230736;
    public static final int __picker_ic_camera_p = 2131230737;
    public static final int __picker_ic_photo_black_48dp = 2131230738;
    public static final int __picker_photo_bg = 2131230739;
    public static final int __picker_radio_button_off = 2131230740;
    public static final int __picker_radio_button_on = 2131230741;
    public static final int __picker_radio_full_size = 2131230742;
    /**
     * The abc_ entries that follow are consecutive too. They run from 2131230743 here through
     * 2131230825 at abc_vector_test, 83 values in declaration order, each one more than the last.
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
     * Numbering jumps here from 2131230825 to 2131230837, so the values between them are not
     * assigned by this class. Anyone adding a constant must pick a number not already used below,
     * because Java accepts two fields with the same value and nothing here would flag it.
     */
    public static final int avd_hide_password = 2131230837;
    public static final int avd_show_password = 2131230838;
    /**
     * commonui_empty_page_button_bg at 2131230881 stands alone. The commonutil_ entries that
     * follow form their own block from 2131230897 to 2131230900.
     */
    public static final int commonui_empty_page_button_bg = 2131230881;
    public static final int commonutil_default_text_color = 2131230897;
    public static final int commonutil_dialog_body = 2131230898;
    public static final int commonutil_ic_progress = 2131230899;
    public static final int commonutil_progress_bar = 2131230900;
    /**
     * The design_ entries are consecutive from 2131230947 to 2131230952, six values.
     */
    public static final int design_bottom_navigation_item_background = 2131230947;
    public static final int design_fab_background = 2131230948;
    public static final int design_ic_visibility = 2131230949;
    public static final int design_ic_visibility_off = 2131230950;
    public static final int design_password_eye = 2131230951;
    public static final int design_snackbar_background = 2131230952;
    /**
     * icon_backward and icon_forward are two apart, at 2131231136 and 2131231138, and the value
     * between them is not used in this class.
     */
    public static final int icon_backward = 2131231136;
    public static final int icon_forward = 2131231138;
    /**
     * The knb_ entries are consecutive from 2131231225 to 2131231249, 25 values in declaration
     * order.
     */
    public static final int knb_appbar_detailpage_bg = 2131231225;
    public static final int knb_backward_normal = 2131231226;
    public static final int knb_backward_pressed = 2131231227;
    public static final int knb_commonui_empty_page_network_error = 2131231228;
    public static final int knb_forward_normal = 2131231229;
    public static final int knb_forward_pressed = 2131231230;
    public static final int knb_left_title_bar_close_u = 2131231231;
    public static final int knb_loading_small = 2131231232;
    public static final int knb_loading_small_bkg = 2131231233;
    public static final int knb_loading_small_main = 2131231234;
    public static final int knb_refresh = 2131231235;
    public static final int knb_refresh_normal = 2131231236;
    public static final int knb_refresh_pressed = 2131231237;
    public static final int knb_title_shadow = 2131231238;
    public static final int knb_web_back = 2131231239;
    public static final int knb_web_back_text = 2131231240;
    public static final int knb_web_close = 2131231241;
    public static final int knb_web_close_black = 2131231242;
    public static final int knb_web_ic_action_search = 2131231243;
    public static final int knb_web_ic_action_share = 2131231244;
    public static final int knb_web_ic_home_as_up_indicator = 2131231245;
    public static final int knb_web_search = 2131231246;
    public static final int knb_web_share = 2131231247;
    public static final int knb_webview_progress_bg = 2131231248;
    public static final int knb_webview_search_background = 2131231249;
    /**
     * The mach_assistant_ values form a complete run from 2131231260 to 2131231284 only when the
     * entries declared near the end of the class are counted. For example, 2131231262 is skipped
     * between this line and the next and appears further down at
     * mach_assistant_bundle_manager_keyboard_arrow_right_black.
     */
    public static final int mach_assistant_bundle_manager_folder_light_blue = 2131231260;
    public static final int mach_assistant_bundle_manager_insert_drive_file_light_blue = 2131231261;
    public static final int mach_assistant_bundle_search_bg = 2131231263;
    public static final int mach_assistant_core_bg_progress_round = 2131231264;
    public static final int mach_assistant_playground_cpv_btn_background = 2131231266;
    public static final int mach_assistant_playground_cpv_btn_background_pressed = 2131231267;
    public static final int mach_assistant_playground_cpv_ic_arrow_right_black_24dp = 2131231268;
    public static final int mach_assistant_playground_ic_arrows_resize = 2131231271;
    public static final int mach_assistant_playground_ic_close = 2131231272;
    public static final int mach_assistant_playground_ic_colorize = 2131231273;
    public static final int mach_assistant_playground_ic_console = 2131231274;
    public static final int mach_assistant_playground_ic_delete = 2131231275;
    public static final int mach_assistant_playground_ic_edit = 2131231277;
    public static final int mach_assistant_playground_ic_re_render = 2131231279;
    public static final int mach_assistant_playground_ic_resize = 2131231280;
    public static final int mach_assistant_progress_rotate = 2131231283;
    public static final int mach_assistant_progress_rotate_src = 2131231284;
    /**
     * mach_pro_tools_bg takes 2131231285, directly after the last mach_assistant_ value,
     * 2131231284.
     */
    public static final int mach_pro_tools_bg = 2131231285;
    /**
     * The mbar_ entries run one apart from 2131231290 to 2131231294.
     */
    public static final int mbar_back_btn = 2131231290;
    public static final int mbar_flashlight_off = 2131231291;
    public static final int mbar_flashlight_on = 2131231292;
    public static final int mbar_scanner_line = 2131231293;
    public static final int mbar_tip = 2131231294;
    /**
     * The entries from navigation_empty_icon to notify_panel_notification_icon_bg run one apart,
     * from 2131231332 to 2131231344, thirteen values.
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
    /**
     * search_box_icon and snackbar_design_background_mt stand alone at 2131231525 and 2131231563,
     * with large gaps on both sides.
     */
    public static final int search_box_icon = 2131231525;
    public static final int snackbar_design_background_mt = 2131231563;
    /**
     * The titans_ entries are consecutive from 2131231590 to 2131231602, 13 values. The tooltip_
     * pair after them takes 2131231605 and 2131231606.
     */
    public static final int titans_picker_duration_textview = 2131231590;
    public static final int titans_preview_btn_bg = 2131231591;
    public static final int titans_preview_image_error = 2131231592;
    public static final int titans_preview_image_loading = 2131231593;
    public static final int titans_preview_pic_download = 2131231594;
    public static final int titans_preview_video_close = 2131231595;
    public static final int titans_preview_video_float_p_p = 2131231596;
    public static final int titans_preview_video_float_sound = 2131231597;
    public static final int titans_preview_video_loading = 2131231598;
    public static final int titans_preview_video_no_sound = 2131231599;
    public static final int titans_preview_video_pause = 2131231600;
    public static final int titans_preview_video_play = 2131231601;
    public static final int titans_preview_video_sound = 2131231602;
    public static final int tooltip_frame_dark = 2131231605;
    public static final int tooltip_frame_light = 2131231606;
    /**
     * From here on, fields are declared out of numeric order, and most of them fill gaps left in
     * the mach_assistant_ run above. For example, 2131231270 sits between 2131231268 and
     * 2131231271, which are declared earlier. Moving these lines would not change any value.
     */
    public static final int mach_assistant_bundle_manager_keyboard_arrow_right_black = 2131231262;
    public static final int mach_assistant_playground_ic_arrow = 2131231270;
    public static final int mach_assistant_playground_ic_pause = 2131231278;
    public static final int mach_assistant_playground_ic_start = 2131231282;
    /**
     * 2131231269 fills the gap between mach_assistant_playground_cpv_ic_arrow_right_black_24dp at
     * 2131231268 and the 2131231270 declared just above.
     */
    public static final int mach_assistant_playground_cpv_preset_checked = 2131231269;
    /**
     * 2131231265 fills the gap between mach_assistant_core_bg_progress_round at 2131231264 and
     * mach_assistant_playground_cpv_btn_background at 2131231266.
     */
    public static final int mach_assistant_playground_cpv_alpha = 2131231265;
    /**
     * These two are declared in descending order, 2131231765 then 2131231764. They lie outside
     * every other run in the class, and since each field is read by name, their order has no
     * effect.
     */
    public static final int wm_common_dot_square_yellow_selected = 2131231765;
    public static final int wm_common_dot_square_yellow_normal = 2131231764;
    /**
     * 2131231281 fills the gap between mach_assistant_playground_ic_resize at 2131231280 and the
     * 2131231282 declared a few lines above.
     */
    public static final int mach_assistant_playground_ic_send = 2131231281;
    /**
     * 2131231276 completes the mach_assistant_ run. It fills the gap between
     * mach_assistant_playground_ic_delete at 2131231275 and mach_assistant_playground_ic_edit at
     * 2131231277.
     */
    public static final int mach_assistant_playground_ic_drag_widget_bg = 2131231276;
}
