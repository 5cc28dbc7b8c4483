/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no instance
 * state, and no code besides one static initializer. Most fields are constant variables set where
 * they are declared, so javac copies their numbers into every class that reads them, and such a
 * read never initializes this class. The other 56 fields are blank finals filled in by the static
 * block, so readers load them at run time and the first such read runs that block. The two kinds
 * behave differently for callers: only the inline ones can serve as switch case labels or
 * annotation values, and changing an inline number takes effect in a reader only after that reader
 * is recompiled.
 */
package com.sankuai.meituan.takeoutnew.debug;

/**
 * Declared final, so nothing can subclass it, and every member is public static final, so callers
 * read values as DebugViewIds.NAME without creating an instance.
 */
public final class DebugViewIds {
    /**
     * Constant variable: a read such as DebugViewIds.ALONG_EDGE compiles to the literal 2131361792
     * inside the reading class, so editing this number changes nothing in an already compiled
     * reader until that reader is rebuilt.
     */
    public static final int ALONG_EDGE = 2131361792;
    public static final int ALT = 2131361793;
    public static final int CROSS_EDGE = 2131361794;
    public static final int CTRL = 2131361795;
    /**
     * Listed neighbors are not always one apart: CTRL is 2131361795 and FUNCTION is 2131361797, so
     * stepping by one from a listed id does not reliably reach the next listed id, and no id here
     * should be derived from another by arithmetic.
     */
    public static final int FUNCTION = 2131361797;
    public static final int META = 2131361798;
    public static final int SHIFT = 2131361800;
    public static final int SYM = 2131361802;
    public static final int accessibility_actions = 2131361805;
    public static final int accessibility_hint = 2131361806;
    public static final int accessibility_label = 2131361807;
    public static final int accessibility_role = 2131361808;
    public static final int accessibility_state = 2131361809;
    public static final int accessibility_value = 2131361810;
    public static final int action0 = 2131361823;
    public static final int action_adjust_container_size = 2131361826;
    public static final int action_bar = 2131361827;
    public static final int action_bar_activity_content = 2131361828;
    public static final int action_bar_container = 2131361829;
    public static final int action_bar_root = 2131361830;
    public static final int action_bar_spinner = 2131361831;
    public static final int action_bar_subtitle = 2131361832;
    public static final int action_bar_title = 2131361833;
    public static final int action_change_container_bg_color = 2131361834;
    public static final int action_container = 2131361835;
    public static final int action_context_bar = 2131361836;
    public static final int action_divider = 2131361837;
    public static final int action_enable_console = 2131361838;
    public static final int action_image = 2131361839;
    public static final int action_menu_divider = 2131361840;
    public static final int action_menu_presenter = 2131361841;
    public static final int action_mode_bar = 2131361842;
    public static final int action_mode_bar_stub = 2131361843;
    public static final int action_mode_close_button = 2131361844;
    public static final int action_re_render = 2131361845;
    public static final int action_text = 2131361846;
    public static final int action_toggle_auto_refresh = 2131361847;
    public static final int actions = 2131361848;
    public static final int activity_chooser_view_content = 2131361849;
    public static final int add = 2131361851;
    public static final int address = 2131361855;
    public static final int address_name = 2131361856;
    public static final int adjust = 2131361857;
    public static final int agree_tv = 2131361858;
    public static final int alertTitle = 2131361863;
    public static final int all = 2131361864;
    public static final int all_guard_layout = 2131361865;
    public static final int always = 2131361867;
    public static final int anim_icon = 2131361868;
    public static final int async = 2131361875;
    public static final int at_most = 2131361876;
    public static final int auto = 2131361883;
    public static final int auto_fix = 2131361884;
    public static final int auto_focus = 2131361885;
    public static final int avg_data_txt = 2131361886;
    public static final int back = 2131361887;
    public static final int backward = 2131361890;
    public static final int baidu = 2131361891;
    public static final int barrier = 2131361892;
    public static final int basic = 2131361893;
    public static final int basic_clear = 2131361894;
    public static final int basic_title = 2131361895;
    public static final int beginning = 2131361896;
    public static final int black = 2131361905;
    public static final int black_color = 2131361906;
    public static final int block_list = 2131361908;
    public static final int blocking = 2131361910;
    public static final int bold = 2131361911;
    public static final int both = 2131361912;
    public static final int bottom = 2131361913;
    public static final int bottom_layout = 2131361915;
    public static final int bottom_sheet = 2131361917;
    public static final int btn = 2131361920;
    public static final int btnClose = 2131361921;
    public static final int btn_add_param = 2131361922;
    public static final int btn_check_update = 2131361926;
    /**
     * Blank final, so it is not a constant expression and cannot be a switch case label; the
     * static block gives it 2131361927, one above btn_check_update (2131361926) and below btn_copy
     * (2131361931), keeping the listing's numeric order intact.
     */
    public static final int btn_clear;
    public static final int btn_copy = 2131361931;
    public static final int btn_delete_checkupdate_cache = 2131361932;
    public static final int btn_delete_mach_bundle = 2131361933;
    public static final int btn_mark_delete_mach_bundle = 2131361939;
    public static final int btn_net_summary = 2131361942;
    public static final int btn_refresh = 2131361946;
    /**
     * Receives 2131361951 in the static block, one below btn_search (2131361952) and above
     * btn_refresh (2131361946); because its value is read at run time, a reader sees a changed
     * number without being recompiled.
     */
    public static final int btn_scan;
    public static final int btn_search = 2131361952;
    public static final int btn_send_event = 2131361953;
    public static final int bu_name_tv = 2131361958;
    public static final int bundle_download_cost_time = 2131361959;
    public static final int bundle_download_time = 2131361960;
    public static final int bundle_pb_download_progress = 2131361961;
    public static final int bundle_title = 2131361962;
    public static final int bundle_tv_download_progress = 2131361963;
    public static final int button = 2131361964;
    public static final int buttonPanel = 2131361965;
    /**
     * Given 2131361966 at class initialization, which falls exactly between buttonPanel
     * (2131361965) and button_apply_setting (2131361967); any read of this field is the point at
     * which the static block first runs if nothing has triggered it yet.
     */
    public static final int buttonSubmit;
    public static final int button_apply_setting = 2131361967;
    public static final int button_container = 2131361968;
    public static final int button_ll = 2131361969;
    public static final int button_lr = 2131361970;
    public static final int button_rl = 2131361974;
    public static final int button_rr = 2131361975;
    public static final int cameraView = 2131361978;
    public static final int cancel = 2131361982;
    public static final int cancel_action = 2131361983;
    public static final int catalyst_redbox_title = 2131361992;
    public static final int cb_background = 2131361993;
    public static final int cb_icon = 2131361994;
    public static final int center = 2131361998;
    public static final int center_horizontal = 2131362001;
    public static final int center_vertical = 2131362004;
    public static final int chains = 2131362005;
    public static final int check = 2131362008;
    public static final int check_box_0 = 2131362009;
    public static final int check_box_1 = 2131362010;
    public static final int check_box_2 = 2131362011;
    public static final int checkbox = 2131362012;
    public static final int choice = 2131362016;
    public static final int chronometer = 2131362017;
    public static final int circle = 2131362018;
    public static final int clear = 2131362023;
    public static final int clear_code = 2131362024;
    public static final int clear_title = 2131362025;
    public static final int clip_horizontal = 2131362026;
    public static final int clip_vertical = 2131362027;
    public static final int close = 2131362028;
    public static final int collapseActionView = 2131362033;
    public static final int comment = 2131362034;
    public static final int commit = 2131362035;
    public static final int container = 2131362049;
    public static final int container_button = 2131362050;
    public static final int container_main_message = 2131362052;
    public static final int container_sub_message = 2131362053;
    /**
     * Static-block value 2131362054 lies one above container_sub_message (2131362053) and one
     * below contentPanel (2131362055); as a blank final it can appear in if/else comparisons but
     * not as a case label.
     */
    public static final int content;
    public static final int contentPanel = 2131362055;
    public static final int content_layout = 2131362057;
    public static final int coordinator = 2131362058;
    public static final int count_down = 2131362059;
    public static final int cpu_item = 2131362065;
    public static final int cpv_arrow_right = 2131362066;
    public static final int cpv_color_image_view = 2131362067;
    public static final int cpv_color_panel_new = 2131362068;
    public static final int cpv_color_panel_old = 2131362069;
    public static final int cpv_color_panel_view = 2131362070;
    public static final int cpv_color_picker_view = 2131362071;
    public static final int cpv_hex = 2131362072;
    public static final int cpv_preference_preview_color_panel = 2131362073;
    public static final int custom = 2131362074;
    public static final int customNavigationBar = 2131362075;
    public static final int customPanel = 2131362076;
    public static final int data_detail = 2131362086;
    public static final int data_name_txt = 2131362087;
    public static final int data_show = 2131362088;
    public static final int date = 2131362089;
    public static final int debug_tool_dumpprof = 2131362090;
    public static final int decode = 2131362091;
    public static final int decode_failed = 2131362092;
    public static final int decode_succeeded = 2131362093;
    public static final int decor_content_parent = 2131362094;
    public static final int default_activity_button = 2131362095;
    /**
     * Set to 2131362097 during initialization, between default_activity_button (2131362095) and
     * design_bottom_sheet (2131362099), so the gap around it is two on each side.
     */
    public static final int desc;
    public static final int design_bottom_sheet = 2131362099;
    public static final int design_menu_item_action_area = 2131362100;
    public static final int design_menu_item_action_area_stub = 2131362101;
    public static final int design_menu_item_text = 2131362102;
    public static final int design_navigation_view = 2131362103;
    public static final int dev_kit_tag_id = 2131362104;
    public static final int device = 2131362105;
    public static final int dimensions = 2131362130;
    public static final int direct = 2131362131;
    public static final int disableHome = 2131362132;
    public static final int disabled = 2131362133;
    public static final int dismiss = 2131362134;
    public static final int diver_body = 2131362135;
    public static final int diver_export = 2131362136;
    public static final int diver_format = 2131362137;
    public static final int diver_header = 2131362138;
    public static final int diver_request = 2131362139;
    public static final int diver_response = 2131362140;
    public static final int diver_time = 2131362141;
    public static final int divider = 2131362142;
    public static final int dlg_btn_view = 2131362143;
    public static final int dlg_content = 2131362144;
    public static final int dlg_edit_msg = 2131362145;
    public static final int dlg_left_btn = 2131362146;
    public static final int dlg_msg = 2131362147;
    public static final int dlg_right_btn = 2131362148;
    public static final int dlg_title = 2131362149;
    public static final int dlg_title_view = 2131362150;
    public static final int done = 2131362157;
    public static final int down = 2131362158;
    public static final int down_network_item = 2131362160;
    public static final int duration = 2131362166;
    /**
     * This field and the next are assigned as a consecutive pair, 2131362177 then 2131362178,
     * filling the space after duration (2131362166) and just before dynamicBaseStyleTag
     * (2131362179).
     */
    public static final int dx_edit_text;
    /**
     * Gets 2131362178 from the static block, exactly one below dynamicBaseStyleTag (2131362179);
     * like its neighbor above, it is read from the field at run time rather than inlined into
     * callers.
     */
    public static final int dx_sel_image;
    public static final int dynamicBaseStyleTag = 2131362179;
    public static final int dynamicCode = 2131362180;
    /**
     * Static initializer stores 2131362185 here, five above dynamicCode (2131362180) and one below
     * edit (2131362186).
     */
    public static final int ed_long_lat;
    public static final int edit = 2131362186;
    public static final int edit_query = 2131362190;
    public static final int edit_text = 2131362191;
    public static final int editurl = 2131362195;
    public static final int email = 2131362205;
    public static final int empty_text = 2131362207;
    public static final int empty_view_message = 2131362208;
    public static final int end = 2131362210;
    public static final int end_padder = 2131362211;
    public static final int enterAlways = 2131362212;
    public static final int enterAlwaysCollapsed = 2131362213;
    public static final int env_http_layout = 2131362224;
    public static final int env_http_name = 2131362225;
    public static final int env_http_url = 2131362226;
    public static final int env_https_layout = 2131362227;
    public static final int env_https_name = 2131362228;
    public static final int env_https_url = 2131362229;
    public static final int envswitch = 2131362230;
    public static final int error = 2131362236;
    public static final int error_container = 2131362238;
    public static final int error_img = 2131362239;
    public static final int error_info = 2131362240;
    public static final int error_message = 2131362241;
    public static final int et_event_name = 2131362245;
    public static final int et_event_param_name = 2131362246;
    public static final int et_event_param_value = 2131362247;
    public static final int et_height = 2131362248;
    public static final int et_search_template = 2131362251;
    public static final int et_timeout = 2131362254;
    public static final int et_width = 2131362255;
    public static final int event_edit_layout_container = 2131362256;
    public static final int event_manage_layout = 2131362257;
    public static final int exactily = 2131362258;
    public static final int exitUntilCollapsed = 2131362259;
    public static final int expand_activities_button = 2131362260;
    /**
     * Assigned 2131362261, squeezed between expand_activities_button (2131362260) and
     * expanded_menu (2131362262); its value is fixed only once the static block has finished.
     */
    public static final int expand_list_view;
    public static final int expanded_menu = 2131362262;
    public static final int file_list = 2131362266;
    public static final int file_rv = 2131362267;
    public static final int fill = 2131362268;
    public static final int fill_horizontal = 2131362270;
    public static final int fill_vertical = 2131362271;
    public static final int fixed = 2131362297;
    public static final int fl_chart = 2131362302;
    public static final int fl_chart0 = 2131362303;
    public static final int fl_chart1 = 2131362304;
    public static final int fl_chart2 = 2131362305;
    public static final int fl_chart3 = 2131362306;
    public static final int fl_container = 2131362307;
    public static final int fl_light = 2131362318;
    public static final int fl_volume = 2131362333;
    public static final int fl_wrap0 = 2131362334;
    public static final int fl_wrap1 = 2131362335;
    public static final int fl_wrap2 = 2131362336;
    public static final int fl_wrap3 = 2131362337;
    /**
     * Receives 2131362342 at initialization, after fl_wrap3 (2131362337) and well before forever
     * (2131362350), so the ids around it are not contiguous.
     */
    public static final int float_icon_id;
    public static final int forever = 2131362350;
    public static final int forward = 2131362353;
    public static final int fps_item = 2131362354;
    public static final int fps_text = 2131362355;
    public static final int fps_view = 2131362356;
    /**
     * Given 2131362357, one above fps_view (2131362356) and two below front (2131362359); a switch
     * over view ids would have to compare against it with if/else because it is not a compile-time
     * constant.
     */
    public static final int fragment_container;
    public static final int front = 2131362359;
    public static final int fsp_ignore_id = 2131362361;
    public static final int fullSize = 2131362362;
    public static final int gaode = 2131362363;
    public static final int gary = 2131362364;
    public static final int getCode = 2131362366;
    public static final int get_value = 2131362368;
    public static final int ghost_view = 2131362369;
    public static final int gone = 2131362371;
    public static final int gray_color = 2131362372;
    /**
     * Identifiers are case-sensitive, so gridView (2131362373) and gridview (2131362374) are
     * separate constants; using one where the other was meant still compiles and silently yields
     * the other number.
     */
    public static final int gridView = 2131362373;
    public static final int gridview = 2131362374;
    public static final int group_info = 2131362375;
    public static final int group_kit_container = 2131362376;
    /**
     * Static block assigns 2131362377, exactly between group_kit_container (2131362376) and
     * group_price (2131362378).
     */
    public static final int group_name;
    public static final int group_price = 2131362378;
    public static final int group_title = 2131362379;
    public static final int groups = 2131362380;
    public static final int header = 2131362385;
    public static final int high_data_txt = 2131362388;
    public static final int history_list = 2131362390;
    public static final int home = 2131362391;
    public static final int homeAsUp = 2131362392;
    public static final int horizontal = 2131362393;
    public static final int host_list = 2131362395;
    public static final int hotel_address = 2131362396;
    public static final int hotel_area = 2131362397;
    public static final int hotel_desc = 2131362398;
    public static final int hotel_land_market = 2131362399;
    public static final int hotel_level = 2131362400;
    public static final int hotel_score = 2131362401;
    public static final int hotel_score_layout = 2131362402;
    /**
     * Value 2131362403 comes from the static block, one above hotel_score_layout (2131362402) and
     * three below icon_group (2131362406).
     */
    public static final int icon;
    public static final int icon_group = 2131362406;
    /**
     * Starts a run of three blank finals: this one gets 2131362413, then the next two get
     * 2131362415 and 2131362416, all above icon_group (2131362406) and below ifRoom (2131362436).
     */
    public static final int id_env_switch;
    /**
     * Assigned 2131362415, so it sits two above id_env_switch (2131362413) rather than directly
     * after it.
     */
    public static final int id_treeTreeBean_desc;
    /**
     * Receives 2131362416, one above the preceding field and twenty below ifRoom (2131362436), the
     * next inline constant.
     */
    public static final int id_treeTreeBean_label;
    public static final int ifRoom = 2131362436;
    public static final int image = 2131362437;
    public static final int image_title = 2131362445;
    public static final int img_back = 2131362450;
    public static final int indistinct_error_message = 2131362460;
    public static final int info = 2131362462;
    /**
     * Static block stores 2131362464, two above info (2131362462) and below inside_right_warning
     * (2131362479).
     */
    public static final int info_list;
    public static final int inside_right_warning = 2131362479;
    public static final int invisible = 2131362482;
    /**
     * This field and the next receive the consecutive values 2131362484 and 2131362485, placed
     * after invisible (2131362482) and immediately before italic (2131362486).
     */
    public static final int is_switch_dot;
    /**
     * Gets 2131362485, one below italic (2131362486); being a blank final, its number is loaded
     * from this class each time a caller reads it.
     */
    public static final int is_switch_text;
    public static final int italic = 2131362486;
    public static final int itemArrow = 2131362487;
    public static final int itemCheckBox = 2131362488;
    public static final int itemCount = 2131362489;
    public static final int itemInput = 2131362490;
    public static final int itemRight1stPic = 2131362491;
    public static final int itemRight2ndPic = 2131362492;
    public static final int itemSubTitle = 2131362493;
    public static final int itemTitle = 2131362494;
    /**
     * Assigned 2131362496 during initialization, two above itemTitle (2131362494) and three below
     * item_touch_helper_previous_elevation (2131362499).
     */
    public static final int item_name;
    public static final int item_touch_helper_previous_elevation = 2131362499;
    public static final int iv = 2131362500;
    public static final int iv_address_icon = 2131362501;
    public static final int iv_arrow = 2131362502;
    public static final int iv_banner = 2131362503;
    public static final int iv_close = 2131362508;
    public static final int iv_close0 = 2131362509;
    public static final int iv_close1 = 2131362510;
    public static final int iv_close2 = 2131362511;
    public static final int iv_close3 = 2131362512;
    public static final int iv_delete = 2131362513;
    public static final int iv_delete_log = 2131362514;
    public static final int iv_dir_cover = 2131362516;
    public static final int iv_drag_widget = 2131362517;
    public static final int iv_edit = 2131362518;
    public static final int iv_empty = 2131362519;
    public static final int iv_icon = 2131362523;
    public static final int iv_location = 2131362525;
    public static final int iv_more = 2131362530;
    public static final int iv_pager = 2131362531;
    public static final int iv_photo = 2131362532;
    /**
     * Static block gives it 2131362534, two above iv_photo (2131362532) and one below
     * iv_search_icon (2131362535).
     */
    public static final int iv_search;
    public static final int iv_search_icon = 2131362535;
    public static final int iv_send = 2131362536;
    public static final int iv_tag = 2131362539;
    public static final int iv_titans_title_content = 2131362541;
    public static final int iv_titleshadow = 2131362543;
    public static final int iv_volume_hint = 2131362548;
    public static final int kit_app_contentview_id = 2131362551;
    public static final int kit_baseQuickAdapter_databinding_support = 2131362552;
    public static final int kit_baseQuickAdapter_dragging_support = 2131362553;
    public static final int kit_baseQuickAdapter_swiping_support = 2131362554;
    public static final int kit_baseQuickAdapter_viewholder_support = 2131362555;
    /**
     * Begins three consecutive blank finals valued 2131362556, 2131362557 and 2131362558, which
     * continue directly from kit_baseQuickAdapter_viewholder_support (2131362555) and end one
     * below kit_title_bar (2131362559).
     */
    public static final int kit_contentview_id;
    /**
     * Receives 2131362557 in the static block, the middle of the three-field run that begins just
     * above.
     */
    public static final int kit_desc;
    /**
     * Set to 2131362558, exactly one below kit_title_bar (2131362559), closing that run.
     */
    public static final int kit_icon;
    public static final int kit_title_bar = 2131362559;
    public static final int kit_view_border_id = 2131362560;
    /**
     * Opens a run of seven blank finals, through label, that the static block numbers 2131362561
     * to 2131362567 in order, starting one above kit_view_border_id (2131362560) and ending one
     * below label_request_speed (2131362568).
     */
    public static final int kits_item_content;
    /**
     * Gets 2131362562, the second value in the seven-field run.
     */
    public static final int kits_item_title;
    /**
     * Assigned 2131362563 at initialization, the third value in that run.
     */
    public static final int kits_mis_dialog_cancel;
    /**
     * Receives 2131362564, the fourth value in the run.
     */
    public static final int kits_mis_dialog_input;
    /**
     * Static block stores 2131362565, the fifth value in the run.
     */
    public static final int kits_mis_dialog_login;
    /**
     * Given 2131362566, one below label (2131362567) and one above the field just declared.
     */
    public static final int kits_mis_dialog_to_daxiang;
    /**
     * Last of the seven-field run at 2131362567, one below label_request_speed (2131362568), the
     * first inline constant after it.
     */
    public static final int label;
    public static final int label_request_speed = 2131362568;
    public static final int label_response_speed = 2131362569;
    /**
     * Assigned 2131362570, one above label_response_speed (2131362569) and one below label_timeout
     * (2131362571), so three consecutive numbers mix inline and static-block fields.
     */
    public static final int label_text;
    public static final int label_timeout = 2131362571;
    public static final int land_market_name = 2131362572;
    public static final int large = 2131362573;
    public static final int largeLabel = 2131362574;
    public static final int largetext = 2131362575;
    public static final int launch_cost = 2131362576;
    public static final int launch_product_query = 2131362577;
    public static final int lay_navigator = 2131362578;
    public static final int lay_title_bar = 2131362579;
    public static final int lay_web_parent = 2131362580;
    public static final int layout_height_option = 2131362582;
    public static final int layout_limit_request = 2131362584;
    public static final int layout_limit_response = 2131362585;
    public static final int layout_operations = 2131362587;
    public static final int layout_speed_limit = 2131362589;
    public static final int layout_timeout_option = 2131362590;
    public static final int layout_webview = 2131362591;
    public static final int layout_width_option = 2131362592;
    public static final int left = 2131362593;
    public static final int leftButton = 2131362594;
    public static final int leftButtonContainer = 2131362595;
    /**
     * This field and the next take 2131362599 and 2131362603, four apart, both after
     * leftButtonContainer (2131362595) and before line1 (2131362610).
     */
    public static final int left_icon;
    /**
     * Receives 2131362603 from the static block, four above the field just declared and seven
     * below line1 (2131362610).
     */
    public static final int left_text;
    public static final int line1 = 2131362610;
    public static final int line3 = 2131362611;
    public static final int linearLayout = 2131362614;
    public static final int list = 2131362616;
    public static final int listMode = 2131362617;
    public static final int list_item = 2131362619;
    public static final int ll_back = 2131362624;
    public static final int ll_close_wrap = 2131362625;
    public static final int ll_mach_local_bundle_manager = 2131362633;
    public static final int ll_mach_local_server = 2131362634;
    public static final int ll_mach_lock_version = 2131362635;
    public static final int ll_mach_playground = 2131362636;
    public static final int ll_mach_recycleview = 2131362637;
    public static final int ll_panel = 2131362641;
    public static final int ll_performance_wrap = 2131362642;
    public static final int ll_search_template = 2131362644;
    public static final int ll_speed_wrap = 2131362647;
    public static final int ll_tab1 = 2131362649;
    public static final int ll_tab2 = 2131362650;
    public static final int ll_timeout_wrap = 2131362651;
    public static final int load_image_flag = 2131362654;
    public static final int lock_bundle = 2131362662;
    public static final int log_level_text = 2131362663;
    public static final int log_output_text = 2131362664;
    public static final int login = 2131362665;
    public static final int logo_iv = 2131362673;
    public static final int low_data_txt = 2131362677;
    public static final int mach_assistant_bundle_name = 2131362746;
    public static final int mach_assistant_lock_recycle_view = 2131362747;
    public static final int mach_assistant_locked_bundle = 2131362748;
    public static final int mach_assistant_locked_recycle_view = 2131362749;
    public static final int mach_assistant_playground_cpv_color_panel_new = 2131362750;
    public static final int mach_assistant_playground_cpv_color_panel_old = 2131362751;
    public static final int mach_assistant_playground_cpv_color_picker_view = 2131362752;
    public static final int mach_assistant_playground_cpv_preference_preview_color_panel = 2131362753;
    public static final int mach_assistant_playground_tab_id_event = 2131362754;
    public static final int mach_assistant_playground_tab_id_log = 2131362755;
    public static final int mach_assistant_playground_tab_id_network = 2131362756;
    public static final int mach_assistant_playground_tab_id_render = 2131362757;
    public static final int mach_assistant_playground_tab_id_report = 2131362758;
    public static final int mach_assistant_search_edit = 2131362759;
    public static final int mach_console = 2131362760;
    public static final int mach_content = 2131362761;
    public static final int mach_download_manager_recycler_view = 2131362762;
    public static final int mach_image_loader_trancaction_key = 2131362763;
    public static final int mach_pro_dev = 2131362764;
    public static final int mach_pro_last_page = 2131362765;
    public static final int mach_pro_local_server = 2131362766;
    public static final int mach_pro_playground = 2131362767;
    public static final int mach_pro_tag = 2131362768;
    public static final int mach_pro_test = 2131362769;
    public static final int main_local_server = 2131362771;
    public static final int main_local_server_switch = 2131362772;
    public static final int main_message = 2131362773;
    public static final int mark_first = 2131362778;
    public static final int mark_second = 2131362779;
    public static final int mark_third = 2131362780;
    public static final int market_price = 2131362781;
    public static final int mask = 2131362782;
    public static final int masked = 2131362784;
    public static final int mbar_anim_view = 2131362786;
    public static final int mbar_flashlight = 2131362787;
    public static final int mbar_icon_back = 2131362788;
    public static final int mbar_tip = 2131362789;
    public static final int media_actions = 2131362790;
    public static final int memory_item = 2131362796;
    /**
     * Static block assigns 2131362798, two above memory_item (2131362796) and one below message
     * (2131362799).
     */
    public static final int menu_switch;
    public static final int message = 2131362799;
    public static final int middle = 2131362806;
    public static final int mil_container = 2131362808;
    public static final int mini = 2131362810;
    /**
     * Starts five blank finals that are numbered 2131362812 through 2131362816 in order, after
     * mini (2131362810) and before model (2131362823).
     */
    public static final int mis_content;
    /**
     * Gets 2131362813, second of the five-field run.
     */
    public static final int mis_login;
    /**
     * Assigned 2131362814 during initialization, the third of that run.
     */
    public static final int mis_login_lly;
    /**
     * Receives 2131362815, the fourth of that run.
     */
    public static final int mis_logout;
    /**
     * Closes the run at 2131362816, seven below model (2131362823).
     */
    public static final int mis_logout_lly;
    public static final int model = 2131362823;
    public static final int module_layout = 2131362826;
    public static final int modulename = 2131362828;
    public static final int more = 2131362829;
    public static final int more_item = 2131362830;
    public static final int mp_bundle_info_layout = 2131362831;
    public static final int mp_content = 2131362832;
    public static final int mp_delete_local_server = 2131362833;
    public static final int mp_tag = 2131362834;
    public static final int mp_tip = 2131362835;
    public static final int mrn_dev_kit_tag_id = 2131362836;
    public static final int mrn_dev_kit_tag_layout_change_listener = 2131362837;
    public static final int mrn_retry = 2131362841;
    public static final int mt = 2131362845;
    public static final int mtpicasso_view_target = 2131362846;
    public static final int multiline = 2131362847;
    public static final int multiline_all_hint = 2131362848;
    public static final int multiline_comment = 2131362849;
    public static final int multiline_hint = 2131362850;
    public static final int multiline_hint_border = 2131362851;
    public static final int multiply = 2131362852;
    /**
     * Static block gives it 2131362855, three above multiply (2131362852) and three below
     * native_component_turbo_event_id (2131362858).
     */
    public static final int name;
    public static final int native_component_turbo_event_id = 2131362858;
    public static final int native_component_turbo_node_tag = 2131362859;
    public static final int navigation_header_container = 2131362861;
    public static final int negative_button = 2131362862;
    public static final int nestedscrollview = 2131362865;
    public static final int network_list = 2131362866;
    public static final int network_list_code = 2131362867;
    public static final int network_list_filter = 2131362868;
    public static final int network_list_flow = 2131362869;
    public static final int network_list_method = 2131362870;
    public static final int network_list_platform = 2131362871;
    public static final int network_list_time_and_cost = 2131362872;
    public static final int network_list_url = 2131362873;
    public static final int never = 2131362874;
    public static final int nick_name = 2131362881;
    public static final int none = 2131362883;
    public static final int normal = 2131362884;
    public static final int notification_background = 2131362885;
    public static final int notification_main_column = 2131362887;
    public static final int notification_main_column_container = 2131362888;
    public static final int number = 2131362892;
    public static final int oauth_page_progressbar = 2131362893;
    public static final int off = 2131362896;
    public static final int off_network = 2131362897;
    public static final int on = 2131362901;
    /**
     * Value 2131362902 fits exactly between on (2131362901) and oneline (2131362903), so the three
     * neighbors form an unbroken sequence.
     */
    public static final int one_key;
    public static final int oneline = 2131362903;
    public static final int other_cost = 2131362909;
    public static final int outside_right_warning = 2131362917;
    public static final int oval = 2131362918;
    public static final int packed = 2131362919;
    public static final int page_name_txt = 2131362922;
    public static final int parallax = 2131362924;
    public static final int parameter = 2131362925;
    public static final int parent = 2131362926;
    public static final int parentPanel = 2131362927;
    public static final int parent_layout = 2131362928;
    public static final int parent_matrix = 2131362929;
    public static final int password = 2131362985;
    public static final int password_eye = 2131362988;
    public static final int pause_cost = 2131362992;
    public static final int pay = 2131362993;
    public static final int pb_progress = 2131362996;
    public static final int per_price = 2131362997;
    public static final int percent = 2131362998;
    public static final int permission_desc_tv = 2131363000;
    public static final int permissionner_item_body = 2131363001;
    public static final int permissionner_item_icon = 2131363002;
    public static final int permissionner_item_title = 2131363003;
    /**
     * Set to 2131363004 at initialization, one above permissionner_item_title (2131363003) and
     * thirteen below phone (2131363017).
     */
    public static final int person;
    public static final int phone = 2131363017;
    public static final int pid_text = 2131363027;
    public static final int pin = 2131363028;
    public static final int poi_address = 2131363041;
    public static final int poi_address_layout = 2131363042;
    public static final int poi_category = 2131363043;
    public static final int poi_land_market = 2131363045;
    public static final int poi_name = 2131363046;
    public static final int poi_tel = 2131363047;
    public static final int popable = 2131363051;
    public static final int positive_button = 2131363052;
    public static final int post = 2131363053;
    public static final int post_value = 2131363054;
    public static final int preset = 2131363059;
    public static final int preview_parent_view = 2131363064;
    public static final int prod_http_layout = 2131363067;
    public static final int prod_http_name = 2131363068;
    public static final int prod_http_url = 2131363069;
    public static final int prod_https_layout = 2131363070;
    public static final int prod_https_name = 2131363071;
    public static final int prod_https_url = 2131363072;
    public static final int progress_circular = 2131363076;
    public static final int progress_horizontal = 2131363078;
    public static final int promotion_detail_text = 2131363081;
    public static final int promotion_festival = 2131363082;
    public static final int pullDownFromTop = 2131363100;
    public static final int pullUpFromBottom = 2131363103;
    public static final int pull_to_refresh_image = 2131363104;
    public static final int pull_to_refresh_sub_text = 2131363106;
    public static final int pull_to_refresh_text = 2131363107;
    public static final int push_big_bigtext_defaultView = 2131363108;
    public static final int push_big_bigview_defaultView = 2131363109;
    public static final int push_big_defaultView = 2131363110;
    public static final int push_big_notification = 2131363111;
    public static final int push_big_notification_content = 2131363112;
    public static final int push_big_notification_date = 2131363113;
    public static final int push_big_notification_icon = 2131363114;
    public static final int push_big_notification_icon2 = 2131363115;
    public static final int push_big_notification_title = 2131363116;
    public static final int push_big_pic_default_Content = 2131363117;
    public static final int push_big_text_notification_area = 2131363118;
    public static final int push_pure_bigview_banner = 2131363119;
    public static final int push_pure_bigview_expanded = 2131363120;
    public static final int qr_code = 2131363122;
    public static final int qr_lock_bundle = 2131363123;
    public static final int question = 2131363124;
    public static final int quit = 2131363125;
    public static final int radio = 2131363126;
    public static final int rb_background = 2131363129;
    public static final int rb_group = 2131363130;
    public static final int rb_icon = 2131363131;
    public static final int rb_normal = 2131363132;
    public static final int rb_prod = 2131363133;
    public static final int rb_system = 2131363134;
    public static final int rb_test = 2131363135;
    public static final int react_lx_id = 2131363136;
    public static final int react_test_id = 2131363137;
    public static final int rectangle = 2131363138;
    public static final int recycle_view = 2131363139;
    /**
     * Assigned 2131363141, two above recycle_view (2131363139) and one below red (2131363142);
     * recycle_view and this field are distinct constants despite the similar names.
     */
    public static final int recycler_view;
    public static final int red = 2131363142;
    public static final int redEye = 2131363143;
    public static final int refresh = 2131363144;
    public static final int refreshing_image = 2131363146;
    public static final int refuse_tv = 2131363147;
    public static final int regular = 2131363152;
    public static final int render_cost = 2131363157;
    public static final int request_speed = 2131363159;
    public static final int response_speed = 2131363161;
    public static final int restart_preview = 2131363163;
    public static final int return_scan_result = 2131363164;
    public static final int reveal = 2131363165;
    public static final int rg_search_template = 2131363167;
    public static final int right = 2131363168;
    public static final int rightButton = 2131363169;
    public static final int rightButtonContainer = 2131363170;
    public static final int right_check = 2131363174;
    /**
     * This field and the next get 2131363175 and 2131363176 in the static block, immediately after
     * right_check (2131363174) and below right_side (2131363179).
     */
    public static final int right_desc;
    /**
     * Receives 2131363176, three below right_side (2131363179).
     */
    public static final int right_icon;
    public static final int right_side = 2131363179;
    /**
     * Static block stores 2131363181, two above right_side (2131363179) and six below rl_content
     * (2131363187).
     */
    public static final int right_text;
    public static final int rl_content = 2131363187;
    public static final int rn_frame_file = 2131363194;
    public static final int rn_frame_method = 2131363195;
    public static final int rn_redbox_dismiss_button = 2131363196;
    public static final int rn_redbox_line_separator = 2131363197;
    public static final int rn_redbox_loading_indicator = 2131363198;
    public static final int rn_redbox_reload_button = 2131363199;
    public static final int rn_redbox_report_button = 2131363200;
    public static final int rn_redbox_report_label = 2131363201;
    public static final int rn_redbox_solution_button = 2131363202;
    public static final int rn_redbox_stack = 2131363203;
    public static final int root_view = 2131363211;
    public static final int rv_history_events = 2131363220;
    public static final int rv_kits = 2131363221;
    public static final int rv_photos = 2131363223;
    public static final int rv_sp = 2131363225;
    public static final int sales_promotion_container = 2131363239;
    public static final int save_image_matrix = 2131363240;
    public static final int save_non_transition_alpha = 2131363241;
    public static final int save_scale_type = 2131363242;
    public static final int scan = 2131363244;
    public static final int score_bar = 2131363245;
    public static final int score_layout = 2131363246;
    public static final int score_text = 2131363247;
    public static final int screen = 2131363248;
    public static final int scroll = 2131363262;
    public static final int scrollIndicatorDown = 2131363263;
    public static final int scrollIndicatorUp = 2131363264;
    /**
     * Three separately named fields share nearly the same spelling: scrollView (2131363265),
     * scroll_view (2131363271) and scrollview (2131363273) each carry their own number.
     */
    public static final int scrollView = 2131363265;
    public static final int scroll_view = 2131363271;
    public static final int scrollable = 2131363272;
    public static final int scrollview = 2131363273;
    public static final int search_badge = 2131363276;
    public static final int search_bar = 2131363277;
    public static final int search_button = 2131363278;
    public static final int search_close_btn = 2131363279;
    public static final int search_edit = 2131363280;
    public static final int search_edit_frame = 2131363281;
    public static final int search_go_btn = 2131363282;
    public static final int search_icon = 2131363283;
    public static final int search_input = 2131363284;
    public static final int search_mag_icon = 2131363285;
    public static final int search_plate = 2131363286;
    public static final int search_src_text = 2131363287;
    public static final int search_title = 2131363288;
    public static final int search_voice_btn = 2131363289;
    public static final int select_dialog_listview = 2131363295;
    public static final int select_iv = 2131363298;
    public static final int select_layout = 2131363299;
    /**
     * Given 2131363308, nine above select_layout (2131363299) and one below shades_divider
     * (2131363309).
     */
    public static final int setting_list;
    public static final int shades_divider = 2131363309;
    public static final int shades_layout = 2131363310;
    /**
     * Assigned 2131363312 at initialization, two above shades_layout (2131363310) and one below
     * share_bg (2131363313).
     */
    public static final int share;
    public static final int share_bg = 2131363313;
    public static final int share_bg_view = 2131363314;
    public static final int share_cancel = 2131363315;
    public static final int share_image = 2131363316;
    public static final int share_layout = 2131363317;
    public static final int share_name = 2131363318;
    public static final int share_recycle = 2131363319;
    public static final int share_shareBubbleTextView = 2131363320;
    public static final int share_title = 2131363321;
    /**
     * Static block gives it 2131363322, one above share_title (2131363321) and one below shortcut
     * (2131363323).
     */
    public static final int share_to_daxiang;
    public static final int shortcut = 2131363323;
    public static final int showCustom = 2131363325;
    public static final int showHome = 2131363326;
    public static final int showTitle = 2131363327;
    public static final int showmore = 2131363329;
    public static final int side = 2131363330;
    public static final int small = 2131363334;
    public static final int smallLabel = 2131363335;
    public static final int snackbar_action = 2131363341;
    public static final int snackbar_text = 2131363342;
    public static final int snap = 2131363343;
    public static final int snippet = 2131363344;
    public static final int solid_line_end = 2131363345;
    public static final int solid_line_fir = 2131363346;
    public static final int spacer = 2131363347;
    public static final int speed_limit = 2131363348;
    public static final int spinner_height_option = 2131363349;
    public static final int spinner_width_option = 2131363350;
    public static final int split_action_bar = 2131363352;
    public static final int split_line = 2131363353;
    public static final int spread = 2131363355;
    public static final int spread_inside = 2131363356;
    public static final int square = 2131363357;
    public static final int src_atop = 2131363358;
    public static final int src_in = 2131363359;
    public static final int src_over = 2131363360;
    public static final int standard = 2131363362;
    public static final int start = 2131363363;
    public static final int status_bar_latest_event_content = 2131363365;
    public static final int stub_toolbar = 2131363390;
    public static final int sub_local_server = 2131363394;
    public static final int sub_message = 2131363395;
    public static final int sub_title = 2131363396;
    public static final int submenuarrow = 2131363397;
    public static final int submit_area = 2131363398;
    public static final int switch_btn = 2131363400;
    public static final int switch_local_server = 2131363401;
    public static final int switch_mach_ad_event_switch = 2131363402;
    public static final int switch_mach_download_v2 = 2131363403;
    public static final int switch_mach_download_v2_horn = 2131363404;
    public static final int switch_mach_env_switch = 2131363405;
    public static final int switch_mach_feed = 2131363406;
    public static final int switch_mach_show_label = 2131363407;
    public static final int switch_mach_v2_force_preset_template = 2131363408;
    public static final int tabMode = 2131363409;
    public static final int tab_console = 2131363410;
    public static final int tab_icon = 2131363412;
    public static final int tab_layout = 2131363414;
    public static final int tab_list = 2131363415;
    public static final int tab_summary = 2131363416;
    public static final int tab_text = 2131363417;
    public static final int tag_text = 2131363419;
    public static final int tencent = 2131363421;
    /**
     * Receives 2131363422, one above the preceding inline field (2131363421) and one below text2
     * (2131363423).
     */
    public static final int text;
    public static final int text2 = 2131363423;
    public static final int textEnd = 2131363425;
    public static final int textSpacerNoButtons = 2131363427;
    public static final int textSpacerNoTitle = 2131363428;
    public static final int textStart = 2131363429;
    public static final int text_container = 2131363433;
    public static final int text_input_password_toggle = 2131363434;
    public static final int text_list = 2131363435;
    public static final int textinput_counter = 2131363439;
    public static final int textinput_error = 2131363440;
    public static final int threeline = 2131363446;
    public static final int til_event_param_name_container = 2131363447;
    public static final int til_event_param_value_container = 2131363448;
    public static final int time = 2131363449;
    public static final int timeout = 2131363450;
    public static final int timeout_setting = 2131363451;
    public static final int timestamp_text = 2131363452;
    public static final int tips = 2131363453;
    public static final int titans_badge_content = 2131363455;
    public static final int titans_debug_bar = 2131363456;
    public static final int titans_dynamic_style_tag = 2131363457;
    public static final int titans_error_layout = 2131363458;
    public static final int titans_loading_view_container = 2131363459;
    public static final int titans_loading_view_container_fullscreen = 2131363460;
    public static final int titans_main_layout = 2131363461;
    public static final int titans_preview_loading = 2131363462;
    public static final int titans_preview_pic_download = 2131363463;
    public static final int titans_preview_video_close = 2131363464;
    public static final int titans_preview_video_float_p_p = 2131363465;
    public static final int titans_preview_video_float_sound = 2131363466;
    public static final int titans_shadow_view = 2131363467;
    public static final int titans_titlebar_container = 2131363468;
    public static final int titans_video_layout = 2131363469;
    public static final int titans_webview_container = 2131363470;
    /**
     * Set to 2131363471, one below titleDividerNoCustom (2131363472) and one above the preceding
     * inline field (2131363470).
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131363472;
    public static final int title_bar = 2131363473;
    public static final int title_bar_left_view_container = 2131363475;
    public static final int title_bar_right_view_container = 2131363478;
    public static final int title_layout = 2131363480;
    public static final int title_template = 2131363481;
    public static final int title_text = 2131363482;
    public static final int tl_event = 2131363486;
    public static final int toast_image = 2131363487;
    public static final int toast_loading = 2131363488;
    public static final int toast_long_text = 2131363489;
    public static final int toast_text = 2131363490;
    public static final int toolbar = 2131363491;
    public static final int top = 2131363496;
    public static final int topPanel = 2131363497;
    public static final int top_activity_list = 2131363498;
    public static final int torch = 2131363503;
    public static final int total_cost = 2131363504;
    public static final int touch_outside = 2131363505;
    public static final int transition_current_scene = 2131363506;
    public static final int transition_layout_save = 2131363507;
    public static final int transition_position = 2131363508;
    public static final int transition_scene_layoutid_cache = 2131363509;
    public static final int transition_transform = 2131363510;
    public static final int transparency_layout = 2131363511;
    public static final int transparency_seekbar = 2131363512;
    public static final int transparency_text = 2131363513;
    public static final int transparency_title = 2131363514;
    public static final int trigger_check_update = 2131363515;
    public static final int tv_address_text = 2131363519;
    public static final int tv_body = 2131363520;
    public static final int tv_cancel = 2131363522;
    public static final int tv_console_screen = 2131363524;
    public static final int tv_crash_detail = 2131363528;
    public static final int tv_data_size = 2131363531;
    public static final int tv_desc = 2131363533;
    public static final int tv_dir_count = 2131363537;
    public static final int tv_dir_name = 2131363538;
    public static final int tv_edit = 2131363539;
    public static final int tv_error = 2131363540;
    public static final int tv_error_desc = 2131363541;
    public static final int tv_event_name = 2131363542;
    public static final int tv_event_params = 2131363543;
    public static final int tv_file_size = 2131363544;
    public static final int tv_framework = 2131363545;
    public static final int tv_header = 2131363548;
    public static final int tv_ip = 2131363555;
    public static final int tv_key = 2131363556;
    public static final int tv_left = 2131363557;
    public static final int tv_link = 2131363558;
    public static final int tv_local_server = 2131363559;
    public static final int tv_local_server_template_id = 2131363560;
    public static final int tv_location = 2131363561;
    public static final int tv_log_item = 2131363562;
    public static final int tv_memory_size = 2131363565;
    public static final int tv_method = 2131363566;
    public static final int tv_name = 2131363569;
    public static final int tv_net_type = 2131363571;
    public static final int tv_pager_request = 2131363577;
    public static final int tv_pager_response = 2131363578;
    public static final int tv_request_speed = 2131363587;
    public static final int tv_reset = 2131363588;
    public static final int tv_response_speed = 2131363589;
    public static final int tv_right = 2131363590;
    public static final int tv_search_text = 2131363592;
    public static final int tv_size = 2131363598;
    public static final int tv_sub_name = 2131363600;
    public static final int tv_sub_title_name = 2131363602;
    public static final int tv_submit = 2131363603;
    public static final int tv_tab1_text = 2131363605;
    public static final int tv_tab2_text = 2131363606;
    public static final int tv_time = 2131363608;
    public static final int tv_tip = 2131363609;
    public static final int tv_tip_bottom = 2131363610;
    public static final int tv_tip_top = 2131363611;
    public static final int tv_titans_title_content = 2131363613;
    /**
     * Assigned 2131363614, placed between tv_titans_title_content (2131363613) and tv_title_name
     * (2131363615) with no gap on either side.
     */
    public static final int tv_title;
    public static final int tv_title_name = 2131363615;
    public static final int tv_url = 2131363616;
    public static final int tv_value = 2131363619;
    public static final int twoline = 2131363624;
    public static final int tx_block_detail = 2131363625;
    public static final int txt_mach_ad_event_switch = 2131363646;
    public static final int txt_mach_download_v2 = 2131363647;
    public static final int txt_mach_download_v2_horn = 2131363648;
    public static final int txt_mach_env_switch = 2131363649;
    public static final int txt_mach_feed = 2131363650;
    public static final int txt_mach_show_label = 2131363651;
    public static final int txt_mach_v2_force_preset_template = 2131363652;
    public static final int txt_mach_v8jse = 2131363653;
    public static final int txt_title = 2131363664;
    public static final int uet_toolbar_id = 2131363696;
    public static final int uncheck = 2131363706;
    public static final int uniform = 2131363707;
    public static final int unspecific = 2131363708;
    public static final int up = 2131363709;
    public static final int up_network_item = 2131363710;
    /**
     * Static block stores 2131363716, six above up_network_item (2131363710) and one below url
     * (2131363717).
     */
    public static final int uploadPromot;
    public static final int url = 2131363717;
    public static final int url_explore = 2131363718;
    public static final int useLogo = 2131363719;
    public static final int use_desc_tv = 2131363720;
    public static final int v_selected = 2131363732;
    public static final int v_tab1_underline = 2131363733;
    public static final int v_tab2_underline = 2131363734;
    public static final int value_timeout = 2131363735;
    public static final int version = 2131363744;
    public static final int vertical = 2131363745;
    public static final int video = 2131363746;
    /**
     * Receives 2131363767, well above video (2131363746) and two below view_mask (2131363769).
     */
    public static final int view_divider;
    public static final int view_mask = 2131363769;
    public static final int view_offset_helper = 2131363770;
    public static final int view_pager = 2131363771;
    public static final int view_tag_instance_handle = 2131363772;
    public static final int view_tag_native_id = 2131363773;
    public static final int visible = 2131363776;
    public static final int vp_console = 2131363778;
    public static final int vp_event = 2131363779;
    public static final int vp_hint = 2131363780;
    public static final int vp_indicate = 2131363781;
    public static final int vp_mach_file_tree = 2131363782;
    public static final int vp_photos = 2131363784;
    public static final int vp_show = 2131363785;
    public static final int weak_network_layout = 2131363793;
    public static final int weak_network_option = 2131363794;
    public static final int web_address_input = 2131363810;
    public static final int web_navi_bar = 2131363811;
    public static final int web_title_bar = 2131363812;
    /**
     * web_view (2131363813), web_webview (2131363814) and the blank final webview (2131363815) are
     * three separate constants with consecutive values, so a reader relying on the wrong one
     * compiles without complaint.
     */
    public static final int web_view = 2131363813;
    public static final int web_webview = 2131363814;
    /**
     * Gets 2131363815 at initialization, one above web_webview (2131363814) and one below withText
     * (2131363816).
     */
    public static final int webview;
    public static final int withText = 2131363816;
    public static final int wrap = 2131363834;
    public static final int wrap_content = 2131363835;
    /**
     * Numbers jump here, from wrap_content (2131363835) to 2131363925, a gap of 90 between the
     * last two listed fields.
     */
    public static final int yellow_color = 2131363925;

    static {
        // Runs once, when the class is initialized by its first active use, such as the first read
        // of a blank final; it assigns all 56 blank finals declared above, in the same order they
        // are declared, and definite-assignment rules make each one be assigned exactly once here.
        btn_clear = 2131361927;
        btn_scan = 2131361951;
        buttonSubmit = 2131361966;
        content = 2131362054;
        desc = 2131362097;
        dx_edit_text = 2131362177;
        dx_sel_image = 2131362178;
        ed_long_lat = 2131362185;
        expand_list_view = 2131362261;
        float_icon_id = 2131362342;
        fragment_container = 2131362357;
        group_name = 2131362377;
        icon = 2131362403;
        id_env_switch = 2131362413;
        id_treeTreeBean_desc = 2131362415;
        id_treeTreeBean_label = 2131362416;
        info_list = 2131362464;
        is_switch_dot = 2131362484;
        is_switch_text = 2131362485;
        item_name = 2131362496;
        iv_search = 2131362534;
        kit_contentview_id = 2131362556;
        kit_desc = 2131362557;
        kit_icon = 2131362558;
        kits_item_content = 2131362561;
        kits_item_title = 2131362562;
        kits_mis_dialog_cancel = 2131362563;
        // Each assignment in this block pairs with one blank final above, so adding a blank final
        // without a line here, or giving a field both an initializer and a line here, is a compile
        // error.
        kits_mis_dialog_input = 2131362564;
        kits_mis_dialog_login = 2131362565;
        kits_mis_dialog_to_daxiang = 2131362566;
        label = 2131362567;
        label_text = 2131362570;
        left_icon = 2131362599;
        left_text = 2131362603;
        menu_switch = 2131362798;
        mis_content = 2131362812;
        mis_login = 2131362813;
        mis_login_lly = 2131362814;
        mis_logout = 2131362815;
        mis_logout_lly = 2131362816;
        // Values assigned here need not follow the line order of this block, but the ones shown do
        // rise with it, for example 2131362816 for the field just above and 2131362855 here.
        name = 2131362855;
        one_key = 2131362902;
        person = 2131363004;
        recycler_view = 2131363141;
        right_desc = 2131363175;
        right_icon = 2131363176;
        right_text = 2131363181;
        setting_list = 2131363308;
        share = 2131363312;
        share_to_daxiang = 2131363322;
        text = 2131363422;
        title = 2131363471;
        tv_title = 2131363614;
        uploadPromot = 2131363716;
        view_divider = 2131363767;
        // Last assignment: after it the class is fully initialized and every field holds its final
        // number, so later reads in any thread see 2131363815 here under the language's
        // class-initialization guarantees.
        webview = 2131363815;
    }
}
