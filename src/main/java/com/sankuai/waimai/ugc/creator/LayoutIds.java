/*
 * Maps names to fixed int values, one public static final constant per name, with no instances,
 * shared state or call order, and with values that rise strictly in the same order as the sorted
 * names, so no two are equal.
 */
package com.sankuai.waimai.ugc.creator;

/**
 * Each field is a constant variable in the Java sense, an int with a literal initializer. A
 * reference from another class is folded into that class when it is compiled and does not load or
 * initialize this class. Editing a value therefore reaches only callers that are recompiled, and
 * the constants can serve as case labels in a switch.
 */
public final class LayoutIds {
    /**
     * The abc_ constants run from 2131492864 to 2131492890 with a step of one, 27 names on 27
     * consecutive values. A name inserted among them needs a value that keeps the ascending order
     * without colliding with a neighbour.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_bar_view_list_nav_layout = 2131492866;
    public static final int abc_action_menu_item_layout = 2131492867;
    public static final int abc_action_menu_layout = 2131492868;
    public static final int abc_action_mode_bar = 2131492869;
    public static final int abc_action_mode_close_item_material = 2131492870;
    public static final int abc_activity_chooser_view = 2131492871;
    public static final int abc_activity_chooser_view_list_item = 2131492872;
    public static final int abc_alert_dialog_button_bar_material = 2131492873;
    public static final int abc_alert_dialog_material = 2131492874;
    public static final int abc_alert_dialog_title_material = 2131492875;
    public static final int abc_dialog_title_material = 2131492876;
    public static final int abc_expanded_menu_layout = 2131492877;
    public static final int abc_list_menu_item_checkbox = 2131492878;
    public static final int abc_list_menu_item_icon = 2131492879;
    public static final int abc_list_menu_item_layout = 2131492880;
    public static final int abc_list_menu_item_radio = 2131492881;
    public static final int abc_popup_menu_header_item_layout = 2131492882;
    public static final int abc_popup_menu_item_layout = 2131492883;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_icons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_select_dialog_material = 2131492890;
    /**
     * The value 2131492891, between abc_select_dialog_material at 2131492890 and this 2131492892,
     * is held by no constant here. Neighbouring values are therefore not always one apart, so a
     * value should be looked up by name, not computed by adding an offset to another constant.
     */
    public static final int actionbar_button = 2131492892;
    /**
     * activity_oauth_webview at 2131492906 sits 14 above actionbar_button's 2131492892, and
     * activity_permission_guard follows it by exactly one.
     */
    public static final int activity_oauth_webview = 2131492906;
    public static final int activity_permission_guard = 2131492907;
    /**
     * The commonui_ group fills 2131492920 through 2131492928 without gaps, nine names in sorted
     * order.
     */
    public static final int commonui_action_bar_address_title = 2131492920;
    public static final int commonui_action_bar_double_tab = 2131492921;
    public static final int commonui_action_bar_location = 2131492922;
    public static final int commonui_action_bar_search_box = 2131492923;
    public static final int commonui_dialog_list_textview = 2131492924;
    public static final int commonui_dialog_list_view = 2131492925;
    public static final int commonui_dialog_unified_layout = 2131492926;
    public static final int commonui_empty_page = 2131492927;
    public static final int commonui_sales_promotion_layout = 2131492928;
    /**
     * default_permissionner_item_layout at 2131492956 is followed directly by the design_ group,
     * so 2131492956 through 2131492970 form one unbroken run across two prefixes.
     */
    public static final int default_permissionner_item_layout = 2131492956;
    public static final int design_bottom_navigation_item = 2131492957;
    public static final int design_bottom_sheet_dialog = 2131492958;
    public static final int design_layout_snackbar = 2131492959;
    public static final int design_layout_snackbar_include = 2131492960;
    public static final int design_layout_tab_icon = 2131492961;
    public static final int design_layout_tab_text = 2131492962;
    public static final int design_menu_item_action_area = 2131492963;
    public static final int design_navigation_item = 2131492964;
    public static final int design_navigation_item_header = 2131492965;
    public static final int design_navigation_item_separator = 2131492966;
    public static final int design_navigation_item_subheader = 2131492967;
    public static final int design_navigation_menu = 2131492968;
    public static final int design_navigation_menu_item = 2131492969;
    public static final int design_text_input_password_icon = 2131492970;
    /**
     * empty_text at 2131492990 and error at 2131493047 are 57 apart, while error_default follows
     * error by exactly one; distinct ascending values, not even spacing, are what these constants
     * keep.
     */
    public static final int empty_text = 2131492990;
    public static final int error = 2131493047;
    public static final int error_default = 2131493048;
    public static final int fps_view = 2131493049;
    public static final int info_empty_view = 2131493056;
    /**
     * list_footer_more at 2131493157 is 101 above info_empty_view's 2131493056, the widest step
     * between neighbouring constants in this class.
     */
    public static final int list_footer_more = 2131493157;
    public static final int mt_vod_debug_view = 2131493219;
    /**
     * The notification_ constants take 2131493226 through 2131493240, fifteen consecutive values
     * ordered like their names, so notification_template_part_time holds the largest of them.
     */
    public static final int notification_action = 2131493226;
    public static final int notification_action_tombstone = 2131493227;
    public static final int notification_media_action = 2131493228;
    public static final int notification_media_cancel_action = 2131493229;
    public static final int notification_template_big_media = 2131493230;
    public static final int notification_template_big_media_custom = 2131493231;
    public static final int notification_template_big_media_narrow = 2131493232;
    public static final int notification_template_big_media_narrow_custom = 2131493233;
    public static final int notification_template_custom_big = 2131493234;
    public static final int notification_template_icon_group = 2131493235;
    public static final int notification_template_lines_media = 2131493236;
    public static final int notification_template_media = 2131493237;
    public static final int notification_template_media_custom = 2131493238;
    public static final int notification_template_part_chronometer = 2131493239;
    public static final int notification_template_part_time = 2131493240;
    public static final int progress_layout = 2131493285;
    public static final int pull_to_refresh_center_header = 2131493286;
    public static final int push_expandable_big_image_notification = 2131493287;
    public static final int push_expandable_big_text_notification = 2131493288;
    /**
     * roo_alert_dialog through roo_stepper_layout use ten consecutive values, 2131493300 to
     * 2131493309, in name order.
     */
    public static final int roo_alert_dialog = 2131493300;
    public static final int roo_alert_dialog_button_bar = 2131493301;
    public static final int roo_alert_dialog_title = 2131493302;
    public static final int roo_bottomsheet_layout = 2131493303;
    public static final int roo_bottomsheet_title = 2131493304;
    public static final int roo_select_dialog = 2131493305;
    public static final int roo_select_dialog_item = 2131493306;
    public static final int roo_select_dialog_multichoice = 2131493307;
    public static final int roo_select_dialog_singlechoice = 2131493308;
    public static final int roo_stepper_layout = 2131493309;
    /**
     * The three select_dialog_ constants sort after the roo_ names and before snackbar_, and their
     * values 2131493314 to 2131493316 keep that same order.
     */
    public static final int select_dialog_item_material = 2131493314;
    public static final int select_dialog_multichoice_material = 2131493315;
    public static final int select_dialog_singlechoice_material = 2131493316;
    public static final int snackbar_design_layout_include_mt = 2131493327;
    public static final int snackbar_design_layout_mt = 2131493328;
    public static final int support_simple_spinner_dropdown_item = 2131493331;
    /**
     * tooltip at 2131493349 is the last constant outside the wm_ugc_ prefix; the next value used
     * is 2131493404, 55 higher.
     */
    public static final int tooltip = 2131493349;
    /**
     * The wm_ugc_ constants form the longest unbroken run, 44 names on 2131493404 through
     * 2131493447, each one above the name before it in sorted order.
     */
    public static final int wm_ugc_camera_photo_control_block = 2131493404;
    public static final int wm_ugc_camera_video_control_block = 2131493405;
    public static final int wm_ugc_camera_viewfinder_actionbar_block = 2131493406;
    public static final int wm_ugc_camera_viewfinder_block = 2131493407;
    public static final int wm_ugc_creator_action_bar_media_preview = 2131493408;
    public static final int wm_ugc_creator_function_bar_block_layout = 2131493409;
    public static final int wm_ugc_creator_function_bar_item_layout = 2131493410;
    public static final int wm_ugc_creator_image_crop_block = 2131493411;
    public static final int wm_ugc_creator_image_crop_control_bar = 2131493412;
    public static final int wm_ugc_creator_mixed_media_preview_ability_block = 2131493413;
    public static final int wm_ugc_creator_mixed_media_preview_pager_block = 2131493414;
    public static final int wm_ugc_creator_rotate_progress_dialog = 2131493415;
    public static final int wm_ugc_creator_video_play_control_panel = 2131493416;
    public static final int wm_ugc_image_edit_ability_block = 2131493417;
    public static final int wm_ugc_image_edit_block = 2131493418;
    public static final int wm_ugc_image_editor_ability_block = 2131493419;
    public static final int wm_ugc_image_editor_display_block = 2131493420;
    public static final int wm_ugc_image_editor_pager_block = 2131493421;
    public static final int wm_ugc_media_ability_album_block = 2131493422;
    public static final int wm_ugc_media_ability_camera_photo_block = 2131493423;
    public static final int wm_ugc_media_ability_camera_video_block = 2131493424;
    public static final int wm_ugc_media_ability_preview_block = 2131493425;
    public static final int wm_ugc_media_ability_video_clip_block = 2131493426;
    public static final int wm_ugc_media_ability_video_filter_block = 2131493427;
    public static final int wm_ugc_media_activity_new = 2131493428;
    public static final int wm_ugc_media_album_fragment = 2131493429;
    public static final int wm_ugc_media_album_preview_fragment = 2131493430;
    public static final int wm_ugc_media_album_preview_item_pager = 2131493431;
    public static final int wm_ugc_media_album_preview_item_selected = 2131493432;
    public static final int wm_ugc_media_bottom_tab_item = 2131493433;
    public static final int wm_ugc_media_component_video_clip_control_block = 2131493434;
    public static final int wm_ugc_media_component_video_filter_selector_block = 2131493435;
    public static final int wm_ugc_media_flowline_actionbar_block = 2131493436;
    public static final int wm_ugc_media_fragment = 2131493437;
    public static final int wm_ugc_media_picker_item_directory = 2131493438;
    public static final int wm_ugc_media_picker_item_grid = 2131493439;
    public static final int wm_ugc_media_picker_popup_directory = 2131493440;
    public static final int wm_ugc_media_selector_block = 2131493441;
    public static final int wm_ugc_media_selector_list_item = 2131493442;
    public static final int wm_ugc_media_video_editor_preview_block = 2131493443;
    /**
     * wm_ugc_meida_video_cover_frame_select_block sorts after every wm_ugc_media_ name, which is
     * why its value 2131493444 comes right after wm_ugc_media_video_editor_preview_block at
     * 2131493443.
     */
    public static final int wm_ugc_meida_video_cover_frame_select_block = 2131493444;
    public static final int wm_ugc_video_cover_frame_image_layout = 2131493445;
    public static final int wm_ugc_video_cover_select_ability_block = 2131493446;
    /**
     * wm_ugc_video_edit_filter_item_layout holds 2131493447, the largest value in the class. A
     * constant added after it in name order would need a higher value to keep the ascending order.
     */
    public static final int wm_ugc_video_edit_filter_item_layout = 2131493447;
}
