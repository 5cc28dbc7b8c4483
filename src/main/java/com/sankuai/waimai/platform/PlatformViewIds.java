/*
 * Holds 1316 named int constants and nothing else: no methods, no mutable state and no logic.
 * Every field is public static final and set from an int literal, so each is a compile-time
 * constant. The compiler copies the number into every class that reads it, and reading one never
 * triggers this class's static initialization. Values rise from 2131361792 at the top to
 * 2131363959 at the bottom, with gaps. Editing a value here reaches other classes only once they
 * are recompiled, because they hold their own copy.
 */
package com.sankuai.waimai.platform;

/**
 * Final, so it cannot be subclassed; code reads the constants as PlatformViewIds.NAME. Because the
 * values are compile-time constants, a switch elsewhere can use them as case labels. Java rejects
 * two case labels with the same value in one switch, so any new field needs a value no other field
 * here uses.
 */
public final class PlatformViewIds {
  /**
   * The first 19 constants, ALONG_EDGE through accessibility_value, take the unbroken run
   * 2131361792 to 2131361810. Names starting with a capital letter, including ProgressBar, come
   * before aDec because every capital letter sorts ahead of every lowercase letter. The next
   * field, account_login, jumps to 2131361815, so 2131361811 through 2131361814 belong to no field
   * here.
   */
  public static final int ALONG_EDGE = 2131361792;
  
  public static final int ALT = 2131361793;
  
  public static final int CROSS_EDGE = 2131361794;
  
  public static final int CTRL = 2131361795;
  
  /**
   * FILL and the later fill are separate fields because Java names are case-sensitive. FILL is
   * 2131361796 and fill is 2131362268, so writing one in place of the other still compiles but
   * passes a different number.
   */
  public static final int FILL = 2131361796;
  
  public static final int FUNCTION = 2131361797;
  
  /**
   * META (2131361798) and meta (2131362805) differ only in case and hold different values, so each
   * use must pick the intended spelling.
   */
  public static final int META = 2131361798;
  
  /**
   * ProgressBar (2131361799) is unrelated in value to progress (2131363073), progress_bar
   * (2131363074) and pb_progress (2131362996); swapping any of these names changes the number
   * used.
   */
  public static final int ProgressBar = 2131361799;
  
  public static final int SHIFT = 2131361800;
  
  public static final int STROKE = 2131361801;
  
  public static final int SYM = 2131361802;
  
  public static final int aDec = 2131361803;
  
  public static final int ability_fragment_container = 2131361804;
  
  public static final int accessibility_actions = 2131361805;
  
  public static final int accessibility_hint = 2131361806;
  
  public static final int accessibility_label = 2131361807;
  
  public static final int accessibility_role = 2131361808;
  
  public static final int accessibility_state = 2131361809;
  
  public static final int accessibility_value = 2131361810;
  
  public static final int account_login = 2131361815;
  
  public static final int action0 = 2131361823;
  
  public static final int action_bar = 2131361827;
  
  public static final int action_bar_activity_content = 2131361828;
  
  public static final int action_bar_container = 2131361829;
  
  public static final int action_bar_root = 2131361830;
  
  public static final int action_bar_spinner = 2131361831;
  
  public static final int action_bar_subtitle = 2131361832;
  
  public static final int action_bar_title = 2131361833;
  
  public static final int action_container = 2131361835;
  
  public static final int action_context_bar = 2131361836;
  
  public static final int action_divider = 2131361837;
  
  public static final int action_image = 2131361839;
  
  public static final int action_menu_divider = 2131361840;
  
  public static final int action_menu_presenter = 2131361841;
  
  public static final int action_mode_bar = 2131361842;
  
  public static final int action_mode_bar_stub = 2131361843;
  
  public static final int action_mode_close_button = 2131361844;
  
  public static final int action_text = 2131361846;
  
  public static final int actions = 2131361848;
  
  public static final int activity_chooser_view_content = 2131361849;
  
  public static final int activity_root = 2131361850;
  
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
  
  public static final int animation_helper_animator_set = 2131361869;
  
  public static final int animation_under_cloud = 2131361870;
  
  public static final int appVersion = 2131361871;
  
  public static final int async = 2131361875;
  
  public static final int at_most = 2131361876;
  
  public static final int auto = 2131361883;
  
  public static final int auto_fix = 2131361884;
  
  public static final int back = 2131361887;
  
  public static final int background = 2131361888;
  
  public static final int background_image = 2131361889;
  
  public static final int backward = 2131361890;
  
  public static final int baidu = 2131361891;
  
  public static final int barrier = 2131361892;
  
  public static final int basic = 2131361893;
  
  public static final int basic_clear = 2131361894;
  
  public static final int basic_title = 2131361895;
  
  public static final int beginning = 2131361896;
  
  public static final int bezier = 2131361897;
  
  public static final int big = 2131361898;
  
  public static final int bind_area = 2131361900;
  
  public static final int bind_phone_title = 2131361901;
  
  public static final int black = 2131361905;
  
  public static final int black_color = 2131361906;
  
  public static final int block_filter = 2131361907;
  
  public static final int block_mask_view = 2131361909;
  
  public static final int blocking = 2131361910;
  
  public static final int bold = 2131361911;
  
  public static final int both = 2131361912;
  
  public static final int bottom = 2131361913;
  
  public static final int bottom_center_close_button = 2131361914;
  
  public static final int bottom_layout = 2131361915;
  
  public static final int bottom_operation = 2131361916;
  
  public static final int bottom_sheet = 2131361917;
  
  public static final int bottom_side = 2131361918;
  
  public static final int bottom_tab = 2131361919;
  
  public static final int btn = 2131361920;
  
  public static final int btnClose = 2131361921;
  
  /**
   * btn_cancel (2131361925), cancel (2131361982), cancel_action (2131361983), txt_cancel
   * (2131363631) and share_cancel (2131363315) are five distinct values, so code that looks up one
   * of them will not match a view tagged with another.
   */
  public static final int btn_cancel = 2131361925;
  
  public static final int btn_close_verify = 2131361929;
  
  /**
   * btn_confirm is 2131361930, while confirm and confirm_btn are the adjacent pair 2131362043 and
   * 2131362044, and txt_confirm is 2131363635. Each of the four is a separate value.
   */
  public static final int btn_confirm = 2131361930;
  
  public static final int btn_info = 2131361934;
  
  public static final int btn_info_left = 2131361935;
  
  public static final int btn_info_right = 2131361936;
  
  public static final int btn_left_info = 2131361937;
  
  public static final int btn_left_right_container = 2131361938;
  
  public static final int btn_more = 2131361941;
  
  public static final int btn_ok = 2131361943;
  
  public static final int btn_right_image_button = 2131361947;
  
  public static final int btn_right_image_button2 = 2131361948;
  
  public static final int btn_right_info = 2131361949;
  
  public static final int btn_right_text_button = 2131361950;
  
  public static final int btn_start_verify = 2131361954;
  
  public static final int btn_user_protocol = 2131361955;
  
  public static final int btn_video_record = 2131361956;
  
  public static final int btn_voice_print = 2131361957;
  
  public static final int bu_name_tv = 2131361958;
  
  public static final int button = 2131361964;
  
  public static final int buttonPanel = 2131361965;
  
  public static final int button_container = 2131361968;
  
  public static final int button_ll = 2131361969;
  
  public static final int button_lr = 2131361970;
  
  public static final int button_rl = 2131361974;
  
  public static final int button_rr = 2131361975;
  
  public static final int cacheInfo = 2131361976;
  
  public static final int cameraView = 2131361978;
  
  public static final int camera_actionbar_container = 2131361979;
  
  public static final int camera_video_control_container = 2131361980;
  
  public static final int camera_viewfinder_container = 2131361981;
  
  public static final int cancel = 2131361982;
  
  public static final int cancel_action = 2131361983;
  
  public static final int catalyst_redbox_title = 2131361992;
  
  public static final int cb_background = 2131361993;
  
  public static final int cb_icon = 2131361994;
  
  public static final int ceiling_view_container = 2131361997;
  
  public static final int center = 2131361998;
  
  public static final int centerCrop = 2131361999;
  
  public static final int centerInside = 2131362000;
  
  public static final int center_horizontal = 2131362001;
  
  public static final int center_vertical = 2131362004;
  
  public static final int chains = 2131362005;
  
  public static final int channel_close_btn = 2131362007;
  
  /**
   * check (2131362008) and uncheck (2131363706) are unrelated values even though their names pair
   * up. checkbox (2131362012) is yet another value, and the three check_box_ fields sit between
   * them at 2131362009 to 2131362011.
   */
  public static final int check = 2131362008;
  
  public static final int check_box_0 = 2131362009;
  
  public static final int check_box_1 = 2131362010;
  
  public static final int check_box_2 = 2131362011;
  
  public static final int checkbox = 2131362012;
  
  public static final int checkbox_image_preview = 2131362013;
  
  public static final int checkbox_wrapper = 2131362014;
  
  public static final int china_mobile = 2131362015;
  
  public static final int choice = 2131362016;
  
  public static final int chronometer = 2131362017;
  
  public static final int circle = 2131362018;
  
  public static final int cl_image_crop_control_bar = 2131362021;
  
  public static final int clamp = 2131362022;
  
  public static final int clear_code = 2131362024;
  
  public static final int clear_title = 2131362025;
  
  public static final int clip_horizontal = 2131362026;
  
  public static final int clip_vertical = 2131362027;
  
  public static final int close = 2131362028;
  
  /**
   * close, close_btn and close_button take the consecutive values 2131362028, 2131362029 and
   * 2131362030. The names are near-identical but the numbers are not interchangeable.
   */
  public static final int close_btn = 2131362029;
  
  public static final int close_button = 2131362030;
  
  public static final int close_button_layout = 2131362031;
  
  public static final int collapseActionView = 2131362033;
  
  public static final int comment = 2131362034;
  
  public static final int commit = 2131362035;
  
  public static final int common_coupon_description = 2131362037;
  
  public static final int common_coupon_layout = 2131362038;
  
  public static final int common_coupon_name = 2131362039;
  
  public static final int confirm = 2131362043;
  
  public static final int confirm_btn = 2131362044;
  
  /**
   * container is 2131362049, and the four container_ fields after it continue the run to
   * 2131362053. fragment_container (2131362357) and content_container (2131362056) are separate
   * values.
   */
  public static final int container = 2131362049;
  
  public static final int container_button = 2131362050;
  
  public static final int container_info = 2131362051;
  
  public static final int container_main_message = 2131362052;
  
  public static final int container_sub_message = 2131362053;
  
  public static final int content = 2131362054;
  
  public static final int contentPanel = 2131362055;
  
  public static final int content_container = 2131362056;
  
  public static final int content_layout = 2131362057;
  
  public static final int coordinator = 2131362058;
  
  public static final int count_down = 2131362059;
  
  public static final int cover_actionbar_container = 2131362060;
  
  public static final int cover_image_preview = 2131362061;
  
  public static final int cover_preview_container = 2131362062;
  
  public static final int cover_select_container = 2131362063;
  
  public static final int cpuMem = 2131362064;
  
  public static final int custom = 2131362074;
  
  public static final int customNavigationBar = 2131362075;
  
  public static final int customPanel = 2131362076;
  
  public static final int custom_price_item = 2131362078;
  
  public static final int date = 2131362089;
  
  public static final int decor_content_parent = 2131362094;
  
  public static final int default_activity_button = 2131362095;
  
  public static final int desc = 2131362097;
  
  public static final int design_bottom_sheet = 2131362099;
  
  public static final int design_menu_item_action_area = 2131362100;
  
  public static final int design_menu_item_action_area_stub = 2131362101;
  
  public static final int design_menu_item_text = 2131362102;
  
  public static final int design_navigation_view = 2131362103;
  
  public static final int dev_kit_tag_id = 2131362104;
  
  public static final int device = 2131362105;
  
  /**
   * The 19 dialog_ constants, dialog_bottom_divider through dialog_top_divider, fill the unbroken
   * run 2131362111 to 2131362129. Values in that run follow the alphabetical order of the
   * suffixes.
   */
  public static final int dialog_bottom_divider = 2131362111;
  
  public static final int dialog_bottom_padding = 2131362112;
  
  public static final int dialog_button_holder = 2131362113;
  
  public static final int dialog_button_negative = 2131362114;
  
  public static final int dialog_button_neutral = 2131362115;
  
  public static final int dialog_button_panel = 2131362116;
  
  public static final int dialog_button_positive = 2131362117;
  
  public static final int dialog_content_panel = 2131362118;
  
  public static final int dialog_edit_text = 2131362119;
  
  public static final int dialog_image = 2131362120;
  
  public static final int dialog_item_text = 2131362121;
  
  public static final int dialog_list_view = 2131362122;
  
  public static final int dialog_main_panel = 2131362123;
  
  public static final int dialog_message = 2131362124;
  
  public static final int dialog_pane_header = 2131362125;
  
  public static final int dialog_root = 2131362126;
  
  public static final int dialog_root_panel = 2131362127;
  
  public static final int dialog_title = 2131362128;
  
  public static final int dialog_top_divider = 2131362129;
  
  public static final int dimensions = 2131362130;
  
  public static final int direct = 2131362131;
  
  public static final int disableHome = 2131362132;
  
  public static final int disabled = 2131362133;
  
  public static final int dismiss = 2131362134;
  
  public static final int divider = 2131362142;
  
  /**
   * The eight dlg_ constants take 2131362143 to 2131362150 without a gap. dlg_title (2131362149)
   * and dialog_title (2131362128) are different values despite the similar names.
   */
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
  
  public static final int downloadSpeed = 2131362161;
  
  public static final int downloadType = 2131362162;
  
  public static final int duration = 2131362166;
  
  /**
   * The ten dust_storm_ constants run without a gap from 2131362167 to 2131362176. Their order is
   * cloud, grass, img_container, leaf, then stone, so a loop over first, second and third cannot
   * simply add 1 across the whole group.
   */
  public static final int dust_storm_cloud_first = 2131362167;
  
  public static final int dust_storm_cloud_second = 2131362168;
  
  public static final int dust_storm_grass = 2131362169;
  
  public static final int dust_storm_img_container = 2131362170;
  
  public static final int dust_storm_leaf_first = 2131362171;
  
  public static final int dust_storm_leaf_second = 2131362172;
  
  public static final int dust_storm_leaf_third = 2131362173;
  
  public static final int dust_storm_stone_first = 2131362174;
  
  public static final int dust_storm_stone_second = 2131362175;
  
  public static final int dust_storm_stone_third = 2131362176;
  
  public static final int dynamicBaseStyleTag = 2131362179;
  
  public static final int dynamicCode = 2131362180;
  
  public static final int dynamic_account = 2131362181;
  
  public static final int dynamic_checkbox = 2131362183;
  
  public static final int dynamic_verify = 2131362184;
  
  public static final int edit = 2131362186;
  
  public static final int edit_number = 2131362188;
  
  public static final int edit_password = 2131362189;
  
  public static final int edit_query = 2131362190;
  
  /**
   * edit_text (2131362191) and edit_text_view (2131362192) are adjacent but distinct, and
   * dialog_edit_text (2131362119) is a third value.
   */
  public static final int edit_text = 2131362191;
  
  public static final int edit_text_view = 2131362192;
  
  public static final int editor_plugin = 2131362194;
  
  public static final int editurl = 2131362195;
  
  public static final int edt_ability_container = 2131362196;
  
  public static final int edt_actionbar_container = 2131362197;
  
  public static final int edt_image_clip = 2131362198;
  
  public static final int edt_image_rotate = 2131362199;
  
  public static final int edt_view_pager = 2131362200;
  
  public static final int elder_account_login = 2131362201;
  
  public static final int elder_china_mobile = 2131362202;
  
  public static final int elder_dynamic_account = 2131362203;
  
  public static final int elder_dynamic_verify = 2131362204;
  
  public static final int email = 2131362205;
  
  public static final int emotion_plugin = 2131362206;
  
  public static final int empty_text = 2131362207;
  
  public static final int end = 2131362210;
  
  public static final int end_padder = 2131362211;
  
  public static final int enterAlways = 2131362212;
  
  public static final int enterAlwaysCollapsed = 2131362213;
  
  /**
   * The six env_ constants run from 2131362224 to 2131362229: three http names, then three https
   * names. They are matched by the six prod_ constants further down, which have their own separate
   * values.
   */
  public static final int env_http_layout = 2131362224;
  
  public static final int env_http_name = 2131362225;
  
  public static final int env_http_url = 2131362226;
  
  public static final int env_https_layout = 2131362227;
  
  public static final int env_https_name = 2131362228;
  
  public static final int env_https_url = 2131362229;
  
  public static final int envswitch = 2131362230;
  
  public static final int error = 2131362236;
  
  public static final int errorCode = 2131362237;
  
  public static final int error_info = 2131362240;
  
  public static final int error_message = 2131362241;
  
  public static final int exactily = 2131362258;
  
  public static final int exitUntilCollapsed = 2131362259;
  
  public static final int expand_activities_button = 2131362260;
  
  public static final int expanded_menu = 2131362262;
  
  public static final int extra_panel_layout = 2131362263;
  
  public static final int extra_plugin = 2131362264;
  
  public static final int fast_filter_bar = 2131362265;
  
  public static final int fill = 2131362268;
  
  public static final int fill_block_tag = 2131362269;
  
  public static final int fill_horizontal = 2131362270;
  
  public static final int fill_vertical = 2131362271;
  
  /**
   * filter_bar through filter_text are nine consecutive values, 2131362272 to 2131362280.
   * fast_filter_bar (2131362265) and second_fast_filter_bar (2131363291) lie outside that run.
   */
  public static final int filter_bar = 2131362272;
  
  public static final int filter_bar_container = 2131362273;
  
  public static final int filter_bar_dialog = 2131362274;
  
  public static final int filter_bar_dialog_background = 2131362275;
  
  public static final int filter_bar_tab = 2131362276;
  
  public static final int filter_bubble = 2131362277;
  
  public static final int filter_container = 2131362278;
  
  public static final int filter_count = 2131362279;
  
  public static final int filter_text = 2131362280;
  
  public static final int firstFrameCost = 2131362289;
  
  public static final int first_des_tv = 2131362290;
  
  public static final int fitCenter = 2131362293;
  
  public static final int fitEnd = 2131362294;
  
  public static final int fitStart = 2131362295;
  
  public static final int fitXY = 2131362296;
  
  public static final int fixed = 2131362297;
  
  /**
   * The fl_ constants span 2131362298 to 2131362332. No field here holds 2131362302 to 2131362307
   * (after fl_bubble_seek_bar_container) or 2131362318 (after fl_inner), so counting from one fl_
   * value to another by offset is off past those gaps.
   */
  public static final int fl_ability_container = 2131362298;
  
  public static final int fl_add_tag_tip = 2131362299;
  
  public static final int fl_album_actionbar_container = 2131362300;
  
  public static final int fl_bubble_seek_bar_container = 2131362301;
  
  /**
   * fl_content is 2131362308, while content is 2131362054 and rl_content is 2131363187; each name
   * maps to its own number.
   */
  public static final int fl_content = 2131362308;
  
  public static final int fl_high_temp_new_root = 2131362309;
  
  public static final int fl_image_crop_actionbar_block = 2131362310;
  
  public static final int fl_image_crop_block_container = 2131362311;
  
  public static final int fl_image_crop_preview_area = 2131362312;
  
  public static final int fl_image_editor_actionbar_container = 2131362313;
  
  public static final int fl_image_editor_function_bar_container = 2131362314;
  
  public static final int fl_image_editor_media_selector_container = 2131362315;
  
  public static final int fl_image_editor_pager = 2131362316;
  
  public static final int fl_inner = 2131362317;
  
  public static final int fl_media_preview_actionbar_container = 2131362319;
  
  public static final int fl_player_container = 2131362320;
  
  public static final int fl_preview_actionbar_container = 2131362321;
  
  public static final int fl_preview_container = 2131362322;
  
  public static final int fl_strong_wind_root = 2131362323;
  
  public static final int fl_thumbnail_container = 2131362324;
  
  public static final int fl_video_clip_actionbar_container = 2131362325;
  
  public static final int fl_video_clip_control_block = 2131362326;
  
  public static final int fl_video_clip_preview_container = 2131362327;
  
  public static final int fl_video_duration_container = 2131362328;
  
  public static final int fl_video_filter_actionbar_container = 2131362329;
  
  public static final int fl_video_filter_preview_container = 2131362330;
  
  public static final int fl_video_filter_selector_container = 2131362331;
  
  public static final int fl_video_preview_container = 2131362332;
  
  public static final int flip = 2131362338;
  
  public static final int float_console_clear_msg = 2131362339;
  
  public static final int float_console_close = 2131362340;
  
  public static final int float_console_header = 2131362341;
  
  public static final int flow_line_actionbar_back_btn = 2131362343;
  
  public static final int flow_line_actionbar_confirm_btn = 2131362344;
  
  public static final int flow_line_actionbar_right_icon_btn = 2131362345;
  
  public static final int foldAll = 2131362346;
  
  public static final int foldHalf = 2131362347;
  
  public static final int footer_container = 2131362348;
  
  public static final int footer_view = 2131362349;
  
  public static final int forever = 2131362350;
  
  public static final int forward = 2131362353;
  
  public static final int fps_text = 2131362355;
  
  public static final int fps_view = 2131362356;
  
  public static final int fragment_container = 2131362357;
  
  public static final int fragment_container_identify = 2131362358;
  
  public static final int front = 2131362359;
  
  public static final int frozenInfo = 2131362360;
  
  public static final int fsp_ignore_id = 2131362361;
  
  public static final int fullSize = 2131362362;
  
  public static final int gaode = 2131362363;
  
  public static final int gary = 2131362364;
  
  public static final int gesture_detector_view = 2131362365;
  
  public static final int getCode = 2131362366;
  
  public static final int ghost_view = 2131362369;
  
  public static final int gone = 2131362371;
  
  public static final int gray_color = 2131362372;
  
  public static final int gridview = 2131362374;
  
  public static final int group_name = 2131362377;
  
  public static final int group_price = 2131362378;
  
  public static final int groups = 2131362380;
  
  public static final int gv_choose = 2131362382;
  
  public static final int h5_container = 2131362383;
  
  public static final int header = 2131362385;
  
  public static final int header_container = 2131362386;
  
  public static final int header_view = 2131362387;
  
  public static final int home = 2131362391;
  
  public static final int homeAsUp = 2131362392;
  
  public static final int horizontal = 2131362393;
  
  public static final int horizontal_scroll_view = 2131362394;
  
  public static final int hotel_address = 2131362396;
  
  public static final int hotel_area = 2131362397;
  
  public static final int hotel_desc = 2131362398;
  
  public static final int hotel_land_market = 2131362399;
  
  public static final int hotel_level = 2131362400;
  
  public static final int hotel_score = 2131362401;
  
  public static final int hotel_score_layout = 2131362402;
  
  public static final int icon = 2131362403;
  
  public static final int icon_bottom_left = 2131362404;
  
  public static final int icon_bottom_right = 2131362405;
  
  public static final int icon_group = 2131362406;
  
  public static final int icon_line_1 = 2131362407;
  
  public static final int icon_line_2 = 2131362408;
  
  public static final int icon_top_left = 2131362410;
  
  public static final int icon_top_right = 2131362411;
  
  public static final int icon_waiting = 2131362412;
  
  public static final int id_spacing_extra = 2131362414;
  
  public static final int identify_verify_confirm = 2131362423;
  
  public static final int identify_verify_image = 2131362424;
  
  public static final int identify_verify_name = 2131362426;
  
  public static final int identify_verify_not_confirm = 2131362428;
  
  public static final int ifRoom = 2131362436;
  
  public static final int image = 2131362437;
  
  public static final int image_edit_container = 2131362438;
  
  public static final int image_editor_display_board = 2131362439;
  
  public static final int image_editor_display_viewpager = 2131362440;
  
  public static final int image_editor_image_view = 2131362441;
  
  public static final int image_editor_tag_board = 2131362442;
  
  public static final int image_filter_item_background = 2131362443;
  
  public static final int image_title = 2131362445;
  
  public static final int img_activity_cond = 2131362449;
  
  public static final int img_back = 2131362450;
  
  public static final int img_foodCount_add = 2131362451;
  
  public static final int img_foodCount_dec = 2131362452;
  
  public static final int img_info = 2131362453;
  
  public static final int img_multi_item = 2131362454;
  
  public static final int img_player_close = 2131362455;
  
  public static final int img_remind = 2131362456;
  
  public static final int indicator_image = 2131362459;
  
  public static final int indistinct_error_message = 2131362460;
  
  public static final int info = 2131362462;
  
  public static final int info_img = 2131362463;
  
  public static final int info_list = 2131362464;
  
  public static final int info_padding_1 = 2131362465;
  
  public static final int info_padding_2 = 2131362466;
  
  public static final int info_padding_3 = 2131362467;
  
  public static final int info_skeleton = 2131362469;
  
  public static final int info_text = 2131362470;
  
  public static final int inner_side = 2131362473;
  
  public static final int input = 2131362474;
  
  public static final int input_bar_container = 2131362475;
  
  public static final int input_bar_forbidden_tv = 2131362476;
  
  public static final int inside_right_warning = 2131362479;
  
  public static final int invisible = 2131362482;
  
  public static final int italic = 2131362486;
  
  public static final int itemArrow = 2131362487;
  
  public static final int itemCheckBox = 2131362488;
  
  public static final int itemCount = 2131362489;
  
  public static final int itemInput = 2131362490;
  
  public static final int itemRight1stPic = 2131362491;
  
  public static final int itemRight2ndPic = 2131362492;
  
  public static final int itemSubTitle = 2131362493;
  
  public static final int itemTitle = 2131362494;
  
  public static final int item_container = 2131362495;
  
  public static final int item_parent = 2131362497;
  
  public static final int item_touch_helper_previous_elevation = 2131362499;
  
  public static final int iv_address_icon = 2131362501;
  
  public static final int iv_arrow = 2131362502;
  
  public static final int iv_btn_play = 2131362504;
  
  public static final int iv_channel_app_icon = 2131362505;
  
  public static final int iv_channel_back_icon = 2131362506;
  
  public static final int iv_checkbox = 2131362507;
  
  public static final int iv_close = 2131362508;
  
  public static final int iv_dir_cover = 2131362516;
  
  public static final int iv_function_item_icon = 2131362520;
  
  public static final int iv_head_img = 2131362521;
  
  public static final int iv_head_lottie = 2131362522;
  
  public static final int iv_image_crop = 2131362524;
  
  public static final int iv_location = 2131362525;
  
  public static final int iv_media = 2131362527;
  
  public static final int iv_media_selector_add_btn = 2131362528;
  
  public static final int iv_media_selector_item_thumbnail = 2131362529;
  
  public static final int iv_pager = 2131362531;
  
  public static final int iv_photo = 2131362532;
  
  public static final int iv_search_icon = 2131362535;
  
  public static final int iv_soldout = 2131362537;
  
  public static final int iv_tab_indicator = 2131362538;
  
  public static final int iv_titans_title_content = 2131362541;
  
  public static final int iv_title_arrow = 2131362542;
  
  public static final int iv_titleshadow = 2131362543;
  
  public static final int iv_ugc_camera_change_shot = 2131362544;
  
  public static final int iv_ugc_camera_close = 2131362545;
  
  public static final int iv_video_bottom = 2131362546;
  
  public static final int iv_video_cover = 2131362547;
  
  public static final int label = 2131362567;
  
  public static final int label_text = 2131362570;
  
  public static final int land_market_name = 2131362572;
  
  public static final int largeLabel = 2131362574;
  
  public static final int largetext = 2131362575;
  
  public static final int lay_navigator = 2131362578;
  
  public static final int lay_title_bar = 2131362579;
  
  public static final int lay_web_parent = 2131362580;
  
  public static final int layout_info = 2131362583;
  
  public static final int layout_slider_item = 2131362588;
  
  public static final int layout_webview = 2131362591;
  
  public static final int left = 2131362593;
  
  public static final int leftButton = 2131362594;
  
  public static final int leftButtonContainer = 2131362595;
  
  public static final int left_action_view = 2131362596;
  
  public static final int left_side = 2131362601;
  
  public static final int line1 = 2131362610;
  
  public static final int line3 = 2131362611;
  
  public static final int linearLayout = 2131362614;
  
  public static final int list = 2131362616;
  
  public static final int listMode = 2131362617;
  
  public static final int list_category = 2131362618;
  
  public static final int list_item = 2131362619;
  
  public static final int list_slider_container = 2131362620;
  
  public static final int list_sort = 2131362621;
  
  public static final int list_sub_category = 2131362622;
  
  public static final int ll_add_tag_tip = 2131362623;
  
  public static final int ll_cond_container = 2131362626;
  
  public static final int ll_container = 2131362627;
  
  public static final int ll_des = 2131362628;
  
  public static final int ll_function_bar_item_container = 2131362631;
  
  public static final int ll_function_item_click_zone = 2131362632;
  
  public static final int ll_main_tip = 2131362638;
  
  public static final int ll_no_result = 2131362639;
  
  public static final int ll_number_indicator = 2131362640;
  
  public static final int ll_poiList_footer_view = 2131362643;
  
  public static final int ll_soldout_right = 2131362645;
  
  public static final int ll_sort_discount_wrapper = 2131362646;
  
  public static final int ll_submit_choose = 2131362648;
  
  public static final int ll_tab1 = 2131362649;
  
  public static final int ll_tab2 = 2131362650;
  
  public static final int ll_video_clip_root_block = 2131362652;
  
  public static final int ll_video_clip_thumbnails_block = 2131362653;
  
  /**
   * load_image_flag sits at 2131362654. The next value used, loading_view, is 2131362657, so
   * 2131362655 and 2131362656 are not assigned here.
   */
  public static final int load_image_flag = 2131362654;
  
  public static final int loading_view = 2131362657;
  
  public static final int local_share_bottom_label_txt = 2131362660;
  
  public static final int login = 2131362665;
  
  public static final int login_button = 2131362667;
  
  public static final int login_question = 2131362669;
  
  public static final int logo_iv = 2131362673;
  
  public static final int lottie_layer_name = 2131362676;
  
  public static final int ly_back_view = 2131362681;
  
  /**
   * This field is 2131362763, 82 above ly_back_view at 2131362681. That is the widest gap between
   * neighbouring fields in this class, and none of the values in between is held by a field here.
   */
  public static final int mach_image_loader_trancaction_key = 2131362763;
  
  public static final int main_message = 2131362773;
  
  public static final int manualOnly = 2131362775;
  
  public static final int market_price = 2131362781;
  
  public static final int mask = 2131362782;
  
  public static final int mask_weather_iv = 2131362783;
  
  public static final int masked = 2131362784;
  
  public static final int max_price = 2131362785;
  
  public static final int mbar_anim_view = 2131362786;
  
  public static final int mbar_flashlight = 2131362787;
  
  public static final int mbar_icon_back = 2131362788;
  
  public static final int mbar_tip = 2131362789;
  
  public static final int media_actions = 2131362790;
  
  public static final int media_preview_action_bar_back_btn = 2131362791;
  
  public static final int media_preview_action_bar_delete_btn = 2131362792;
  
  public static final int media_preview_action_bar_mute_btn = 2131362793;
  
  public static final int media_preview_pager_container = 2131362794;
  
  public static final int menu = 2131362797;
  
  public static final int message = 2131362799;
  
  public static final int meta = 2131362805;
  
  public static final int middle = 2131362806;
  
  public static final int mil_container = 2131362808;
  
  public static final int min_price = 2131362809;
  
  public static final int mini = 2131362810;
  
  public static final int mirror = 2131362811;
  
  public static final int mobile_edittext = 2131362819;
  
  public static final int model = 2131362823;
  
  public static final int module_container = 2131362824;
  
  public static final int module_footer_container = 2131362825;
  
  public static final int module_layout = 2131362826;
  
  public static final int module_view = 2131362827;
  
  public static final int modulename = 2131362828;
  
  public static final int more = 2131362829;
  
  public static final int mrn_dev_kit_tag_id = 2131362836;
  
  public static final int mrn_dev_kit_tag_layout_change_listener = 2131362837;
  
  public static final int mrn_mach_pro_container = 2131362838;
  
  public static final int mrn_popup_block_layout = 2131362839;
  
  public static final int mrn_popup_fragment_container = 2131362840;
  
  public static final int mrn_retry = 2131362841;
  
  public static final int mt = 2131362845;
  
  public static final int mtpicasso_view_target = 2131362846;
  
  public static final int multiline = 2131362847;
  
  public static final int multiline_all_hint = 2131362848;
  
  public static final int multiline_comment = 2131362849;
  
  public static final int multiline_hint = 2131362850;
  
  public static final int multiline_hint_border = 2131362851;
  
  public static final int multiply = 2131362852;
  
  public static final int mute_btn = 2131362853;
  
  public static final int name = 2131362855;
  
  public static final int nav_controller_view_tag = 2131362860;
  
  public static final int navigation_header_container = 2131362861;
  
  public static final int negative_button = 2131362862;
  
  public static final int nested_recycler_view_inner_recycler_listener = 2131362864;
  
  public static final int nestedscrollview = 2131362865;
  
  public static final int never = 2131362874;
  
  public static final int nick_name = 2131362881;
  
  public static final int noFold = 2131362882;
  
  public static final int none = 2131362883;
  
  public static final int normal = 2131362884;
  
  public static final int notification_background = 2131362885;
  
  public static final int notification_icon = 2131362886;
  
  public static final int notification_main_column = 2131362887;
  
  public static final int notification_main_column_container = 2131362888;
  
  public static final int num_a = 2131362889;
  
  public static final int num_bg = 2131362890;
  
  public static final int num_i = 2131362891;
  
  public static final int number = 2131362892;
  
  public static final int oauth_page_progressbar = 2131362893;
  
  public static final int off = 2131362896;
  
  public static final int offline_container = 2131362898;
  
  public static final int on = 2131362901;
  
  public static final int oneline = 2131362903;
  
  public static final int open_voice = 2131362904;
  
  public static final int option_view_pager = 2131362905;
  
  public static final int other_dialog = 2131362910;
  
  public static final int other_item_text = 2131362911;
  
  public static final int out_text = 2131362913;
  
  public static final int outer_china_mobile = 2131362914;
  
  public static final int outer_dynamic_account = 2131362915;
  
  public static final int outer_side = 2131362916;
  
  public static final int outside_right_warning = 2131362917;
  
  public static final int oval = 2131362918;
  
  public static final int packed = 2131362919;
  
  public static final int page_error = 2131362920;
  
  public static final int page_load = 2131362921;
  
  public static final int papssport_mobile_scrollview = 2131362923;
  
  public static final int parallax = 2131362924;
  
  public static final int parent = 2131362926;
  
  public static final int parentPanel = 2131362927;
  
  public static final int parent_layout = 2131362928;
  
  public static final int parent_matrix = 2131362929;
  
  /**
   * The passport_ constants run from 2131362930 to 2131362984 with nine unassigned values inside:
   * 2131362934, 943, 957, 967, 968, 972, 975, 976 and 978 in the last three digits.
   * papssport_mobile_scrollview (2131362923) sits just before the run under its own spelling.
   */
  public static final int passport_account_center_tips = 2131362930;
  
  public static final int passport_account_checkbox = 2131362931;
  
  public static final int passport_account_privacy_tips = 2131362932;
  
  public static final int passport_account_tips = 2131362933;
  
  public static final int passport_am_window = 2131362935;
  
  /**
   * passport_bindmobile_clear_code, passport_bindmobile_dynamicCode and
   * passport_bindmobile_getCode are 2131362936 to 2131362938. clear_code (2131362024), dynamicCode
   * (2131362180) and getCode (2131362366) are separate fields with different values.
   */
  public static final int passport_bindmobile_clear_code = 2131362936;
  
  public static final int passport_bindmobile_dynamicCode = 2131362937;
  
  public static final int passport_bindmobile_getCode = 2131362938;
  
  public static final int passport_bindmobile_login = 2131362939;
  
  public static final int passport_bindmobile_mobile = 2131362940;
  
  public static final int passport_center_tips = 2131362941;
  
  public static final int passport_chinamobile_service = 2131362942;
  
  public static final int passport_code_tips = 2131362944;
  
  public static final int passport_container = 2131362945;
  
  public static final int passport_country_code = 2131362946;
  
  public static final int passport_index_account_tip_term_agree = 2131362947;
  
  public static final int passport_index_inputmobile = 2131362948;
  
  public static final int passport_index_other = 2131362949;
  
  public static final int passport_index_tip_term_agree = 2131362950;
  
  public static final int passport_index_title = 2131362951;
  
  public static final int passport_login_other = 2131362952;
  
  public static final int passport_mobile_delete = 2131362953;
  
  public static final int passport_mobile_index = 2131362954;
  
  public static final int passport_mobile_next = 2131362955;
  
  public static final int passport_mobile_operator_checkbox = 2131362956;
  
  public static final int passport_mobile_operator_tip_term_agree = 2131362958;
  
  public static final int passport_mobile_operator_tip_view = 2131362959;
  
  public static final int passport_mobile_phone = 2131362960;
  
  public static final int passport_mobile_privacy_tips = 2131362961;
  
  public static final int passport_mobile_tips = 2131362962;
  
  public static final int passport_more_other = 2131362963;
  
  public static final int passport_more_other_bg = 2131362964;
  
  public static final int passport_more_other_cancel = 2131362965;
  
  public static final int passport_more_other_layout = 2131362966;
  
  public static final int passport_other_container = 2131362969;
  
  public static final int passport_privacy_agreement_agree = 2131362970;
  
  public static final int passport_privacy_agreement_bg = 2131362971;
  
  public static final int passport_privacy_agreement_message = 2131362973;
  
  public static final int passport_privacy_agreement_reject = 2131362974;
  
  public static final int passport_progress_text = 2131362977;
  
  public static final int passport_warning_agree = 2131362979;
  
  public static final int passport_warning_bg = 2131362980;
  
  public static final int passport_warning_cancel = 2131362981;
  
  public static final int passport_warning_image = 2131362982;
  
  public static final int passport_warning_message = 2131362983;
  
  public static final int passport_warning_title = 2131362984;
  
  public static final int password = 2131362985;
  
  public static final int password_clean = 2131362986;
  
  public static final int password_eye = 2131362988;
  
  public static final int password_eye_img = 2131362989;
  
  public static final int pay = 2131362993;
  
  public static final int pb_circle_loading = 2131362994;
  
  public static final int pb_play_progress = 2131362995;
  
  public static final int pb_progress = 2131362996;
  
  public static final int per_price = 2131362997;
  
  public static final int percent = 2131362998;
  
  public static final int percent_count = 2131362999;
  
  public static final int permission_desc_tv = 2131363000;
  
  public static final int permissionner_item_body = 2131363001;
  
  public static final int permissionner_item_icon = 2131363002;
  
  public static final int permissionner_item_title = 2131363003;
  
  public static final int phone = 2131363017;
  
  public static final int phone_layout = 2131363019;
  
  public static final int phone_number = 2131363020;
  
  public static final int photo_camera_actionbar_container = 2131363022;
  
  public static final int photo_camera_control_btn = 2131363023;
  
  public static final int photo_camera_control_container = 2131363024;
  
  public static final int photo_camera_viewfinder_container = 2131363025;
  
  public static final int photo_view = 2131363026;
  
  public static final int pin = 2131363028;
  
  public static final int play_position = 2131363030;
  
  public static final int playerId = 2131363031;
  
  public static final int playerState = 2131363032;
  
  public static final int playerType = 2131363033;
  
  public static final int player_continue = 2131363034;
  
  public static final int player_mute_toggle = 2131363035;
  
  public static final int player_play_icon = 2131363036;
  
  public static final int player_small_screen_seekBar = 2131363037;
  
  public static final int plugin_icon_container = 2131363039;
  
  public static final int plugin_name = 2131363040;
  
  public static final int poi_address = 2131363041;
  
  public static final int poi_address_layout = 2131363042;
  
  public static final int poi_category = 2131363043;
  
  public static final int poi_header_video_player = 2131363044;
  
  public static final int poi_land_market = 2131363045;
  
  public static final int poi_name = 2131363046;
  
  public static final int poi_tel = 2131363047;
  
  public static final int pop_list = 2131363048;
  
  public static final int pop_mask = 2131363049;
  
  public static final int pop_window = 2131363050;
  
  public static final int popable = 2131363051;
  
  public static final int positive_button = 2131363052;
  
  public static final int post = 2131363053;
  
  public static final int pouch_extension_config = 2131363055;
  
  public static final int pouch_extensions = 2131363056;
  
  public static final int press_to_talk = 2131363060;
  
  public static final int preview_parent_view = 2131363064;
  
  /**
   * The six prod_ constants, 2131363067 to 2131363072, follow the same http-then-https naming
   * order as the env_ fields above. Each pair, such as prod_http_url 2131363069 and env_http_url
   * 2131362226, holds two different numbers.
   */
  public static final int prod_http_layout = 2131363067;
  
  public static final int prod_http_name = 2131363068;
  
  public static final int prod_http_url = 2131363069;
  
  public static final int prod_https_layout = 2131363070;
  
  public static final int prod_https_name = 2131363071;
  
  public static final int prod_https_url = 2131363072;
  
  public static final int progress = 2131363073;
  
  public static final int progress_bar = 2131363074;
  
  public static final int progress_bar_record_video = 2131363075;
  
  public static final int progress_circular = 2131363076;
  
  public static final int progress_container = 2131363077;
  
  public static final int progress_horizontal = 2131363078;
  
  public static final int progress_info = 2131363079;
  
  public static final int progress_round_info = 2131363080;
  
  public static final int promotion_detail_text = 2131363081;
  
  public static final int promotion_festival = 2131363082;
  
  public static final int pullDownFromTop = 2131363100;
  
  public static final int pullFromEnd = 2131363101;
  
  public static final int pullFromStart = 2131363102;
  
  public static final int pullUpFromBottom = 2131363103;
  
  public static final int pull_to_refresh_image = 2131363104;
  
  public static final int pull_to_refresh_progress = 2131363105;
  
  public static final int pull_to_refresh_sub_text = 2131363106;
  
  public static final int pull_to_refresh_text = 2131363107;
  
  /**
   * The 13 push_ constants, push_big_bigtext_defaultView through push_pure_bigview_expanded, are
   * consecutive from 2131363108 to 2131363120.
   */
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
  
  public static final int question = 2131363124;
  
  public static final int radio = 2131363126;
  
  public static final int rain_bounce = 2131363127;
  
  public static final int rangeseekbar = 2131363128;
  
  public static final int rb_background = 2131363129;
  
  public static final int rb_icon = 2131363131;
  
  public static final int react_lx_id = 2131363136;
  
  public static final int react_test_id = 2131363137;
  
  public static final int rectangle = 2131363138;
  
  public static final int recycle_view = 2131363139;
  
  public static final int recyclerView_container = 2131363140;
  
  public static final int red = 2131363142;
  
  public static final int redEye = 2131363143;
  
  public static final int refresh = 2131363144;
  
  public static final int refresh_img = 2131363145;
  
  public static final int refreshing_image = 2131363146;
  
  public static final int refuse_tv = 2131363147;
  
  public static final int relativeLayout_indicator = 2131363153;
  
  public static final int relative_layout = 2131363154;
  
  public static final int repeat = 2131363158;
  
  public static final int restart = 2131363162;
  
  public static final int reveal = 2131363165;
  
  public static final int reverse = 2131363166;
  
  public static final int right = 2131363168;
  
  public static final int rightButton = 2131363169;
  
  public static final int rightButtonContainer = 2131363170;
  
  public static final int right_action_view = 2131363171;
  
  public static final int right_icon = 2131363176;
  
  public static final int right_side = 2131363179;
  
  public static final int rl_activity_cond = 2131363184;
  
  public static final int rl_category = 2131363185;
  
  public static final int rl_category_item = 2131363186;
  
  public static final int rl_content = 2131363187;
  
  public static final int rl_cover_view = 2131363188;
  
  public static final int rl_play_progress_bar = 2131363189;
  
  public static final int rl_player_control_panel = 2131363190;
  
  public static final int rl_ugc_camera_title_layout = 2131363191;
  
  public static final int rl_ugc_video_edit_title_layout = 2131363192;
  
  public static final int rl_video_record = 2131363193;
  
  /**
   * rn_frame_file through rn_redbox_stack take the ten consecutive values 2131363194 to
   * 2131363203. The five rocks_ constants continue straight on from 2131363204 to 2131363208.
   */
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
  
  public static final int rocks_footer_info = 2131363204;
  
  public static final int rocks_footer_retry = 2131363205;
  
  public static final int rocks_pull_to_load_progress = 2131363206;
  
  public static final int rocks_tab_layout_container = 2131363207;
  
  public static final int rocks_tab_viewpager = 2131363208;
  
  public static final int roo_stepper_layout = 2131363209;
  
  /**
   * rootView (2131363210) and root_view (2131363211) are adjacent but different numbers.
   * activity_root (2131361850) and yoda_activity_rootView (2131363926) are two further separate
   * values.
   */
  public static final int rootView = 2131363210;
  
  public static final int root_view = 2131363211;
  
  public static final int root_view_xm_sdk_title_bar_left = 2131363212;
  
  public static final int root_view_xm_sdk_title_bar_right = 2131363213;
  
  public static final int rotate = 2131363214;
  
  /**
   * The five rtv_ constants take 2131363215 to 2131363219: four crop buttons followed by the
   * rotate button.
   */
  public static final int rtv_crop_btn_1_1 = 2131363215;
  
  public static final int rtv_crop_btn_3_4 = 2131363216;
  
  public static final int rtv_crop_btn_4_3 = 2131363217;
  
  public static final int rtv_crop_btn_og = 2131363218;
  
  public static final int rtv_rotate_btn = 2131363219;
  
  public static final int rv_media_selector_list = 2131363222;
  
  public static final int rv_photos = 2131363223;
  
  public static final int rv_sold_out_list = 2131363224;
  
  public static final int rv_video_filters_list = 2131363226;
  
  public static final int sales_promotion_container = 2131363239;
  
  public static final int save_image_matrix = 2131363240;
  
  public static final int save_non_transition_alpha = 2131363241;
  
  public static final int save_scale_type = 2131363242;
  
  public static final int scan = 2131363244;
  
  public static final int score_bar = 2131363245;
  
  public static final int score_layout = 2131363246;
  
  public static final int score_text = 2131363247;
  
  /**
   * screen is 2131363248, and the eleven screen_share_ constants follow it without a gap up to
   * 2131363259.
   */
  public static final int screen = 2131363248;
  
  public static final int screen_share_app_icon = 2131363249;
  
  public static final int screen_share_bg = 2131363250;
  
  public static final int screen_share_close_window = 2131363251;
  
  public static final int screen_share_image = 2131363252;
  
  public static final int screen_share_linearlayout = 2131363253;
  
  public static final int screen_share_name = 2131363254;
  
  public static final int screen_share_open_app = 2131363255;
  
  public static final int screen_share_qr_code = 2131363256;
  
  public static final int screen_share_recognize_qrcode = 2131363257;
  
  public static final int screen_share_recycler_view = 2131363258;
  
  public static final int screen_share_relativelayout = 2131363259;
  
  public static final int screenshot_pic = 2131363260;
  
  public static final int screenshot_txt = 2131363261;
  
  /**
   * scroll (2131363262), scrollView (2131363265), scroll_view (2131363271) and scrollview
   * (2131363273) differ only in case and underscores. Each is its own value, and sroll_container
   * (2131363361) is a further separate field.
   */
  public static final int scroll = 2131363262;
  
  public static final int scrollIndicatorDown = 2131363263;
  
  public static final int scrollIndicatorUp = 2131363264;
  
  public static final int scrollView = 2131363265;
  
  public static final int scroll_down = 2131363266;
  
  public static final int scroll_left = 2131363268;
  
  public static final int scroll_right = 2131363269;
  
  public static final int scroll_up = 2131363270;
  
  public static final int scroll_view = 2131363271;
  
  public static final int scrollable = 2131363272;
  
  public static final int scrollview = 2131363273;
  
  public static final int sdkVersion = 2131363274;
  
  public static final int sdk_sdk_btn_forward_by_one = 2131363275;
  
  /**
   * search_badge through search_voice_btn are 14 consecutive values, 2131363276 to 2131363289.
   * search_edit (2131363280) and search_input (2131363284) are different numbers within that run.
   */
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
  
  public static final int sec_des_tv = 2131363290;
  
  public static final int second_fast_filter_bar = 2131363291;
  
  public static final int seekCost = 2131363293;
  
  public static final int select_cover_action_description = 2131363294;
  
  public static final int select_dialog_listview = 2131363295;
  
  public static final int select_iv = 2131363298;
  
  public static final int select_layout = 2131363299;
  
  public static final int selected_mask_view = 2131363300;
  
  public static final int selection_linear_layout_tag = 2131363301;
  
  public static final int send_btn = 2131363302;
  
  public static final int send_plugin = 2131363303;
  
  public static final int shadow_background = 2131363311;
  
  public static final int share = 2131363312;
  
  public static final int share_bg = 2131363313;
  
  public static final int share_bg_view = 2131363314;
  
  public static final int share_cancel = 2131363315;
  
  public static final int share_image = 2131363316;
  
  public static final int share_layout = 2131363317;
  
  public static final int share_name = 2131363318;
  
  public static final int share_recycle = 2131363319;
  
  public static final int share_shareBubbleTextView = 2131363320;
  
  public static final int share_title = 2131363321;
  
  public static final int shortcut = 2131363323;
  
  public static final int showCustom = 2131363325;
  
  public static final int showHome = 2131363326;
  
  public static final int showTitle = 2131363327;
  
  public static final int show_tips = 2131363328;
  
  public static final int showmore = 2131363329;
  
  public static final int side = 2131363330;
  
  public static final int small = 2131363334;
  
  public static final int smallLabel = 2131363335;
  
  public static final int smiley_icon = 2131363336;
  
  public static final int smiley_name = 2131363337;
  
  public static final int snackbar_action = 2131363341;
  
  public static final int snackbar_text = 2131363342;
  
  public static final int snap = 2131363343;
  
  public static final int snippet = 2131363344;
  
  public static final int spacer = 2131363347;
  
  public static final int split_action_bar = 2131363352;
  
  public static final int spread = 2131363355;
  
  public static final int spread_inside = 2131363356;
  
  public static final int src_atop = 2131363358;
  
  public static final int src_in = 2131363359;
  
  public static final int src_over = 2131363360;
  
  public static final int sroll_container = 2131363361;
  
  public static final int standard = 2131363362;
  
  public static final int start = 2131363363;
  
  public static final int status_bar_latest_event_content = 2131363365;
  
  public static final int statusbarutil_fake_status_bar_view = 2131363366;
  
  public static final int statusbarutil_translucent_view = 2131363367;
  
  public static final int streamType = 2131363379;
  
  /**
   * strong is 2131363380, and the nine strong_wind_ constants follow it consecutively to
   * 2131363389. fl_strong_wind_root (2131362323) and weather_strong_wind (2131363808) are
   * unrelated values.
   */
  public static final int strong = 2131363380;
  
  public static final int strong_wind_cloud_first = 2131363381;
  
  public static final int strong_wind_cloud_second = 2131363382;
  
  public static final int strong_wind_grass = 2131363383;
  
  public static final int strong_wind_leaf_first = 2131363384;
  
  public static final int strong_wind_leaf_second = 2131363385;
  
  public static final int strong_wind_leaf_third = 2131363386;
  
  public static final int strong_wind_stone_first = 2131363387;
  
  public static final int strong_wind_stone_second = 2131363388;
  
  public static final int strong_wind_stone_third = 2131363389;
  
  public static final int stub_toolbar = 2131363390;
  
  public static final int style3_coupon_view_coupon_name = 2131363391;
  
  public static final int style3_coupon_view_status = 2131363392;
  
  public static final int style3_coupon_view_suffix = 2131363393;
  
  public static final int sub_message = 2131363395;
  
  public static final int sub_title = 2131363396;
  
  public static final int submenuarrow = 2131363397;
  
  public static final int submit_area = 2131363398;
  
  public static final int subtitle = 2131363399;
  
  public static final int tabMode = 2131363409;
  
  public static final int tab_container = 2131363411;
  
  public static final int tab_indicator = 2131363413;
  
  public static final int tencent = 2131363421;
  
  public static final int text = 2131363422;
  
  public static final int text2 = 2131363423;
  
  public static final int textEnd = 2131363425;
  
  public static final int textSpacerNoButtons = 2131363427;
  
  public static final int textSpacerNoTitle = 2131363428;
  
  public static final int textStart = 2131363429;
  
  public static final int text_back = 2131363430;
  
  public static final int text_change = 2131363431;
  
  public static final int text_close = 2131363432;
  
  public static final int text_container = 2131363433;
  
  public static final int text_input_password_toggle = 2131363434;
  
  public static final int text_message = 2131363436;
  
  public static final int text_number = 2131363437;
  
  public static final int text_title = 2131363438;
  
  public static final int textinput_counter = 2131363439;
  
  public static final int textinput_error = 2131363440;
  
  public static final int third_party_content = 2131363441;
  
  public static final int third_party_icon = 2131363442;
  
  public static final int third_party_title = 2131363444;
  
  public static final int threeline = 2131363446;
  
  public static final int time = 2131363449;
  
  public static final int tips = 2131363453;
  
  public static final int tips_icons_layout = 2131363454;
  
  /**
   * The 16 titans_ constants are consecutive from 2131363455 to 2131363470.
   * iv_titans_title_content (2131362541) and tv_titans_title_content (2131363613) lie outside that
   * run.
   */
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
   * title (2131363471) is one of several title fields with different numbers: text_title
   * 2131363438, tv_title 2131363614, txt_title 2131363664, title_text 2131363482, dialog_title
   * 2131362128 and dlg_title 2131362149.
   */
  public static final int title = 2131363471;
  
  public static final int titleDividerNoCustom = 2131363472;
  
  public static final int title_bar = 2131363473;
  
  public static final int title_bar_left_view = 2131363474;
  
  public static final int title_bar_left_view_container = 2131363475;
  
  public static final int title_bar_middle_view = 2131363476;
  
  public static final int title_bar_right_view = 2131363477;
  
  public static final int title_bar_right_view_container = 2131363478;
  
  public static final int title_layout = 2131363480;
  
  public static final int title_template = 2131363481;
  
  public static final int title_text = 2131363482;
  
  public static final int toast_image = 2131363487;
  
  public static final int toast_loading = 2131363488;
  
  public static final int toast_long_text = 2131363489;
  
  public static final int toast_text = 2131363490;
  
  public static final int toolbar = 2131363491;
  
  public static final int top = 2131363496;
  
  public static final int topPanel = 2131363497;
  
  public static final int top_right_close_button = 2131363499;
  
  public static final int top_right_close_container = 2131363500;
  
  public static final int top_side = 2131363501;
  
  public static final int torch = 2131363503;
  
  public static final int touch_outside = 2131363505;
  
  public static final int transition_current_scene = 2131363506;
  
  public static final int transition_layout_save = 2131363507;
  
  public static final int transition_position = 2131363508;
  
  public static final int transition_scene_layoutid_cache = 2131363509;
  
  public static final int transition_transform = 2131363510;
  
  /**
   * The tv_ constants spread from 2131363517 to 2131363622 with many unassigned values between
   * them. For example, tv_address_text is 2131363519 and the next tv_ field, tv_count, is
   * 2131363527.
   */
  public static final int tv_actionbar_title = 2131363517;
  
  public static final int tv_add_tag_tip = 2131363518;
  
  public static final int tv_address_text = 2131363519;
  
  public static final int tv_count = 2131363527;
  
  public static final int tv_crop = 2131363529;
  
  public static final int tv_des = 2131363532;
  
  public static final int tv_dir_count = 2131363537;
  
  public static final int tv_dir_name = 2131363538;
  
  public static final int tv_function_item_title = 2131363546;
  
  public static final int tv_googs_limit = 2131363547;
  
  public static final int tv_indicator_cur_num = 2131363552;
  
  public static final int tv_indicator_divider = 2131363553;
  
  public static final int tv_indicator_total_num = 2131363554;
  
  public static final int tv_location = 2131363561;
  
  public static final int tv_name = 2131363569;
  
  public static final int tv_negative_btn = 2131363570;
  
  public static final int tv_positive_btn = 2131363579;
  
  public static final int tv_protocol_bubble_tip = 2131363583;
  
  public static final int tv_reason = 2131363586;
  
  public static final int tv_rotate = 2131363591;
  
  public static final int tv_search_text = 2131363592;
  
  public static final int tv_selected = 2131363593;
  
  public static final int tv_selected_index = 2131363594;
  
  public static final int tv_selected_tips = 2131363595;
  
  public static final int tv_sold_out = 2131363599;
  
  public static final int tv_sub_title = 2131363601;
  
  public static final int tv_tab1_text = 2131363605;
  
  public static final int tv_tab2_text = 2131363606;
  
  public static final int tv_tab_title = 2131363607;
  
  /**
   * tv_tip (2131363609), tv_tips (2131363612) and tips (2131363453) are three separate values
   * despite the nearly equal names.
   */
  public static final int tv_tip = 2131363609;
  
  public static final int tv_tips = 2131363612;
  
  public static final int tv_titans_title_content = 2131363613;
  
  public static final int tv_title = 2131363614;
  
  public static final int tv_user_protocol = 2131363618;
  
  public static final int tv_video_cover = 2131363621;
  
  public static final int tv_video_preview_tip = 2131363622;
  
  public static final int twoline = 2131363624;
  
  public static final int txt_activity_cond = 2131363626;
  
  public static final int txt_bg_activity_cond = 2131363627;
  
  public static final int txt_btn = 2131363628;
  
  public static final int txt_bubble = 2131363629;
  
  public static final int txt_bubble_copy = 2131363630;
  
  public static final int txt_cancel = 2131363631;
  
  public static final int txt_channel_name = 2131363632;
  
  public static final int txt_choose = 2131363633;
  
  public static final int txt_clear_choose = 2131363634;
  
  public static final int txt_confirm = 2131363635;
  
  public static final int txt_count = 2131363636;
  
  public static final int txt_error_info = 2131363637;
  
  public static final int txt_expand = 2131363638;
  
  public static final int txt_foodCount_number = 2131363639;
  
  public static final int txt_image_preview = 2131363644;
  
  public static final int txt_info = 2131363645;
  
  public static final int txt_main_tip = 2131363654;
  
  public static final int txt_player_duration = 2131363655;
  
  public static final int txt_player_position = 2131363656;
  
  public static final int txt_poi_activity_filter_num = 2131363657;
  
  public static final int txt_poi_activity_finish = 2131363658;
  
  public static final int txt_privacy_audio_record = 2131363659;
  
  public static final int txt_remind = 2131363660;
  
  public static final int txt_result = 2131363661;
  
  public static final int txt_sub_info = 2131363662;
  
  public static final int txt_text = 2131363663;
  
  public static final int txt_title = 2131363664;
  
  public static final int txt_video_tip = 2131363665;
  
  /**
   * The type1_, type2_ and type3_ coupon constants form one unbroken run of 29 values, 2131363666
   * to 2131363694: fourteen type1, ten type2, then five type3. style3_coupon_view_ (2131363391 to
   * 2131363393) and common_coupon_ (2131362037 to 2131362039) are separate groups.
   */
  public static final int type1_super_coupon_end = 2131363666;
  
  public static final int type1_super_coupon_layout = 2131363667;
  
  public static final int type1_super_coupon_name = 2131363668;
  
  public static final int type1_super_coupon_select_status = 2131363669;
  
  public static final int type1_super_coupon_select_status_icon = 2131363670;
  
  public static final int type1_super_coupon_select_status_layout = 2131363671;
  
  public static final int type1_vip_coupon_end = 2131363672;
  
  public static final int type1_vip_coupon_icon = 2131363673;
  
  public static final int type1_vip_coupon_layout = 2131363674;
  
  public static final int type1_vip_coupon_name = 2131363675;
  
  public static final int type1_vip_coupon_name_layout = 2131363676;
  
  public static final int type1_vip_coupon_select_status = 2131363677;
  
  public static final int type1_vip_coupon_select_status_icon = 2131363678;
  
  public static final int type1_vip_coupon_select_status_layout = 2131363679;
  
  public static final int type2_super_coupon_layout = 2131363680;
  
  public static final int type2_super_coupon_name = 2131363681;
  
  public static final int type2_super_coupon_select_status = 2131363682;
  
  public static final int type2_super_coupon_select_status_icon = 2131363683;
  
  public static final int type2_super_coupon_status_layout = 2131363684;
  
  public static final int type2_vip_coupon_layout = 2131363685;
  
  public static final int type2_vip_coupon_name = 2131363686;
  
  public static final int type2_vip_coupon_select_status = 2131363687;
  
  public static final int type2_vip_coupon_select_status_icon = 2131363688;
  
  public static final int type2_vip_coupon_status_layout = 2131363689;
  
  public static final int type3_coupon_view_layout = 2131363690;
  
  public static final int type3_super_coupon_icon = 2131363691;
  
  public static final int type3_super_coupon_layout = 2131363692;
  
  public static final int type3_super_coupon_name = 2131363693;
  
  public static final int type3_super_coupon_select_status = 2131363694;
  
  public static final int ugc_edit_video_bar_indicator = 2131363697;
  
  public static final int ugc_edit_video_filter_item_img = 2131363698;
  
  public static final int ugc_edit_video_filter_item_txt = 2131363699;
  
  public static final int ugc_edit_video_seek_bar = 2131363700;
  
  public static final int ugc_plus_record_segment_video_fragment_record_time_separator = 2131363701;
  
  public static final int ugc_plus_record_segment_video_fragment_record_time_view_one = 2131363702;
  
  public static final int ugc_plus_record_segment_video_fragment_record_time_view_two = 2131363703;
  
  public static final int ugc_video_cover_frame_image_view = 2131363704;
  
  public static final int ugc_video_edit_root = 2131363705;
  
  public static final int uncheck = 2131363706;
  
  public static final int uniform = 2131363707;
  
  public static final int unspecific = 2131363708;
  
  public static final int up = 2131363709;
  
  public static final int url = 2131363717;
  
  public static final int useLogo = 2131363719;
  
  public static final int use_desc_tv = 2131363720;
  
  public static final int user_password_login = 2131363722;
  
  public static final int user_password_login_question = 2131363723;
  
  public static final int user_sms_login = 2131363728;
  
  public static final int vDec = 2131363729;
  
  public static final int v_divider_line = 2131363730;
  
  public static final int v_media_selector_item_selected_mask_view = 2131363731;
  
  public static final int v_selected = 2131363732;
  
  public static final int v_tab1_underline = 2131363733;
  
  public static final int v_tab2_underline = 2131363734;
  
  public static final int verify_layout = 2131363743;
  
  public static final int version = 2131363744;
  
  public static final int vertical = 2131363745;
  
  public static final int video = 2131363746;
  
  /**
   * The ten video_clipper_ constants run from 2131363747 to 2131363756.
   * video_filter_selector_block_layout takes 2131363757, and the six videolib_ constants continue
   * to 2131363763.
   */
  public static final int video_clipper_left_mask = 2131363747;
  
  public static final int video_clipper_left_slide_thumb = 2131363748;
  
  public static final int video_clipper_right_mask = 2131363749;
  
  public static final int video_clipper_right_slide_thumb = 2131363750;
  
  public static final int video_clipper_root_layout = 2131363751;
  
  public static final int video_clipper_select_area = 2131363752;
  
  public static final int video_clipper_select_area_bottom_border = 2131363753;
  
  public static final int video_clipper_select_area_top_border = 2131363754;
  
  public static final int video_clipper_thumbnail_list = 2131363755;
  
  public static final int video_clipper_view = 2131363756;
  
  public static final int video_filter_selector_block_layout = 2131363757;
  
  public static final int videolib_rl_play_video = 2131363758;
  
  public static final int videolib_surface_record = 2131363759;
  
  public static final int videolib_tv_play_touch = 2131363760;
  
  public static final int videolib_tv_record_remind = 2131363761;
  
  public static final int videolib_tv_video_record_return = 2131363762;
  
  public static final int videolib_videoview_play_video = 2131363763;
  
  public static final int view = 2131363764;
  
  public static final int view_back_image_preview = 2131363765;
  
  public static final int view_delete_image_preview = 2131363766;
  
  public static final int view_offset_helper = 2131363770;
  
  public static final int view_pager = 2131363771;
  
  public static final int view_tag_instance_handle = 2131363772;
  
  public static final int view_tag_native_id = 2131363773;
  
  public static final int viewfinder_view_container = 2131363774;
  
  /**
   * visible (2131363776), invisible (2131362482) and gone (2131362371) are unrelated numbers.
   * Nothing in their values follows a pattern that code could compute from one another.
   */
  public static final int visible = 2131363776;
  
  public static final int voice_plugin = 2131363777;
  
  public static final int vp_hint = 2131363780;
  
  public static final int vp_indicate = 2131363781;
  
  public static final int vp_mixed_media_preview = 2131363783;
  
  public static final int vp_photos = 2131363784;
  
  public static final int warrning_text = 2131363786;
  
  public static final int weak = 2131363791;
  
  /**
   * weather_cloud_container through weather_view are 13 consecutive values, 2131363797 to
   * 2131363809. mask_weather_iv (2131362783) is outside the run.
   */
  public static final int weather_cloud_container = 2131363797;
  
  public static final int weather_cloud_fast1 = 2131363798;
  
  public static final int weather_cloud_fast2 = 2131363799;
  
  public static final int weather_cloud_slow1 = 2131363800;
  
  public static final int weather_cloud_slow2 = 2131363801;
  
  public static final int weather_high_temperature_rotate_facula = 2131363802;
  
  public static final int weather_high_temperature_rotate_sun = 2131363803;
  
  public static final int weather_high_temperature_scaled_halo_new = 2131363804;
  
  public static final int weather_high_temperature_sun_shadow = 2131363805;
  
  public static final int weather_layout = 2131363806;
  
  public static final int weather_smog = 2131363807;
  
  public static final int weather_strong_wind = 2131363808;
  
  public static final int weather_view = 2131363809;
  
  /**
   * web_view (2131363813), web_webview (2131363814) and webview (2131363815) are adjacent but
   * distinct. layout_webview (2131362591), titans_webview_container (2131363470) and
   * yoda_webview_container (2131363959) are further separate values.
   */
  public static final int web_navi_bar = 2131363811;
  
  public static final int web_title_bar = 2131363812;
  
  public static final int web_view = 2131363813;
  
  public static final int web_webview = 2131363814;
  
  public static final int webview = 2131363815;
  
  public static final int withText = 2131363816;
  
  /**
   * The 17 wm_ constants, wm_action_bar through wm_ugc_meida_video_cover_frame_select_block, are
   * consecutive from 2131363817 to 2131363833.
   */
  public static final int wm_action_bar = 2131363817;
  
  public static final int wm_base_empty = 2131363818;
  
  public static final int wm_mach_pro_loadmore_anim = 2131363819;
  
  public static final int wm_mach_pro_loadmore_txt = 2131363820;
  
  public static final int wm_snack_bar_sub_message = 2131363821;
  
  public static final int wm_ugc_camera_album_entrance_img = 2131363822;
  
  public static final int wm_ugc_camera_album_layout = 2131363823;
  
  public static final int wm_ugc_camera_layout_record_button = 2131363824;
  
  public static final int wm_ugc_camera_layout_shot_bottom_layout = 2131363825;
  
  public static final int wm_ugc_camera_layout_summary_time = 2131363826;
  
  public static final int wm_ugc_media_empty_tips = 2131363827;
  
  public static final int wm_ugc_media_empty_view = 2131363828;
  
  public static final int wm_ugc_media_picker_tips = 2131363829;
  
  public static final int wm_ugc_media_rv = 2131363830;
  
  public static final int wm_ugc_media_video_cover_recycler_view = 2131363831;
  
  public static final int wm_ugc_media_video_indicator = 2131363832;
  
  public static final int wm_ugc_meida_video_cover_frame_select_block = 2131363833;
  
  public static final int wrap = 2131363834;
  
  public static final int wrap_content = 2131363835;
  
  /**
   * The xm_sdk_ constants run from 2131363839 to 2131363924, skipping only 2131363860 between
   * xm_sdk_img_chat_msg_portrait and xm_sdk_img_chat_msg_send_failed. That makes 85 values.
   * root_view_xm_sdk_title_bar_left and root_view_xm_sdk_title_bar_right (2131363212 and
   * 2131363213) and sdk_sdk_btn_forward_by_one (2131363275) sit elsewhere.
   */
  public static final int xm_sdk_banner = 2131363839;
  
  public static final int xm_sdk_btn_at = 2131363840;
  
  public static final int xm_sdk_btn_del = 2131363841;
  
  public static final int xm_sdk_btn_del_mask = 2131363842;
  
  public static final int xm_sdk_btn_forward_container = 2131363843;
  
  public static final int xm_sdk_btn_unread_bottom = 2131363844;
  
  public static final int xm_sdk_chat_gif_view = 2131363845;
  
  public static final int xm_sdk_chat_img_adaptive_view = 2131363846;
  
  public static final int xm_sdk_chat_img_view = 2131363847;
  
  public static final int xm_sdk_chat_message_fail_tip_text = 2131363848;
  
  public static final int xm_sdk_chat_msg_bottom_side_container = 2131363849;
  
  public static final int xm_sdk_chat_msg_inner_side_container = 2131363850;
  
  public static final int xm_sdk_chat_msg_status = 2131363851;
  
  public static final int xm_sdk_chat_msg_time = 2131363852;
  
  public static final int xm_sdk_chat_msg_top_side_container = 2131363853;
  
  public static final int xm_sdk_emotion_panel_top_divider = 2131363854;
  
  public static final int xm_sdk_gif_icon = 2131363855;
  
  public static final int xm_sdk_image_name = 2131363856;
  
  public static final int xm_sdk_image_status = 2131363857;
  
  public static final int xm_sdk_image_view = 2131363858;
  
  public static final int xm_sdk_img_chat_msg_portrait = 2131363859;
  
  public static final int xm_sdk_img_chat_msg_send_failed = 2131363861;
  
  public static final int xm_sdk_img_chat_msg_voice = 2131363862;
  
  public static final int xm_sdk_img_chat_single_link_container = 2131363863;
  
  public static final int xm_sdk_img_chat_single_link_detail = 2131363864;
  
  public static final int xm_sdk_img_chat_single_link_pic = 2131363865;
  
  public static final int xm_sdk_indicator = 2131363866;
  
  public static final int xm_sdk_item_list = 2131363867;
  
  public static final int xm_sdk_iv_chat_emotion = 2131363868;
  
  public static final int xm_sdk_iv_chat_file_pic = 2131363869;
  
  public static final int xm_sdk_iv_chat_voice_unread = 2131363870;
  
  public static final int xm_sdk_msg_check_box = 2131363871;
  
  public static final int xm_sdk_msg_layout_tag = 2131363872;
  
  public static final int xm_sdk_msg_list = 2131363873;
  
  public static final int xm_sdk_msg_list_footer_panel = 2131363874;
  
  public static final int xm_sdk_msg_list_top_divider = 2131363875;
  
  public static final int xm_sdk_msg_list_wrapper = 2131363876;
  
  public static final int xm_sdk_msg_nick_name = 2131363877;
  
  public static final int xm_sdk_msg_progress = 2131363878;
  
  public static final int xm_sdk_msg_side_view = 2131363879;
  
  public static final int xm_sdk_msg_wrapper = 2131363880;
  
  public static final int xm_sdk_msg_wrapper_stub = 2131363881;
  
  public static final int xm_sdk_other_msg_kind = 2131363882;
  
  public static final int xm_sdk_page_view = 2131363883;
  
  public static final int xm_sdk_placeholder = 2131363884;
  
  public static final int xm_sdk_progress_chat_msg_sending = 2131363885;
  
  public static final int xm_sdk_recording_cancel_btn = 2131363886;
  
  public static final int xm_sdk_recording_cancel_btn_circle = 2131363887;
  
  public static final int xm_sdk_recording_cancel_btn_x = 2131363888;
  
  public static final int xm_sdk_recording_cancel_tip = 2131363889;
  
  public static final int xm_sdk_recording_press_btn = 2131363890;
  
  public static final int xm_sdk_recording_press_btn_icon = 2131363891;
  
  public static final int xm_sdk_recording_send_tip = 2131363892;
  
  public static final int xm_sdk_recording_wave_text = 2131363893;
  
  public static final int xm_sdk_rl_chatmsg_content = 2131363894;
  
  public static final int xm_sdk_rl_chatmsg_content_stub = 2131363895;
  
  public static final int xm_sdk_send_panel = 2131363896;
  
  public static final int xm_sdk_send_panel_bottom_divider = 2131363897;
  
  public static final int xm_sdk_send_panel_input_forbidden = 2131363898;
  
  public static final int xm_sdk_send_panel_input_normal = 2131363899;
  
  public static final int xm_sdk_send_panel_plugin_icon = 2131363900;
  
  public static final int xm_sdk_send_panel_top_divider = 2131363901;
  
  public static final int xm_sdk_session = 2131363902;
  
  public static final int xm_sdk_session_ll = 2131363903;
  
  public static final int xm_sdk_status_bar_util_translucent_view = 2131363904;
  
  public static final int xm_sdk_status_text = 2131363905;
  
  public static final int xm_sdk_tab_img = 2131363906;
  
  public static final int xm_sdk_title_bar = 2131363907;
  
  public static final int xm_sdk_tv_chat_emotion_default = 2131363908;
  
  public static final int xm_sdk_tv_chat_file_name = 2131363909;
  
  public static final int xm_sdk_tv_chat_file_size = 2131363910;
  
  public static final int xm_sdk_tv_chat_long_text_describe = 2131363911;
  
  public static final int xm_sdk_tv_chat_long_text_link = 2131363912;
  
  public static final int xm_sdk_tv_chat_long_text_more = 2131363913;
  
  public static final int xm_sdk_tv_chat_msg_time = 2131363914;
  
  public static final int xm_sdk_tv_chat_single_link_title = 2131363915;
  
  public static final int xm_sdk_tv_chat_txt_msg = 2131363916;
  
  public static final int xm_sdk_tv_chat_voice_dur = 2131363917;
  
  public static final int xm_sdk_video_msg_iv_icon = 2131363918;
  
  public static final int xm_sdk_video_msg_iv_screenshot = 2131363919;
  
  public static final int xm_sdk_video_msg_progress = 2131363920;
  
  public static final int xm_sdk_video_msg_tv_dur = 2131363921;
  
  public static final int xm_sdk_view_pager = 2131363922;
  
  public static final int xm_sdk_view_tab = 2131363923;
  
  public static final int xm_sdk_visibility_tag = 2131363924;
  
  public static final int yellow_color = 2131363925;
  
  /**
   * yoda_activity_rootView is 2131363926. No field holds 2131363927 to 2131363930, and the
   * remaining 29 yoda_ constants run without a gap from 2131363931 to the end of the class.
   */
  public static final int yoda_activity_rootView = 2131363926;
  
  public static final int yoda_btn_change_verify = 2131363931;
  
  public static final int yoda_change_verify = 2131363932;
  
  public static final int yoda_cl_textView0 = 2131363933;
  
  public static final int yoda_cl_textView1 = 2131363934;
  
  public static final int yoda_error_choose_other_type = 2131363935;
  
  public static final int yoda_error_img = 2131363936;
  
  public static final int yoda_error_textView0 = 2131363937;
  
  public static final int yoda_error_textView1 = 2131363938;
  
  public static final int yoda_facedetection_choose_other_type = 2131363939;
  
  public static final int yoda_facedetection_guide_content = 2131363940;
  
  public static final int yoda_facedetection_guide_img = 2131363941;
  
  public static final int yoda_facedetection_guide_title = 2131363942;
  
  public static final int yoda_fragment_toolbar = 2131363943;
  
  public static final int yoda_fragment_toolbar_icon = 2131363944;
  
  public static final int yoda_fragment_toolbar_title = 2131363945;
  
  public static final int yoda_help = 2131363946;
  
  public static final int yoda_list_item_type_name = 2131363947;
  
  public static final int yoda_list_recyclerView = 2131363948;
  
  public static final int yoda_mark_view = 2131363949;
  
  public static final int yoda_pop_window_change_verify = 2131363950;
  
  public static final int yoda_pop_window_change_verify_title = 2131363951;
  
  public static final int yoda_pop_window_help = 2131363952;
  
  public static final int yoda_real_name = 2131363953;
  
  public static final int yoda_real_name_layout = 2131363954;
  
  public static final int yoda_real_num = 2131363955;
  
  public static final int yoda_statusBar_toolbar = 2131363956;
  
  public static final int yoda_toolbar_title = 2131363957;
  
  public static final int yoda_voice_choose_other_type = 2131363958;
  
  /**
   * This is the largest value in the class, 2131363959. It is still 16119688 below
   * Integer.MAX_VALUE (2147483647), so every constant here is a positive int with no sign issues
   * in comparisons.
   */
  public static final int yoda_webview_container = 2131363959;
}
