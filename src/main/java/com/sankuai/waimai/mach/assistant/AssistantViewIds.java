/*
 * Holds a fixed table of named int constants that other code reads through the class name, with no
 * methods and no instance state. Values are set in two ways: most fields carry their number in the
 * declaration, and the rest are declared without a value and get it in the static block at the
 * bottom. The first kind are compile-time constants that the Java compiler copies into each class
 * that reads them, so reading one never touches this class at run time. The second kind are read
 * from the field itself, which makes the JVM run the static block once, on first use, before any
 * of those values is handed out.
 */
package com.sankuai.waimai.mach.assistant;

/**
 * Final, so no subclass can exist, and every member is static, so callers write
 * AssistantViewIds.name and never need an instance. Any new blank final added below also needs
 * exactly one matching assignment in the static block, or the class will not compile.
 */
public final class AssistantViewIds {
    /**
     * Because this field has a constant initializer, a read such as AssistantViewIds.ALT in
     * another class compiles to the literal 2131361793. A new number written here reaches that
     * class only when it is recompiled too; a stale build keeps the old value.
     */
    public static final int ALT = 2131361793;
    public static final int CTRL = 2131361795;
    public static final int FUNCTION = 2131361797;
    public static final int META = 2131361798;
    public static final int SHIFT = 2131361800;
    public static final int SYM = 2131361802;
    public static final int action0 = 2131361823;
    /**
     * Declared without a value, so it is not a constant variable in the Java sense; its number,
     * 2131361826, comes from the static block. A read from another class fetches the field at run
     * time and first triggers class initialization if that has not happened yet. It also cannot
     * serve as a switch case label: case AssistantViewIds.action_bar compiles, while case
     * AssistantViewIds.action_adjust_container_size is rejected because a label must be a constant
     * expression.
     */
    public static final int action_adjust_container_size;
    public static final int action_bar = 2131361827;
    public static final int action_bar_activity_content = 2131361828;
    public static final int action_bar_container = 2131361829;
    public static final int action_bar_root = 2131361830;
    public static final int action_bar_spinner = 2131361831;
    public static final int action_bar_subtitle = 2131361832;
    public static final int action_bar_title = 2131361833;
    /**
     * Gets 2131361834 in the static block, which falls between action_bar_title (2131361833) and
     * action_container (2131361835). Numbers of the two forms interleave, so where a value is
     * written says nothing about its range.
     */
    public static final int action_change_container_bg_color;
    public static final int action_container = 2131361835;
    public static final int action_context_bar = 2131361836;
    public static final int action_divider = 2131361837;
    /**
     * Set to 2131361838 in the static block. As with every blank final here, the compiler demands
     * exactly one assignment there: deleting that line fails the build with a
     * might-not-have-been-initialized error, and a second assignment fails it as well.
     */
    public static final int action_enable_console;
    public static final int action_image = 2131361839;
    public static final int action_menu_divider = 2131361840;
    public static final int action_menu_presenter = 2131361841;
    public static final int action_mode_bar = 2131361842;
    public static final int action_mode_bar_stub = 2131361843;
    public static final int action_mode_close_button = 2131361844;
    /**
     * Receives 2131361845 from the static block. Because the field is final, nothing after class
     * initialization can change it, and that block runs only once for each loading of the class.
     */
    public static final int action_re_render;
    public static final int action_text = 2131361846;
    public static final int action_toggle_auto_refresh;
    public static final int actions = 2131361848;
    public static final int activity_chooser_view_content = 2131361849;
    public static final int add = 2131361851;
    public static final int alertTitle = 2131361863;
    public static final int all = 2131361864;
    public static final int always = 2131361867;
    public static final int anim_icon = 2131361868;
    public static final int async = 2131361875;
    public static final int auto = 2131361883;
    public static final int back = 2131361887;
    public static final int backward = 2131361890;
    public static final int beginning = 2131361896;
    public static final int blocking = 2131361910;
    public static final int bottom = 2131361913;
    /**
     * First of a run of blank finals that ends at bundle_tv_download_progress. Their assignments
     * sit as consecutive lines near the top of the static block, in the same order as these
     * declarations, from 2131361922 up to 2131361963 with gaps.
     */
    public static final int btn_add_param;
    public static final int btn_check_update;
    public static final int btn_delete_checkupdate_cache;
    public static final int btn_delete_mach_bundle;
    public static final int btn_mark_delete_mach_bundle;
    public static final int btn_refresh;
    public static final int btn_search;
    public static final int btn_send_event;
    public static final int bundle_download_cost_time;
    public static final int bundle_download_time;
    public static final int bundle_pb_download_progress;
    public static final int bundle_title;
    public static final int bundle_tv_download_progress;
    public static final int button = 2131361964;
    public static final int buttonPanel = 2131361965;
    /**
     * Sits among button fields that are initialized in place but is itself a blank final, set to
     * 2131361967 in the static block. Switch code may use button_ll or button_rr as case labels
     * but not this field.
     */
    public static final int button_apply_setting;
    public static final int button_ll = 2131361969;
    public static final int button_lr = 2131361970;
    public static final int button_rl = 2131361974;
    public static final int button_rr = 2131361975;
    public static final int cameraView = 2131361978;
    public static final int cancel_action = 2131361983;
    public static final int center = 2131361998;
    public static final int center_horizontal = 2131362001;
    public static final int center_vertical = 2131362004;
    public static final int checkbox = 2131362012;
    public static final int chronometer = 2131362017;
    public static final int circle = 2131362018;
    public static final int clip_horizontal = 2131362026;
    public static final int clip_vertical = 2131362027;
    /**
     * Blank final set to 2131362028 in the static block. Positions that accept only constant
     * expressions, such as annotation element values and case labels, cannot name this field; a
     * value assigned in a static block never counts as a constant expression.
     */
    public static final int close;
    public static final int collapseActionView = 2131362033;
    public static final int container;
    public static final int content = 2131362054;
    public static final int contentPanel = 2131362055;
    public static final int content_layout;
    public static final int coordinator = 2131362058;
    public static final int cpv_arrow_right;
    public static final int cpv_color_image_view;
    public static final int cpv_color_panel_view;
    public static final int cpv_hex;
    public static final int custom = 2131362074;
    public static final int customPanel = 2131362076;
    public static final int debug_tool_dumpprof = 2131362090;
    public static final int decor_content_parent = 2131362094;
    public static final int default_activity_button = 2131362095;
    public static final int design_bottom_sheet = 2131362099;
    public static final int design_menu_item_action_area = 2131362100;
    public static final int design_menu_item_action_area_stub = 2131362101;
    public static final int design_menu_item_text = 2131362102;
    public static final int design_navigation_view = 2131362103;
    public static final int disableHome = 2131362132;
    public static final int divider = 2131362142;
    public static final int done = 2131362157;
    public static final int duration = 2131362166;
    public static final int dynamicBaseStyleTag = 2131362179;
    public static final int edit_query = 2131362190;
    public static final int editurl = 2131362195;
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
    public static final int error_container;
    public static final int error_info = 2131362240;
    /**
     * The et_ fields from here to et_width are blank finals, assigned in the static block in this
     * order, from 2131362245 to 2131362255 with gaps. A class that names only in-place constants
     * never causes this class to be initialized, whereas one read of any of these does.
     */
    public static final int et_event_name;
    public static final int et_event_param_name;
    public static final int et_event_param_value;
    public static final int et_height;
    public static final int et_search_template;
    public static final int et_timeout;
    public static final int et_width;
    public static final int event_edit_layout_container;
    public static final int event_manage_layout;
    public static final int exitUntilCollapsed = 2131362259;
    public static final int expand_activities_button = 2131362260;
    public static final int expanded_menu = 2131362262;
    public static final int file_rv;
    public static final int fill = 2131362268;
    public static final int fill_horizontal = 2131362270;
    public static final int fill_vertical = 2131362271;
    public static final int fixed = 2131362297;
    public static final int fl_container;
    public static final int forever = 2131362350;
    public static final int forward = 2131362353;
    public static final int front = 2131362359;
    public static final int fullSize = 2131362362;
    public static final int ghost_view = 2131362369;
    public static final int gone = 2131362371;
    public static final int gridView;
    public static final int group_info;
    public static final int group_title;
    public static final int home = 2131362391;
    public static final int homeAsUp = 2131362392;
    public static final int icon = 2131362403;
    public static final int icon_group = 2131362406;
    public static final int ifRoom = 2131362436;
    public static final int image = 2131362437;
    public static final int info = 2131362462;
    public static final int info_list = 2131362464;
    public static final int invisible = 2131362482;
    public static final int italic = 2131362486;
    public static final int item_touch_helper_previous_elevation = 2131362499;
    public static final int iv_arrow;
    public static final int iv_close;
    public static final int iv_delete;
    public static final int iv_delete_log;
    public static final int iv_dir_cover = 2131362516;
    public static final int iv_drag_widget;
    public static final int iv_edit;
    public static final int iv_empty = 2131362519;
    public static final int iv_pager = 2131362531;
    public static final int iv_photo = 2131362532;
    public static final int iv_send;
    public static final int iv_titans_title_content = 2131362541;
    public static final int iv_titleshadow = 2131362543;
    public static final int large = 2131362573;
    public static final int largeLabel = 2131362574;
    public static final int lay_navigator = 2131362578;
    public static final int lay_title_bar = 2131362579;
    public static final int lay_web_parent = 2131362580;
    public static final int layout_height_option = 2131362582;
    public static final int layout_operations;
    public static final int layout_webview = 2131362591;
    public static final int layout_width_option = 2131362592;
    public static final int left = 2131362593;
    public static final int line1 = 2131362610;
    public static final int line3 = 2131362611;
    public static final int list = 2131362616;
    public static final int listMode = 2131362617;
    public static final int list_item = 2131362619;
    public static final int ll_mach_local_bundle_manager;
    public static final int ll_mach_local_server;
    public static final int ll_mach_lock_version;
    public static final int ll_mach_playground;
    public static final int ll_mach_recycleview;
    public static final int ll_search_template = 2131362644;
    public static final int lock_bundle;
    public static final int mach_assistant_bundle_name;
    public static final int mach_assistant_lock_recycle_view;
    public static final int mach_assistant_locked_bundle;
    public static final int mach_assistant_locked_recycle_view;
    public static final int mach_assistant_playground_cpv_color_panel_new;
    public static final int mach_assistant_playground_cpv_color_panel_old;
    public static final int mach_assistant_playground_cpv_color_picker_view;
    /**
     * Unlike the mach_assistant_playground_ fields around it, this one is initialized in place, so
     * its value 2131362753 is inlined into callers while its neighbours 2131362752 and 2131362754
     * are fetched at run time. A new value here needs callers rebuilt; new values for the
     * neighbours do not.
     */
    public static final int mach_assistant_playground_cpv_preference_preview_color_panel = 2131362753;
    public static final int mach_assistant_playground_tab_id_event;
    public static final int mach_assistant_playground_tab_id_log;
    public static final int mach_assistant_playground_tab_id_network;
    public static final int mach_assistant_playground_tab_id_render;
    public static final int mach_assistant_playground_tab_id_report;
    public static final int mach_assistant_search_edit;
    public static final int mach_console;
    public static final int mach_content;
    public static final int mach_download_manager_recycler_view;
    /**
     * Another in-place constant among blank finals: 2131362763 falls between
     * mach_download_manager_recycler_view (2131362762) and mach_pro_dev (2131362764), both
     * assigned in the static block.
     */
    public static final int mach_image_loader_trancaction_key = 2131362763;
    public static final int mach_pro_dev;
    public static final int mach_pro_last_page;
    public static final int mach_pro_local_server;
    public static final int mach_pro_playground;
    public static final int mach_pro_tag;
    public static final int mach_pro_test;
    public static final int main_local_server = 2131362771;
    /**
     * Blank final paired by name with the in-place constant main_local_server just above. The two
     * differ by one in value, 2131362772 against 2131362771, but only main_local_server can appear
     * as a case label or annotation value.
     */
    public static final int main_local_server_switch;
    public static final int main_message = 2131362773;
    public static final int mask = 2131362782;
    public static final int masked = 2131362784;
    public static final int mbar_anim_view = 2131362786;
    public static final int mbar_flashlight = 2131362787;
    public static final int mbar_icon_back = 2131362788;
    public static final int mbar_tip = 2131362789;
    public static final int media_actions = 2131362790;
    public static final int message = 2131362799;
    public static final int middle = 2131362806;
    public static final int mil_container = 2131362808;
    public static final int mini = 2131362810;
    public static final int module_layout = 2131362826;
    public static final int modulename = 2131362828;
    public static final int mp_bundle_info_layout;
    public static final int mp_content;
    public static final int mp_delete_local_server = 2131362833;
    public static final int mp_tag;
    public static final int mp_tip;
    public static final int mtpicasso_view_target = 2131362846;
    public static final int multiply = 2131362852;
    public static final int name = 2131362855;
    public static final int navigation_header_container = 2131362861;
    public static final int never = 2131362874;
    public static final int none = 2131362883;
    public static final int normal = 2131362884;
    public static final int notification_background = 2131362885;
    public static final int notification_main_column = 2131362887;
    public static final int notification_main_column_container = 2131362888;
    public static final int off = 2131362896;
    public static final int on = 2131362901;
    public static final int packed = 2131362919;
    public static final int parallax = 2131362924;
    public static final int parent = 2131362926;
    public static final int parentPanel = 2131362927;
    public static final int parent_matrix = 2131362929;
    public static final int pb_progress = 2131362996;
    public static final int percent = 2131362998;
    public static final int pin = 2131363028;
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
    public static final int qr_lock_bundle;
    public static final int radio = 2131363126;
    public static final int rb_prod = 2131363133;
    /**
     * rb_prod above is a compile-time constant, but rb_test is a blank final given 2131363135 in
     * the static block. A switch over the two cannot label both cases with these fields; an ==
     * comparison works for either.
     */
    public static final int rb_test;
    public static final int recycler_view;
    public static final int redEye = 2131363143;
    public static final int refresh = 2131363144;
    public static final int regular = 2131363152;
    public static final int rg_search_template;
    public static final int right = 2131363168;
    public static final int right_icon = 2131363176;
    public static final int right_side = 2131363179;
    public static final int rv_history_events;
    public static final int rv_photos = 2131363223;
    public static final int save_image_matrix = 2131363240;
    public static final int save_non_transition_alpha = 2131363241;
    public static final int save_scale_type = 2131363242;
    public static final int scan = 2131363244;
    public static final int screen = 2131363248;
    public static final int scroll = 2131363262;
    public static final int scrollIndicatorDown = 2131363263;
    public static final int scrollIndicatorUp = 2131363264;
    public static final int scrollView = 2131363265;
    /**
     * scroll_view is a blank final holding 2131363271, while scrollView above is an in-place
     * constant holding 2131363265. The names differ only in spelling and the numbers differ, so
     * using one where the other is meant still compiles but yields a different value.
     */
    public static final int scroll_view;
    public static final int scrollable = 2131363272;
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
    public static final int shades_divider;
    public static final int shades_layout;
    public static final int shortcut = 2131363323;
    public static final int showCustom = 2131363325;
    public static final int showHome = 2131363326;
    public static final int showTitle = 2131363327;
    public static final int smallLabel = 2131363335;
    public static final int snackbar_action = 2131363341;
    public static final int snackbar_text = 2131363342;
    public static final int snap = 2131363343;
    public static final int spacer = 2131363347;
    public static final int spinner_height_option;
    public static final int spinner_width_option;
    public static final int split_action_bar = 2131363352;
    public static final int spread = 2131363355;
    public static final int spread_inside = 2131363356;
    public static final int square = 2131363357;
    public static final int src_atop = 2131363358;
    public static final int src_in = 2131363359;
    public static final int src_over = 2131363360;
    public static final int start = 2131363363;
    public static final int status_bar_latest_event_content = 2131363365;
    public static final int stub_toolbar = 2131363390;
    public static final int sub_local_server;
    public static final int sub_message = 2131363395;
    public static final int submenuarrow = 2131363397;
    public static final int submit_area = 2131363398;
    public static final int switch_local_server;
    public static final int switch_mach_ad_event_switch;
    /**
     * This field and switch_mach_download_v2_horn below are the only switch_mach_ fields
     * initialized in place. The other switch_mach_ fields get their numbers in the static block.
     */
    public static final int switch_mach_download_v2 = 2131363403;
    public static final int switch_mach_download_v2_horn = 2131363404;
    public static final int switch_mach_env_switch;
    public static final int switch_mach_feed;
    public static final int switch_mach_show_label;
    public static final int switch_mach_v2_force_preset_template;
    public static final int tabMode = 2131363409;
    public static final int tab_console;
    public static final int tab_layout;
    public static final int text = 2131363422;
    public static final int text2 = 2131363423;
    public static final int textSpacerNoButtons = 2131363427;
    public static final int textSpacerNoTitle = 2131363428;
    public static final int text_container = 2131363433;
    public static final int text_input_password_toggle = 2131363434;
    public static final int textinput_counter = 2131363439;
    public static final int textinput_error = 2131363440;
    public static final int til_event_param_name_container;
    public static final int til_event_param_value_container;
    public static final int time = 2131363449;
    public static final int timeout_setting = 2131363451;
    public static final int titans_badge_content = 2131363455;
    public static final int titans_preview_loading = 2131363462;
    public static final int titans_preview_pic_download = 2131363463;
    public static final int titans_preview_video_close = 2131363464;
    public static final int titans_preview_video_float_p_p = 2131363465;
    public static final int titans_preview_video_float_sound = 2131363466;
    public static final int title = 2131363471;
    public static final int titleDividerNoCustom = 2131363472;
    public static final int title_bar_left_view_container = 2131363475;
    public static final int title_bar_right_view_container = 2131363478;
    public static final int title_template = 2131363481;
    public static final int tl_event;
    public static final int toolbar;
    public static final int top = 2131363496;
    public static final int topPanel = 2131363497;
    public static final int torch = 2131363503;
    public static final int touch_outside = 2131363505;
    public static final int transition_current_scene = 2131363506;
    public static final int transition_layout_save = 2131363507;
    public static final int transition_position = 2131363508;
    public static final int transition_scene_layoutid_cache = 2131363509;
    public static final int transition_transform = 2131363510;
    public static final int transparency_layout;
    public static final int transparency_seekbar;
    public static final int transparency_text;
    public static final int transparency_title;
    public static final int trigger_check_update;
    public static final int tv_console_screen;
    public static final int tv_dir_count = 2131363537;
    public static final int tv_dir_name = 2131363538;
    public static final int tv_error;
    public static final int tv_error_desc;
    public static final int tv_event_name;
    public static final int tv_event_params;
    public static final int tv_local_server;
    public static final int tv_local_server_template_id;
    public static final int tv_log_item;
    public static final int tv_name;
    public static final int tv_titans_title_content = 2131363613;
    /**
     * Every txt_mach_ field is initialized in place, while most switch_mach_ fields with the same
     * suffix are blank finals. For example, txt_mach_feed (2131363650) is inlined into callers,
     * but switch_mach_feed (2131363406) is fetched at run time.
     */
    public static final int txt_mach_ad_event_switch = 2131363646;
    public static final int txt_mach_download_v2 = 2131363647;
    public static final int txt_mach_download_v2_horn = 2131363648;
    public static final int txt_mach_env_switch = 2131363649;
    public static final int txt_mach_feed = 2131363650;
    public static final int txt_mach_show_label = 2131363651;
    public static final int txt_mach_v2_force_preset_template = 2131363652;
    public static final int txt_mach_v8jse = 2131363653;
    public static final int txt_title = 2131363664;
    public static final int uniform = 2131363707;
    public static final int up = 2131363709;
    public static final int url = 2131363717;
    public static final int useLogo = 2131363719;
    public static final int v_selected = 2131363732;
    public static final int video = 2131363746;
    public static final int view_offset_helper = 2131363770;
    public static final int visible = 2131363776;
    /**
     * vp_console and vp_event are blank finals, while vp_hint and vp_indicate below are constants.
     * Their numbers still run on: 2131363778, 2131363779, 2131363780, 2131363781.
     */
    public static final int vp_console;
    public static final int vp_event;
    public static final int vp_hint = 2131363780;
    public static final int vp_indicate = 2131363781;
    public static final int vp_mach_file_tree;
    public static final int vp_photos = 2131363784;
    public static final int web_navi_bar = 2131363811;
    public static final int web_title_bar = 2131363812;
    public static final int web_webview = 2131363814;
    public static final int withText = 2131363816;
    public static final int wrap = 2131363834;
    public static final int wrap_content = 2131363835;

    static {
        // The assignments follow the declaration order of the blank finals above, from
        // action_adjust_container_size down to vp_mach_file_tree. Adding new entries in that same
        // order lets a reader match each line to its declaration.
        action_adjust_container_size = 2131361826;
        action_change_container_bg_color = 2131361834;
        action_enable_console = 2131361838;
        action_re_render = 2131361845;
        action_toggle_auto_refresh = 2131361847;
        btn_add_param = 2131361922;
        btn_check_update = 2131361926;
        btn_delete_checkupdate_cache = 2131361932;
        btn_delete_mach_bundle = 2131361933;
        btn_mark_delete_mach_bundle = 2131361939;
        btn_refresh = 2131361946;
        btn_search = 2131361952;
        btn_send_event = 2131361953;
        bundle_download_cost_time = 2131361959;
        bundle_download_time = 2131361960;
        bundle_pb_download_progress = 2131361961;
        bundle_title = 2131361962;
        bundle_tv_download_progress = 2131361963;
        button_apply_setting = 2131361967;
        close = 2131362028;
        container = 2131362049;
        content_layout = 2131362057;
        cpv_arrow_right = 2131362066;
        cpv_color_image_view = 2131362067;
        cpv_color_panel_view = 2131362070;
        cpv_hex = 2131362072;
        error_container = 2131362238;
        et_event_name = 2131362245;
        et_event_param_name = 2131362246;
        et_event_param_value = 2131362247;
        et_height = 2131362248;
        et_search_template = 2131362251;
        et_timeout = 2131362254;
        et_width = 2131362255;
        event_edit_layout_container = 2131362256;
        event_manage_layout = 2131362257;
        file_rv = 2131362267;
        fl_container = 2131362307;
        gridView = 2131362373;
        group_info = 2131362375;
        group_title = 2131362379;
        iv_arrow = 2131362502;
        iv_close = 2131362508;
        iv_delete = 2131362513;
        iv_delete_log = 2131362514;
        iv_drag_widget = 2131362517;
        iv_edit = 2131362518;
        iv_send = 2131362536;
        layout_operations = 2131362587;
        ll_mach_local_bundle_manager = 2131362633;
        ll_mach_local_server = 2131362634;
        ll_mach_lock_version = 2131362635;
        ll_mach_playground = 2131362636;
        ll_mach_recycleview = 2131362637;
        lock_bundle = 2131362662;
        mach_assistant_bundle_name = 2131362746;
        mach_assistant_lock_recycle_view = 2131362747;
        mach_assistant_locked_bundle = 2131362748;
        mach_assistant_locked_recycle_view = 2131362749;
        mach_assistant_playground_cpv_color_panel_new = 2131362750;
        mach_assistant_playground_cpv_color_panel_old = 2131362751;
        mach_assistant_playground_cpv_color_picker_view = 2131362752;
        mach_assistant_playground_tab_id_event = 2131362754;
        mach_assistant_playground_tab_id_log = 2131362755;
        mach_assistant_playground_tab_id_network = 2131362756;
        mach_assistant_playground_tab_id_render = 2131362757;
        mach_assistant_playground_tab_id_report = 2131362758;
        mach_assistant_search_edit = 2131362759;
        mach_console = 2131362760;
        mach_content = 2131362761;
        mach_download_manager_recycler_view = 2131362762;
        mach_pro_dev = 2131362764;
        mach_pro_last_page = 2131362765;
        mach_pro_local_server = 2131362766;
        mach_pro_playground = 2131362767;
        mach_pro_tag = 2131362768;
        mach_pro_test = 2131362769;
        main_local_server_switch = 2131362772;
        mp_bundle_info_layout = 2131362831;
        mp_content = 2131362832;
        mp_tag = 2131362834;
        mp_tip = 2131362835;
        qr_lock_bundle = 2131363123;
        rb_test = 2131363135;
        recycler_view = 2131363141;
        rg_search_template = 2131363167;
        rv_history_events = 2131363220;
        scroll_view = 2131363271;
        shades_divider = 2131363309;
        shades_layout = 2131363310;
        spinner_height_option = 2131363349;
        spinner_width_option = 2131363350;
        sub_local_server = 2131363394;
        switch_local_server = 2131363401;
        switch_mach_ad_event_switch = 2131363402;
        switch_mach_env_switch = 2131363405;
        switch_mach_feed = 2131363406;
        switch_mach_show_label = 2131363407;
        switch_mach_v2_force_preset_template = 2131363408;
        tab_console = 2131363410;
        tab_layout = 2131363414;
        til_event_param_name_container = 2131363447;
        til_event_param_value_container = 2131363448;
        tl_event = 2131363486;
        toolbar = 2131363491;
        transparency_layout = 2131363511;
        transparency_seekbar = 2131363512;
        transparency_text = 2131363513;
        transparency_title = 2131363514;
        trigger_check_update = 2131363515;
        tv_console_screen = 2131363524;
        tv_error = 2131363540;
        tv_error_desc = 2131363541;
        tv_event_name = 2131363542;
        tv_event_params = 2131363543;
        tv_local_server = 2131363559;
        tv_local_server_template_id = 2131363560;
        tv_log_item = 2131363562;
        tv_name = 2131363569;
        vp_console = 2131363778;
        vp_event = 2131363779;
        // Last assignment. Once the block completes, each blank final holds its number and the
        // class is marked initialized, so later reads from any thread see these values.
        vp_mach_file_tree = 2131363782;
    }
}
