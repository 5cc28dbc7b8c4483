/*
 * Holds the int layout ids that code passes to LayoutInflater.inflate, such as dev_kits_item,
 * which CategoryAdapter inflates for each category row. Most fields get their value inline as
 * compile-time constants. A smaller set are blank finals whose values are assigned in the static
 * block at the end of the class. Callers read both kinds the same way, but Java treats them
 * differently: inline constants are copied into the code that reads them, while static-block
 * fields are read from this class at run time after it has been initialized.
 */
package com.sankuai.meituan.takeoutnew.debug;

/**
 * Holds only public static final int fields and one static initializer; no field's value is
 * computed from another's.
 */
public final class LayoutIds {
    /**
     * Inline constants like this one are copied into the class files of code that uses them at
     * compile time, so a changed value here only reaches those callers once they are recompiled as
     * well.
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
     * The values are not contiguous (actionbar_button is two above abc_select_dialog_material), so
     * no id should be derived by adding an offset to a neighbour's value.
     */
    public static final int actionbar_button = 2131492892;
    /**
     * Blank final assigned in the static block; it is not a constant expression, so it cannot
     * serve as a switch case label or annotation value, and reading it makes the JVM initialize
     * LayoutIds first.
     */
    public static final int activity_fragment_container;
    public static final int activity_oauth_webview = 2131492906;
    public static final int activity_permission_guard = 2131492907;
    public static final int activity_q_r_scan = 2131492908;
    /**
     * Also set in the static block; code reading it gets the value this class holds at run time,
     * not a copy taken when that code was compiled.
     */
    public static final int base_adapter_item;
    /**
     * As a constant variable, this can appear in something like case
     * LayoutIds.commonui_empty_page: inside a switch, which would not compile for a blank final
     * such as base_adapter_item above.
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
    public static final int dev_entrance_view = 2131492971;
    /**
     * The four dev_kit* layouts from here are blank finals set in the static block, unlike
     * dev_entrance_view above and dev_loading_view below, which hold inline values.
     */
    public static final int dev_kit_item;
    public static final int dev_kits;
    /**
     * CategoryAdapter.onCreateViewHolder inflates this for every category row and expects it to
     * contain kits_item_title and kits_item_content, which it casts to TextView and RecyclerView.
     */
    public static final int dev_kits_item;
    public static final int dev_kits_mis_dialog;
    /**
     * Reading only an inline constant like this never triggers LayoutIds initialization, so the
     * static block may not have run yet at that point; this value does not depend on it.
     */
    public static final int dev_loading_view = 2131492976;
    public static final int dev_onekeyswitch_edit_url_layout = 2131492977;
    public static final int devmode_testenvurl = 2131492979;
    public static final int empty_text = 2131492990;
    public static final int error = 2131493047;
    public static final int fps_view = 2131493049;
    public static final int info_empty_view = 2131493056;
    public static final int kit_float_network = 2131493058;
    public static final int kit_fragment_block_list = 2131493059;
    public static final int kit_fragment_block_monitor_index = 2131493060;
    public static final int kit_fragment_cpu_cache_log = 2131493061;
    public static final int kit_fragment_crash_capture_main = 2131493062;
    public static final int kit_fragment_crash_detail_info = 2131493063;
    /**
     * The three environment_locker layouts are blank finals and are assigned in the static block
     * in the same order as they are declared here.
     */
    public static final int kit_fragment_environment_locker;
    public static final int kit_fragment_environment_locker_group;
    public static final int kit_fragment_environment_locker_item;
    public static final int kit_fragment_file_explorer = 2131493067;
    public static final int kit_fragment_file_transfer = 2131493068;
    /**
     * Unlike its inline neighbours, a read of this field triggers LayoutIds initialization if that
     * has not already happened.
     */
    public static final int kit_fragment_gps_mock;
    public static final int kit_fragment_image_detail = 2131493070;
    public static final int kit_fragment_kit_manager = 2131493071;
    public static final int kit_fragment_large_img_list = 2131493072;
    public static final int kit_fragment_layout_border_setting = 2131493073;
    public static final int kit_fragment_log_info_setting = 2131493074;
    public static final int kit_fragment_monitor_data_upload_page = 2131493075;
    public static final int kit_fragment_monitor_pagedata = 2131493076;
    public static final int kit_fragment_monitor_pagedata_item = 2131493077;
    public static final int kit_fragment_monitor_pagedata_item_item = 2131493078;
    public static final int kit_fragment_net_main_pager = 2131493079;
    public static final int kit_fragment_net_monitor = 2131493080;
    public static final int kit_fragment_network_monitor_detail = 2131493081;
    public static final int kit_fragment_network_monitor_list = 2131493082;
    public static final int kit_fragment_parameter = 2131493083;
    public static final int kit_fragment_sp_show = 2131493084;
    /**
     * Both this field and kit_fragment_sys_info are static-block fields; each must be definitely
     * assigned by the end of the static initializer, or the class does not compile.
     */
    public static final int kit_fragment_switch_environment;
    public static final int kit_fragment_sys_info;
    public static final int kit_fragment_text_detail = 2131493087;
    public static final int kit_fragment_time_counter_index = 2131493088;
    public static final int kit_fragment_time_counter_list = 2131493089;
    public static final int kit_fragment_top_activity = 2131493090;
    public static final int kit_fragment_view_check = 2131493091;
    public static final int kit_fragment_weak_network = 2131493092;
    public static final int kit_fragment_web_door = 2131493093;
    public static final int kit_fragment_web_door_default = 2131493094;
    /**
     * Set in the static block; a caller copying it into its own static field gets the assigned
     * value, because the read itself forces LayoutIds to initialize first.
     */
    public static final int kit_home_title_bar;
    public static final int kit_item_bar_chart = 2131493096;
    public static final int kit_item_block_list = 2131493097;
    public static final int kit_item_crash_history = 2131493098;
    public static final int kit_item_data_clean = 2131493099;
    public static final int kit_item_default_drop_down = 2131493100;
    public static final int kit_item_file_info = 2131493101;
    public static final int kit_item_group_exit = 2131493102;
    public static final int kit_item_group_kit = 2131493103;
    public static final int kit_item_group_kit_manager = 2131493104;
    public static final int kit_item_group_mode = 2131493105;
    public static final int kit_item_group_title = 2131493106;
    public static final int kit_item_group_version = 2131493107;
    public static final int kit_item_kit = 2131493108;
    public static final int kit_item_large_img_list = 2131493109;
    public static final int kit_item_layout_bottom_up_select_window = 2131493110;
    public static final int kit_item_localstorage = 2131493111;
    public static final int kit_item_log = 2131493112;
    public static final int kit_item_more_content = 2131493113;
    public static final int kit_item_more_header = 2131493114;
    public static final int kit_item_network_list = 2131493115;
    public static final int kit_item_performance_close = 2131493116;
    public static final int kit_item_performance_detail = 2131493117;
    public static final int kit_item_performance_wrap = 2131493118;
    /**
     * kit_item_setting, kit_item_sys_info and kit_item_sys_title are all assigned in the static
     * block.
     */
    public static final int kit_item_setting;
    public static final int kit_item_sys_info;
    public static final int kit_item_sys_title;
    public static final int kit_item_text_content = 2131493122;
    public static final int kit_item_time_counter_list = 2131493123;
    public static final int kit_item_tips_view = 2131493124;
    public static final int kit_item_web_door_history = 2131493125;
    public static final int kit_jsonviewer_layout_item_view = 2131493126;
    /**
     * Blank final, as is kit_main_launch_icon a few fields below; both take their values from the
     * static block.
     */
    public static final int kit_label_text_view;
    public static final int kit_light_hint_layout = 2131493128;
    public static final int kit_log_title_bar = 2131493129;
    public static final int kit_main_launch_icon;
    public static final int kit_mock_title_item = 2131493131;
    public static final int kit_performance_close_wrap = 2131493132;
    public static final int kit_performance_wrap = 2131493133;
    /**
     * These three consecutive fields are blank finals, and the static block assigns them in the
     * same order.
     */
    public static final int kit_share_image_to_daxiang_fragment;
    public static final int kit_share_to_daxiang_fragment;
    public static final int kit_title_bar;
    public static final int kit_tool_panel = 2131493137;
    public static final int kit_tool_panel_old = 2131493138;
    public static final int kit_view_line_chart = 2131493139;
    public static final int kit_view_network_detail_pager_title = 2131493140;
    public static final int kit_view_network_request = 2131493141;
    public static final int kit_view_network_tab_layout = 2131493142;
    public static final int kit_volume_hint_layout = 2131493143;
    /**
     * Static-block field; the knb_* entries that follow are inline constants again.
     */
    public static final int kit_web_view_activity;
    /**
     * From here to the end of the fields, every entry is an inline constant except
     * share_to_daxiang_view and takeout_dev_setting_list_item.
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
    public static final int listitem_devmode_testenv = 2131493158;
    public static final int listitem_devmode_testenvurl = 2131493159;
    public static final int mach_assistant_activity_debug = 2131493161;
    public static final int mach_assistant_bundle_lock_layout = 2131493162;
    public static final int mach_assistant_bundle_manage = 2131493163;
    public static final int mach_assistant_bundle_manager_download_empty = 2131493164;
    public static final int mach_assistant_bundle_manager_download_group = 2131493165;
    public static final int mach_assistant_bundle_manager_download_item = 2131493166;
    public static final int mach_assistant_bundle_manager_item_dir = 2131493167;
    public static final int mach_assistant_bundle_manager_item_file = 2131493168;
    public static final int mach_assistant_bundle_manager_layout_bundle_operations = 2131493169;
    public static final int mach_assistant_bundle_manager_recycler_view_item = 2131493170;
    public static final int mach_assistant_bundle_manager_recycler_view_layout = 2131493171;
    public static final int mach_assistant_download_manager = 2131493172;
    public static final int mach_assistant_fragment_bundle_manage = 2131493173;
    public static final int mach_assistant_fragment_container_dialog = 2131493174;
    public static final int mach_assistant_locked_bundle_layout = 2131493175;
    public static final int mach_assistant_playground_console_event_edit_layout = 2131493176;
    public static final int mach_assistant_playground_console_event_history = 2131493177;
    public static final int mach_assistant_playground_console_event_manage_layout = 2131493178;
    public static final int mach_assistant_playground_console_event_param_edit_layout = 2131493179;
    public static final int mach_assistant_playground_console_history_event_layout = 2131493180;
    public static final int mach_assistant_playground_console_layout = 2131493181;
    public static final int mach_assistant_playground_console_layout_log_item = 2131493182;
    public static final int mach_assistant_playground_console_tab_layout = 2131493183;
    public static final int mach_assistant_playground_cpv_color_item_circle = 2131493184;
    public static final int mach_assistant_playground_cpv_color_item_square = 2131493185;
    public static final int mach_assistant_playground_cpv_dialog_color_picker = 2131493186;
    public static final int mach_assistant_playground_cpv_dialog_presets = 2131493187;
    public static final int mach_assistant_playground_cpv_preference_circle = 2131493188;
    public static final int mach_assistant_playground_cpv_preference_circle_large = 2131493189;
    public static final int mach_assistant_playground_cpv_preference_square = 2131493190;
    public static final int mach_assistant_playground_cpv_preference_square_large = 2131493191;
    public static final int mach_assistant_playground_main = 2131493192;
    public static final int mach_assistant_setting_list_item_mach = 2131493193;
    public static final int mach_assistant_view_progress_round = 2131493194;
    public static final int mach_lock_dialog_layout = 2131493195;
    public static final int mach_pro_assistant_playground_main = 2131493196;
    public static final int mach_pro_playground_layout = 2131493197;
    public static final int mapsdk_default_info_window_view = 2131493199;
    public static final int mapsdk_info_window_box = 2131493200;
    public static final int mp_playground_activity_layout = 2131493201;
    public static final int mp_playground_content_layout = 2131493202;
    public static final int mp_playground_dialog_layout = 2131493203;
    public static final int mp_tools_layout = 2131493204;
    public static final int mrn_common_base_toolbar = 2131493205;
    public static final int mrn_common_default_toolbar = 2131493206;
    public static final int mrn_common_error_layout = 2131493207;
    public static final int mrn_common_loading_layout = 2131493208;
    public static final int mrn_component_alert_prompt_layout = 2131493209;
    public static final int mrn_component_listview_pull_to_refresh_header = 2131493210;
    public static final int mrn_dev_redbox_solution_button = 2131493211;
    public static final int msi_action_sheet_dialog = 2131493212;
    public static final int msi_connect_wifi_mongolian = 2131493213;
    public static final int msi_modal_dialog = 2131493215;
    public static final int msi_toast_view = 2131493218;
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
    public static final int scan_mask = 2131493311;
    public static final int select_dialog_item_material = 2131493314;
    public static final int select_dialog_multichoice_material = 2131493315;
    public static final int select_dialog_singlechoice_material = 2131493316;
    public static final int share_deal_template_layout = 2131493319;
    public static final int share_dialog_fragment = 2131493320;
    public static final int share_griditem_base_share = 2131493321;
    public static final int share_hotel_template_layout = 2131493322;
    public static final int share_password_dialog = 2131493323;
    public static final int share_poi_template_layout = 2131493324;
    /**
     * Blank final among inline constants; it is assigned near the end of the static block, so it
     * cannot be used in a switch label the way its neighbours can.
     */
    public static final int share_to_daxiang_view;
    public static final int snackbar_design_layout_include_mt = 2131493327;
    public static final int snackbar_design_layout_mt = 2131493328;
    public static final int support_simple_spinner_dropdown_item = 2131493331;
    /**
     * Last blank final declared; its assignment is the final statement of the static block.
     */
    public static final int takeout_dev_setting_list_item;
    public static final int titans_activity = 2131493333;
    public static final int titans_container_error_layout = 2131493334;
    public static final int titans_fragment = 2131493335;
    public static final int titans_loading_item = 2131493336;
    public static final int titans_media_activity = 2131493337;
    public static final int titans_network_error_layout = 2131493338;
    public static final int titans_picker_fragment_photo_picker = 2131493339;
    public static final int titans_picker_item_photo = 2131493340;
    public static final int titans_picker_picker_fragment_image_pager = 2131493341;
    public static final int titans_picker_picker_item_pager = 2131493342;
    public static final int titans_picker_toolbar = 2131493343;
    public static final int titans_preview_video_float = 2131493344;
    public static final int titans_protocol_badge = 2131493345;
    public static final int titans_protocol_title_content_default = 2131493346;
    public static final int titans_title_bar = 2131493347;
    /**
     * Every field above is either initialized inline or assigned in the static block, never both,
     * because a final field can be set only once.
     */
    public static final int tooltip = 2131493349;

    static {
        // Each blank final is assigned exactly once here, and a second or absent assignment is a
        // compile error; the order of statements does not matter, because no value is computed
        // from another.
        activity_fragment_container = 2131492902;
        base_adapter_item = 2131492917;
        dev_kit_item = 2131492972;
        dev_kits = 2131492973;
        // dev_kits_item gets its value here, so if nothing else has touched LayoutIds yet,
        // CategoryAdapter's first onCreateViewHolder call is what runs this block.
        dev_kits_item = 2131492974;
        dev_kits_mis_dialog = 2131492975;
        kit_fragment_environment_locker = 2131493064;
        kit_fragment_environment_locker_group = 2131493065;
        kit_fragment_environment_locker_item = 2131493066;
        kit_fragment_gps_mock = 2131493069;
        kit_fragment_switch_environment = 2131493085;
        kit_fragment_sys_info = 2131493086;
        kit_home_title_bar = 2131493095;
        kit_item_setting = 2131493119;
        kit_item_sys_info = 2131493120;
        kit_item_sys_title = 2131493121;
        kit_label_text_view = 2131493127;
        kit_main_launch_icon = 2131493130;
        kit_share_image_to_daxiang_fragment = 2131493134;
        kit_share_to_daxiang_fragment = 2131493135;
        kit_title_bar = 2131493136;
        kit_web_view_activity = 2131493144;
        share_to_daxiang_view = 2131493325;
        // A new blank final added to the field list needs a matching assignment in this block.
        takeout_dev_setting_list_item = 2131493332;
    }
}
