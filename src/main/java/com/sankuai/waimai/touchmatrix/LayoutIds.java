/*
 * Declares integer constants that name layout resources, one field per layout name, and it has no
 * logic. Every value is a literal assigned to a static final int, so these are compile-time
 * constants that the compiler copies into any class that reads them. A changed value reaches those
 * callers only when they are recompiled. The fields have no other link to one another, and nothing
 * in the class reads them.
 */
package com.sankuai.waimai.touchmatrix;

public final class LayoutIds {
    /**
     * These first three entries are out of order: they run downward (…403, …402, …401) and sit
     * ahead of the rest. They are also the three largest values in the class, so a reader scanning
     * for the highest id should look here rather than at the end.
     */
    public static final int wm_tmatrix_float_console_layout = 2131493403;
    public static final int wm_tmatrix_dynamic_dialog_skeleton_single_module_layout = 2131493402;
    public static final int wm_tmatrix_dynamic_dialog_skeleton_fully_dynamic_content_layout_new = 2131493401;
    /**
     * From this line down to the end of the list, values strictly increase and no two are equal.
     * The abc_ group runs without gaps from 2131492864 to 2131492890, rising by one per line, so
     * the position of a name in this block matches its offset from the first value.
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
     * Values are not contiguous across groups: 2131492891 is skipped before this entry, and the
     * jump to activity_permission_guard skips further numbers. Do not assume an id can be computed
     * from a neighbour's value plus one.
     */
    public static final int actionbar_button = 2131492892;
    public static final int activity_permission_guard = 2131492907;
    /**
     * The commonui_ block is contiguous, 2131492920 through 2131492928, nine names in nine
     * consecutive values.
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
     * The default_permissionner entry and the design_ block that follows form one run, 2131492956
     * through 2131492970, with no gap between them.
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
     * Single entries with gaps between them follow, for example 2131492976, then 2131492990, then
     * 2131493047.
     */
    public static final int dev_loading_view = 2131492976;
    public static final int empty_text = 2131492990;
    public static final int error = 2131493047;
    public static final int error_default = 2131493048;
    public static final int fps_view = 2131493049;
    public static final int info_empty_view = 2131493056;
    /**
     * The knb_ block is contiguous from 2131493145 to 2131493156, and list_footer_more continues
     * the run at 2131493157.
     */
    public static final int knb_badge = 2131493145;
    public static final int knb_base_activity = 2131493146;
    public static final int knb_error_item = 2131493147;
    public static final int knb_fragment_titans_web = 2131493148;
    public static final int knb_loading_item = 2131493149;
    public static final int knb_network_error = 2131493150;
    public static final int knb_search_layout = 2131493151;
    public static final int knb_title_content_default = 2131493152;
    public static final int knb_web_navi_bar = 2131493153;
    public static final int knb_web_title_bar = 2131493154;
    public static final int knb_web_webview = 2131493155;
    public static final int knb_webview_not_installed = 2131493156;
    public static final int list_footer_more = 2131493157;
    public static final int mapsdk_default_info_window_view = 2131493199;
    public static final int mapsdk_info_window_box = 2131493200;
    /**
     * The mrn_ block is contiguous, 2131493205 through 2131493211.
     */
    public static final int mrn_common_base_toolbar = 2131493205;
    public static final int mrn_common_default_toolbar = 2131493206;
    public static final int mrn_common_error_layout = 2131493207;
    public static final int mrn_common_loading_layout = 2131493208;
    public static final int mrn_component_alert_prompt_layout = 2131493209;
    public static final int mrn_component_listview_pull_to_refresh_header = 2131493210;
    public static final int mrn_dev_redbox_solution_button = 2131493211;
    /**
     * The msi_ block has holes: 2131493212, 2131493213, 2131493215 and 2131493218 are present,
     * while 2131493214, 2131493216 and 2131493217 have no name here.
     */
    public static final int msi_action_sheet_dialog = 2131493212;
    public static final int msi_connect_wifi_mongolian = 2131493213;
    public static final int msi_modal_dialog = 2131493215;
    public static final int msi_toast_view = 2131493218;
    /**
     * The notification_ block is fifteen consecutive values, 2131493226 through 2131493240, one
     * per line in the same order as the names.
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
     * The redbox_ entries (2131493295 to 2131493297) and the roo_ entries (2131493300 to
     * 2131493309) are each contiguous inside their own group, with a gap between the two groups.
     */
    public static final int redbox_item_frame = 2131493295;
    public static final int redbox_item_title = 2131493296;
    public static final int redbox_view = 2131493297;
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
     * The three select_dialog_ entries are consecutive, 2131493314 to 2131493316. The snackbar and
     * spinner entries that follow have gaps around them.
     */
    public static final int select_dialog_item_material = 2131493314;
    public static final int select_dialog_multichoice_material = 2131493315;
    public static final int select_dialog_singlechoice_material = 2131493316;
    public static final int snackbar_design_layout_include_mt = 2131493327;
    public static final int snackbar_design_layout_mt = 2131493328;
    public static final int support_simple_spinner_dropdown_item = 2131493331;
    /**
     * The titans_ block runs from 2131493336 to 2131493344, but 2131493338 is absent, so
     * titans_picker_fragment_photo_picker is two above titans_media_activity rather than one.
     */
    public static final int titans_loading_item = 2131493336;
    public static final int titans_media_activity = 2131493337;
    public static final int titans_picker_fragment_photo_picker = 2131493339;
    public static final int titans_picker_item_photo = 2131493340;
    public static final int titans_picker_picker_fragment_image_pager = 2131493341;
    public static final int titans_picker_picker_item_pager = 2131493342;
    public static final int titans_picker_toolbar = 2131493343;
    public static final int titans_preview_video_float = 2131493344;
    public static final int tooltip = 2131493349;
    public static final int wm_core_view_progress_round = 2131493377;
    /**
     * This is the largest value among the ascending run. Only the three entries at the top of the
     * class are higher.
     */
    public static final int wm_page_common_actionbar = 2131493389;

    /**
     * The constructor is public and takes no arguments. The class keeps no instance state, so an
     * instance gives nothing that the static fields do not already give.
     */
    public LayoutIds() {
    }
}
