/*
 * Maps dimension names to fixed int ids, grouped by name prefix and sorted by name, and no two
 * fields share an id. Read down the file with the static-block values put in place, the ids rise
 * strictly from 2131165190 to 2131166414. Most fields get their value in the declaration and so
 * are compile-time constants. Twenty are blank finals that the static initializer at the end fills
 * in; to other code these are plain static reads, not copied literals. The class has no methods;
 * other code reads the fields by name.
 */
package com.sankuai.xm.imui;

// Dimension resource ids.
public final class DimenRes {
    /**
     * The abc block runs from 2131165190 here to 2131165263 at
     * abc_text_size_title_material_toolbar, with no jumps, so each id is one more than the one
     * above it. Each value here is an initialized static final int, which makes it a compile-time
     * constant. Java copies such literals into the compiled code of every class that reads them.
     * Changing a number here therefore does not reach callers until they are recompiled as well.
     */
    public static final int abc_action_bar_content_inset_material = 2131165190;
    public static final int abc_action_bar_content_inset_with_nav = 2131165191;
    public static final int abc_action_bar_default_height_material = 2131165192;
    public static final int abc_action_bar_default_padding_end_material = 2131165193;
    public static final int abc_action_bar_default_padding_start_material = 2131165194;
    public static final int abc_action_bar_elevation_material = 2131165195;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165197;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165198;
    public static final int abc_action_bar_progress_bar_size = 2131165199;
    public static final int abc_action_bar_stacked_max_height = 2131165200;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165201;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165202;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165203;
    public static final int abc_action_button_min_height_material = 2131165204;
    public static final int abc_action_button_min_width_material = 2131165205;
    public static final int abc_action_button_min_width_overflow_material = 2131165206;
    public static final int abc_alert_dialog_button_bar_height = 2131165207;
    public static final int abc_button_inset_horizontal_material = 2131165208;
    public static final int abc_button_inset_vertical_material = 2131165209;
    public static final int abc_button_padding_horizontal_material = 2131165210;
    public static final int abc_button_padding_vertical_material = 2131165211;
    public static final int abc_cascading_menus_min_smallest_width = 2131165212;
    /**
     * The name keeps its mixed camelCase spelling. It still sorts between
     * abc_cascading_menus_min_smallest_width and abc_control_corner_material because "config"
     * comes before "control" at the fourth letter. Its id, 2131165213, fits that slot.
     */
    public static final int abc_config_prefDialogWidth = 2131165213;
    public static final int abc_control_corner_material = 2131165214;
    public static final int abc_control_inset_material = 2131165215;
    public static final int abc_control_padding_material = 2131165216;
    public static final int abc_dialog_fixed_height_major = 2131165217;
    public static final int abc_dialog_fixed_height_minor = 2131165218;
    public static final int abc_dialog_fixed_width_major = 2131165219;
    public static final int abc_dialog_fixed_width_minor = 2131165220;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165221;
    public static final int abc_dialog_list_padding_top_no_title = 2131165222;
    public static final int abc_dialog_min_width_major = 2131165223;
    public static final int abc_dialog_min_width_minor = 2131165224;
    public static final int abc_dialog_padding_material = 2131165225;
    public static final int abc_dialog_padding_top_material = 2131165226;
    public static final int abc_dialog_title_divider_material = 2131165227;
    /**
     * Like every field in this class, this holds an id, not the dimension itself. Handing the int
     * straight to code that expects a pixel size or a fraction would use a number above two
     * billion as that value.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165228;
    public static final int abc_disabled_alpha_material_light = 2131165229;
    public static final int abc_dropdownitem_icon_width = 2131165230;
    public static final int abc_dropdownitem_text_padding_left = 2131165231;
    public static final int abc_dropdownitem_text_padding_right = 2131165232;
    public static final int abc_edit_text_inset_bottom_material = 2131165233;
    public static final int abc_edit_text_inset_horizontal_material = 2131165234;
    public static final int abc_edit_text_inset_top_material = 2131165235;
    public static final int abc_floating_window_z = 2131165236;
    public static final int abc_list_item_padding_horizontal_material = 2131165237;
    public static final int abc_panel_menu_list_width = 2131165238;
    public static final int abc_progress_bar_height_material = 2131165239;
    public static final int abc_search_view_preferred_height = 2131165240;
    public static final int abc_search_view_preferred_width = 2131165241;
    public static final int abc_seekbar_track_background_height_material = 2131165242;
    public static final int abc_seekbar_track_progress_height_material = 2131165243;
    public static final int abc_select_dialog_padding_start_material = 2131165244;
    public static final int abc_switch_padding = 2131165245;
    public static final int abc_text_size_body_1_material = 2131165246;
    public static final int abc_text_size_body_2_material = 2131165247;
    public static final int abc_text_size_button_material = 2131165248;
    public static final int abc_text_size_caption_material = 2131165249;
    public static final int abc_text_size_display_1_material = 2131165250;
    public static final int abc_text_size_display_2_material = 2131165251;
    public static final int abc_text_size_display_3_material = 2131165252;
    public static final int abc_text_size_display_4_material = 2131165253;
    public static final int abc_text_size_headline_material = 2131165254;
    public static final int abc_text_size_large_material = 2131165255;
    public static final int abc_text_size_medium_material = 2131165256;
    public static final int abc_text_size_menu_header_material = 2131165257;
    public static final int abc_text_size_menu_material = 2131165258;
    public static final int abc_text_size_small_material = 2131165259;
    public static final int abc_text_size_subhead_material = 2131165260;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165261;
    public static final int abc_text_size_title_material = 2131165262;
    public static final int abc_text_size_title_material_toolbar = 2131165263;
    /**
     * The commonui block starts at 2131165273, ten above the last abc id, 2131165263. Ids are
     * therefore not contiguous across prefixes. Each id must be read from its own field and never
     * derived by adding an offset to another field's id.
     */
    public static final int commonui_action_bar_ll_search_box_h = 2131165273;
    public static final int commonui_action_bar_size = 2131165274;
    public static final int commonui_alphabet_view_alphabet_padding = 2131165275;
    public static final int commonui_alphabet_view_path_radius = 2131165276;
    public static final int commonui_alphabet_view_text_size = 2131165277;
    public static final int commonui_bottomsheets_image_margin_top = 2131165278;
    public static final int commonui_bottomsheets_image_width = 2131165279;
    public static final int commonui_bottomsheets_listitem_image_height = 2131165280;
    public static final int commonui_bottomsheets_listitem_text_size = 2131165281;
    public static final int commonui_bottomsheets_listitem_title_paddingleft = 2131165282;
    public static final int commonui_bottomsheets_listitem_title_size = 2131165283;
    public static final int commonui_bottomsheets_recycleview_marginbottom = 2131165284;
    public static final int commonui_bottomsheets_recycleview_verticalspacing = 2131165285;
    public static final int commonui_bottomsheets_text_padding_top = 2131165286;
    public static final int commonui_bottomsheets_text_size = 2131165287;
    public static final int commonui_bottomsheets_title_height = 2131165288;
    public static final int commonui_bottomsheets_title_text_size = 2131165289;
    public static final int commonui_edittext_anonymous_margin = 2131165290;
    public static final int commonui_edittext_clear_icon_size = 2131165291;
    public static final int commonui_edittext_height = 2131165292;
    public static final int commonui_edittext_outside_padding_right = 2131165293;
    public static final int commonui_edittext_outside_padding_top = 2131165294;
    public static final int commonui_edittext_padding_left = 2131165295;
    public static final int commonui_edittext_padding_right = 2131165296;
    public static final int commonui_edittext_pay_hint_padding_top = 2131165297;
    public static final int commonui_edittext_pay_hint_text_size = 2131165298;
    public static final int commonui_edittext_pay_padding_right = 2131165299;
    public static final int commonui_edittext_pay_padding_top = 2131165300;
    public static final int commonui_edittext_pay_text_size = 2131165301;
    public static final int commonui_edittext_right_hint_textsize = 2131165302;
    public static final int commonui_edittext_right_textsize = 2131165303;
    public static final int commonui_edittext_textsize = 2131165304;
    public static final int commonui_edittext_width = 2131165305;
    /**
     * The list selector and menu view entries continue the same run: 2131165306 here up to
     * 2131165312 at commonui_menu_view_title_padding, one apart.
     */
    public static final int commonui_listselector_item_height = 2131165306;
    public static final int commonui_menu_view_content_padding = 2131165307;
    public static final int commonui_menu_view_line_spacing = 2131165308;
    public static final int commonui_menu_view_price_padding = 2131165309;
    public static final int commonui_menu_view_sep_padding = 2131165310;
    public static final int commonui_menu_view_text_size = 2131165311;
    public static final int commonui_menu_view_title_padding = 2131165312;
    public static final int commonui_range_seek_bar_title_text_size = 2131165313;
    public static final int commonui_range_seek_bar_title_top_padding = 2131165314;
    public static final int commonui_tab_height = 2131165315;
    public static final int commonui_tab_indicator_height = 2131165316;
    public static final int commonui_tab_text_size = 2131165317;
    public static final int commonui_tab_width = 2131165318;
    /**
     * The heading sizes are numbered in character order, not numeric order. h1 is 2131165319 and
     * h10, h11 and h12 take 2131165320 to 2131165322. Only then do h2 through h9 follow, from
     * 2131165323 to 2131165330. Code that walks heading levels must pick each field by name rather
     * than assume h2 is h1 plus one.
     */
    public static final int commonui_text_size_h1 = 2131165319;
    public static final int commonui_text_size_h10 = 2131165320;
    public static final int commonui_text_size_h11 = 2131165321;
    public static final int commonui_text_size_h12 = 2131165322;
    public static final int commonui_text_size_h2 = 2131165323;
    public static final int commonui_text_size_h3 = 2131165324;
    public static final int commonui_text_size_h4 = 2131165325;
    public static final int commonui_text_size_h5 = 2131165326;
    public static final int commonui_text_size_h6 = 2131165327;
    public static final int commonui_text_size_h7 = 2131165328;
    public static final int commonui_text_size_h8 = 2131165329;
    public static final int commonui_text_size_h9 = 2131165330;
    public static final int commonui_user_growth_view_drawable_padding = 2131165331;
    public static final int commonui_user_growth_view_indicator_padding = 2131165332;
    public static final int commonui_user_growth_view_progress_drawable_padding = 2131165333;
    public static final int commonui_user_growth_view_text_size = 2131165334;
    /**
     * The compat entries take 2131165335 to 2131165339. The next id declared in the file is
     * 2131165351, but the two blank finals just below are filled with 2131165349 and 2131165350 in
     * the static block.
     */
    public static final int compat_button_inset_horizontal_material = 2131165335;
    public static final int compat_button_inset_vertical_material = 2131165336;
    public static final int compat_button_padding_horizontal_material = 2131165337;
    public static final int compat_button_padding_vertical_material = 2131165338;
    public static final int compat_control_corner_material = 2131165339;
    /**
     * This field has no initializer, so it is not a compile-time constant. Its value, 2131165349,
     * is set in the static block at the end of the class. That keeps it in order between
     * compat_control_corner_material (2131165339) and default_column_padding (2131165351).
     */
    public static final int default_circle_indicator_radius;
    /**
     * This is also a blank final. The static block gives it 2131165350, one above the radius field
     * before it and one below default_column_padding.
     */
    public static final int default_circle_indicator_stroke_width;
    /**
     * The file returns to initialized constants here. 2131165351 continues straight on from the
     * two blank-final ids, 2131165349 and 2131165350.
     */
    public static final int default_column_padding = 2131165351;
    public static final int default_rangeseekbar_line_height = 2131165352;
    public static final int default_rangeseekbar_text_size = 2131165353;
    public static final int default_row_padding = 2131165354;
    /**
     * The design block runs without gaps from 2131165355 to 2131165392 at
     * design_tab_text_size_2line. Its snackbar entries are separate fields from the
     * snackbar_design_*_mt entries further down and carry different ids.
     */
    public static final int design_appbar_elevation = 2131165355;
    public static final int design_bottom_navigation_active_item_max_width = 2131165356;
    public static final int design_bottom_navigation_active_text_size = 2131165357;
    public static final int design_bottom_navigation_elevation = 2131165358;
    public static final int design_bottom_navigation_height = 2131165359;
    public static final int design_bottom_navigation_item_max_width = 2131165360;
    public static final int design_bottom_navigation_item_min_width = 2131165361;
    public static final int design_bottom_navigation_margin = 2131165362;
    public static final int design_bottom_navigation_shadow_height = 2131165363;
    public static final int design_bottom_navigation_text_size = 2131165364;
    public static final int design_bottom_sheet_modal_elevation = 2131165365;
    public static final int design_bottom_sheet_peek_height_min = 2131165366;
    public static final int design_fab_border_width = 2131165367;
    public static final int design_fab_elevation = 2131165368;
    public static final int design_fab_image_size = 2131165369;
    public static final int design_fab_size_mini = 2131165370;
    public static final int design_fab_size_normal = 2131165371;
    public static final int design_fab_translation_z_pressed = 2131165372;
    public static final int design_navigation_elevation = 2131165373;
    public static final int design_navigation_icon_padding = 2131165374;
    public static final int design_navigation_icon_size = 2131165375;
    public static final int design_navigation_max_width = 2131165376;
    public static final int design_navigation_padding_bottom = 2131165377;
    public static final int design_navigation_separator_vertical_padding = 2131165378;
    public static final int design_snackbar_action_inline_max_width = 2131165379;
    public static final int design_snackbar_background_corner_radius = 2131165380;
    public static final int design_snackbar_elevation = 2131165381;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165382;
    public static final int design_snackbar_max_width = 2131165383;
    public static final int design_snackbar_min_width = 2131165384;
    public static final int design_snackbar_padding_horizontal = 2131165385;
    public static final int design_snackbar_padding_vertical = 2131165386;
    public static final int design_snackbar_padding_vertical_2lines = 2131165387;
    public static final int design_snackbar_text_size = 2131165388;
    public static final int design_tab_max_width = 2131165389;
    public static final int design_tab_scrollable_min_width = 2131165390;
    public static final int design_tab_text_size = 2131165391;
    public static final int design_tab_text_size_2line = 2131165392;
    /**
     * The id steps by two here, from 2131165392 to 2131165394. This class does no arithmetic on
     * ids, so a step larger than one changes nothing in it.
     */
    public static final int disabled_alpha_material_dark = 2131165394;
    public static final int disabled_alpha_material_light = 2131165395;
    /**
     * The numbering jumps from 2131165395 to 2131165918 at this line. Only the order of the ids is
     * fixed, not their spacing.
     */
    public static final int fastscroll_default_thickness = 2131165918;
    public static final int fastscroll_margin = 2131165919;
    public static final int fastscroll_minimum_range = 2131165920;
    /**
     * The highlight and hint entries run from 2131165932 to 2131165938. This follows a smaller
     * jump from fastscroll_minimum_range at 2131165920.
     */
    public static final int highlight_alpha_material_colored = 2131165932;
    public static final int highlight_alpha_material_dark = 2131165933;
    public static final int highlight_alpha_material_light = 2131165934;
    public static final int hint_alpha_material_dark = 2131165935;
    public static final int hint_alpha_material_light = 2131165936;
    public static final int hint_pressed_alpha_material_dark = 2131165937;
    public static final int hint_pressed_alpha_material_light = 2131165938;
    /**
     * Three fields with the same suffixes appear later under the xm_sdk prefix. Those are
     * xm_sdk_indicator_internal_padding (2131166373) and xm_sdk_indicator_right_padding
     * (2131166374), both set in the static block. Shared suffixes do not mean shared ids:
     * 2131165940 here and 2131166373 there name different entries.
     */
    public static final int indicator_corner_radius = 2131165939;
    public static final int indicator_internal_padding = 2131165940;
    public static final int indicator_right_padding = 2131165941;
    /**
     * The item touch helper entries take 2131165942 to 2131165944. The notification block below
     * then jumps to 2131166001.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165942;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165943;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165944;
    /**
     * The notification entries run one apart from 2131166001 to 2131166015.
     */
    public static final int notification_action_icon_size = 2131166001;
    public static final int notification_action_text_size = 2131166002;
    public static final int notification_big_circle_margin = 2131166003;
    public static final int notification_content_margin_start = 2131166004;
    public static final int notification_large_icon_height = 2131166005;
    public static final int notification_large_icon_width = 2131166006;
    public static final int notification_main_column_padding_top = 2131166007;
    public static final int notification_media_narrow_margin = 2131166008;
    public static final int notification_right_icon_size = 2131166009;
    public static final int notification_right_side_padding_top = 2131166010;
    public static final int notification_small_icon_background_padding = 2131166011;
    public static final int notification_small_icon_size_as_large = 2131166012;
    public static final int notification_subtext_size = 2131166013;
    public static final int notification_top_pad = 2131166014;
    public static final int notification_top_pad_large_text = 2131166015;
    /**
     * These snackbar_design fields end in _mt and hold their own ids, 2131166118 to 2131166128.
     * They are not aliases of the design_snackbar fields, whose ids lie between 2131165379 and
     * 2131165387.
     */
    public static final int snackbar_design_background_corner_radius_mt = 2131166118;
    public static final int snackbar_design_extra_spacing_horizontal_mt = 2131166119;
    public static final int snackbar_design_icon_message_margin_mt = 2131166120;
    public static final int snackbar_design_icon_minwidth_mt = 2131166121;
    public static final int snackbar_design_icon_padding_vertical_mt = 2131166122;
    public static final int snackbar_design_max_width_mt = 2131166123;
    public static final int snackbar_design_message_icon_padding_mt = 2131166124;
    public static final int snackbar_design_min_width_mt = 2131166125;
    public static final int snackbar_design_padding_horizontal_mt = 2131166126;
    public static final int snackbar_design_padding_vertical_2lines_mt = 2131166127;
    public static final int snackbar_design_padding_vertical_mt = 2131166128;
    /**
     * The tooltip entries run from 2131166201 to 2131166208. upgrade_remind_content_max_height
     * then follows at 2131166211.
     */
    public static final int tooltip_corner_radius = 2131166201;
    public static final int tooltip_horizontal_padding = 2131166202;
    public static final int tooltip_margin = 2131166203;
    public static final int tooltip_precise_anchor_extra_offset = 2131166204;
    public static final int tooltip_precise_anchor_threshold = 2131166205;
    public static final int tooltip_vertical_padding = 2131166206;
    public static final int tooltip_y_offset_non_touch = 2131166207;
    public static final int tooltip_y_offset_touch = 2131166208;
    public static final int upgrade_remind_content_max_height = 2131166211;
    /**
     * The videolib entries run one apart from 2131166212 to 2131166222. The last field in the
     * block is spelled remindpadding, with no underscore between the two words, and callers must
     * use that exact name.
     */
    public static final int videolib_play_text_touch_size = 2131166212;
    public static final int videolib_progress_bar_height = 2131166213;
    public static final int videolib_record_btn_size = 2131166214;
    public static final int videolib_record_btn_text_size = 2131166215;
    public static final int videolib_record_remind_text_size = 2131166216;
    public static final int videolib_rl_record_area_min_height = 2131166217;
    public static final int videolib_tv_record_remind_margin_bottom = 2131166218;
    public static final int videolib_tv_record_remind_padding_bottom = 2131166219;
    public static final int videolib_tv_record_remind_padding_left = 2131166220;
    public static final int videolib_tv_record_remind_padding_top = 2131166221;
    public static final int videolib_tv_record_remindpadding_right = 2131166222;
    /**
     * The xm_sdk block opens with two blank finals. The static block assigns them 2131166301 and
     * 2131166302, which places them just before xm_sdk_big_emotion_size at 2131166303. Reading
     * either of them is a normal field read that first requires DimenRes to be initialized, unlike
     * reading the literal-valued fields.
     */
    public static final int xm_sdk_audio_msg_text_size;
    public static final int xm_sdk_audio_msg_unread_padding;
    public static final int xm_sdk_big_emotion_size = 2131166303;
    public static final int xm_sdk_btn_radius = 2131166304;
    public static final int xm_sdk_chat_file_detail_layout_margin_icon = 2131166305;
    public static final int xm_sdk_chat_file_icon_height = 2131166306;
    public static final int xm_sdk_chat_file_icon_width = 2131166307;
    public static final int xm_sdk_chat_file_name = 2131166308;
    public static final int xm_sdk_chat_file_name_size = 2131166309;
    public static final int xm_sdk_chat_file_size = 2131166310;
    public static final int xm_sdk_chat_file_size_height = 2131166311;
    public static final int xm_sdk_chat_long_text_link = 2131166312;
    public static final int xm_sdk_chat_long_text_link_margin_top = 2131166313;
    public static final int xm_sdk_chat_long_text_more = 2131166314;
    public static final int xm_sdk_chat_long_text_more_margin_top = 2131166315;
    public static final int xm_sdk_chat_msg_below_margin_right = 2131166316;
    public static final int xm_sdk_chat_msg_below_margin_top = 2131166317;
    public static final int xm_sdk_chat_msg_content_max_width = 2131166318;
    public static final int xm_sdk_chat_msg_content_padding_border = 2131166319;
    public static final int xm_sdk_chat_msg_fail_tip_size = 2131166320;
    public static final int xm_sdk_chat_msg_margin_portrait = 2131166321;
    public static final int xm_sdk_chat_msg_nick_margin = 2131166322;
    public static final int xm_sdk_chat_msg_nick_size = 2131166323;
    /**
     * This is a blank final. Its value is 2131166324 from the static block, which sits between
     * xm_sdk_chat_msg_nick_size (2131166323) and xm_sdk_chat_msg_sending_status_size (2131166325).
     */
    public static final int xm_sdk_chat_msg_portrait_size;
    public static final int xm_sdk_chat_msg_sending_status_size = 2131166325;
    public static final int xm_sdk_chat_msg_single_link_detail_margin_title = 2131166326;
    public static final int xm_sdk_chat_msg_single_link_detail_max_height = 2131166327;
    public static final int xm_sdk_chat_msg_single_link_detail_text_size = 2131166328;
    public static final int xm_sdk_chat_msg_single_link_pic_margin_title = 2131166329;
    public static final int xm_sdk_chat_msg_single_link_pic_size = 2131166330;
    public static final int xm_sdk_chat_msg_single_link_pub_pic_size = 2131166331;
    public static final int xm_sdk_chat_msg_single_link_title_text_size = 2131166332;
    public static final int xm_sdk_chat_msg_status_layout_margin_content = 2131166333;
    public static final int xm_sdk_chat_msg_status_text_size = 2131166334;
    public static final int xm_sdk_chat_msg_time_layout_margin_bottom = 2131166335;
    public static final int xm_sdk_chat_msg_time_layout_margin_top = 2131166336;
    public static final int xm_sdk_chat_msg_time_txt_size = 2131166337;
    public static final int xm_sdk_chat_msg_top_margin_nick = 2131166338;
    public static final int xm_sdk_chat_msg_top_margin_without_nick = 2131166339;
    public static final int xm_sdk_chat_msgevent_padding_horizontal = 2131166340;
    public static final int xm_sdk_chat_msgevent_padding_vertical = 2131166341;
    /**
     * The multi richcard entries take eight consecutive ids, 2131166342 to 2131166349, in name
     * order.
     */
    public static final int xm_sdk_chat_multi_richcard_head_height = 2131166342;
    public static final int xm_sdk_chat_multi_richcard_head_title_padding = 2131166343;
    public static final int xm_sdk_chat_multi_richcard_item_height = 2131166344;
    public static final int xm_sdk_chat_multi_richcard_item_margin = 2131166345;
    public static final int xm_sdk_chat_multi_richcard_item_title_margin_bottom = 2131166346;
    public static final int xm_sdk_chat_multi_richcard_item_title_margin_right = 2131166347;
    public static final int xm_sdk_chat_multi_richcard_item_title_margin_top = 2131166348;
    public static final int xm_sdk_chat_multi_richcard_item_width = 2131166349;
    public static final int xm_sdk_chat_video_round_progressbar_size = 2131166350;
    public static final int xm_sdk_chat_voice_dur_margin_content = 2131166351;
    public static final int xm_sdk_chat_voice_dur_text_size = 2131166352;
    public static final int xm_sdk_chat_voice_record_btn_text_size = 2131166353;
    public static final int xm_sdk_common_corner_radius = 2131166354;
    public static final int xm_sdk_custom_msg_shape_border_width = 2131166355;
    public static final int xm_sdk_custom_msg_shape_corner_radius = 2131166356;
    /**
     * Several entries from here down alternate between initialized constants and blank finals. The
     * ids still fill each slot in turn: divider width takes 2131166357 from the static block, and
     * the next field declares 2131166358.
     */
    public static final int xm_sdk_divider_width;
    public static final int xm_sdk_emotion_msg_img_width = 2131166358;
    public static final int xm_sdk_event_msg_horizontal_padding = 2131166359;
    /**
     * A blank final with value 2131166360, set in the static block. It sits between the two event
     * message paddings, 2131166359 and 2131166361.
     */
    public static final int xm_sdk_event_msg_text_size;
    public static final int xm_sdk_event_msg_vertical_padding = 2131166361;
    public static final int xm_sdk_extra_plugin_height = 2131166362;
    /**
     * The width is a blank final worth 2131166363. The height just above it is a plain constant
     * worth 2131166362. Because only the width is not a compile-time constant, it cannot serve as
     * a case label in a switch, while the height can.
     */
    public static final int xm_sdk_extra_plugin_width;
    public static final int xm_sdk_header_footer_left_right_padding = 2131166364;
    public static final int xm_sdk_header_footer_top_bottom_padding = 2131166365;
    public static final int xm_sdk_image_msg_default_size = 2131166366;
    public static final int xm_sdk_image_msg_gif_tag_height = 2131166367;
    public static final int xm_sdk_image_msg_gif_tag_width = 2131166368;
    /**
     * The max and min image sizes are both blank finals. The static block sets them to 2131166369
     * and 2131166370, after the gif tag fields at 2131166367 and 2131166368.
     */
    public static final int xm_sdk_image_msg_max_size;
    public static final int xm_sdk_image_msg_min_size;
    public static final int xm_sdk_imui_dialog_company_item_height = 2131166371;
    public static final int xm_sdk_imui_dialog_slide_dialog_default_spacing_height = 2131166372;
    /**
     * Both indicator paddings here are blank finals. The static block gives them 2131166373 and
     * 2131166374.
     */
    public static final int xm_sdk_indicator_internal_padding;
    public static final int xm_sdk_indicator_right_padding;
    public static final int xm_sdk_mag_layout_padding_top = 2131166375;
    /**
     * This is a blank final worth 2131166376, placed between xm_sdk_mag_layout_padding_top
     * (2131166375) and xm_sdk_msg_layout_padding_horizontal (2131166377).
     */
    public static final int xm_sdk_msg_bg_corner_radius;
    public static final int xm_sdk_msg_layout_padding_horizontal = 2131166377;
    public static final int xm_sdk_msg_placeholder_size = 2131166378;
    public static final int xm_sdk_other_msg_kind_text_size = 2131166379;
    public static final int xm_sdk_other_msg_max_width = 2131166380;
    /**
     * This is a blank final worth 2131166381, one below xm_sdk_recording_cancel_btn_size_big at
     * 2131166382.
     */
    public static final int xm_sdk_portrait_corner_radius;
    public static final int xm_sdk_recording_cancel_btn_size_big = 2131166382;
    /**
     * The small size is a blank final set to 2131166383. The big size above it is a literal
     * 2131166382, so the pair differ in whether they are compile-time constants.
     */
    public static final int xm_sdk_recording_cancel_btn_size_small;
    public static final int xm_sdk_round_progress_frame = 2131166384;
    public static final int xm_sdk_send_panel_divider_width = 2131166385;
    public static final int xm_sdk_send_panel_horizontal_padding = 2131166386;
    public static final int xm_sdk_send_panel_ic_margin_bottom = 2131166387;
    public static final int xm_sdk_send_panel_ic_size = 2131166388;
    public static final int xm_sdk_send_panel_icon_corner_mark_margin = 2131166389;
    public static final int xm_sdk_send_panel_icon_view_margin = 2131166390;
    public static final int xm_sdk_send_panel_icon_view_size = 2131166391;
    public static final int xm_sdk_send_panel_input_child_space = 2131166392;
    /**
     * This is a blank final worth 2131166393, between the input child space at 2131166392 and the
     * vertical padding at 2131166394.
     */
    public static final int xm_sdk_send_panel_min_option_height;
    public static final int xm_sdk_send_panel_vertical_padding = 2131166394;
    public static final int xm_sdk_separator_height_default = 2131166395;
    public static final int xm_sdk_small_emotion_size = 2131166396;
    public static final int xm_sdk_tab_ic_horizontal_padding = 2131166397;
    public static final int xm_sdk_tab_ic_size = 2131166398;
    public static final int xm_sdk_tab_ic_vertical_padding = 2131166399;
    /**
     * The next field, xm_sdk_text_msg_padding_bottom, is one above this at 2131166401. The blank
     * line between them does not mark a break in the numbering.
     */
    public static final int xm_sdk_text_msg_horizontal_padding_short = 2131166400;

    public static final int xm_sdk_text_msg_padding_bottom = 2131166401;
    /**
     * This is a blank final worth 2131166402. It falls between padding_bottom (2131166401) and
     * padding_top (2131166403) because "horizon" sorts between "bottom" and "top".
     */
    public static final int xm_sdk_text_msg_padding_horizon;
    public static final int xm_sdk_text_msg_padding_top = 2131166403;
    /**
     * Three blank finals follow one another from here. Padding vertical, text size and title bar
     * divider take 2131166404, 2131166405 and 2131166406 from the static block.
     */
    public static final int xm_sdk_text_msg_padding_vertical;
    public static final int xm_sdk_text_msg_text_size;
    public static final int xm_sdk_title_bar_divider;
    /**
     * The xm_sdk block ends with initialized constants, from 2131166407 here to 2131166414 at
     * xm_sdk_voice_width_low_density.
     */
    public static final int xm_sdk_title_bar_height = 2131166407;
    public static final int xm_sdk_title_bar_normal_text = 2131166408;
    public static final int xm_sdk_title_bar_subtitle_text_size = 2131166409;
    public static final int xm_sdk_title_bar_title_text_size = 2131166410;
    public static final int xm_sdk_video_icon_size = 2131166411;
    public static final int xm_sdk_video_msg_bottom_padding = 2131166412;
    public static final int xm_sdk_video_msg_tv_size = 2131166413;
    public static final int xm_sdk_voice_width_low_density = 2131166414;

    static {
        // These values slot into the order of the declarations: 2131165349 and 2131165350 lie
        // between 2131165339 and 2131165351.
        default_circle_indicator_radius = 2131165349;
        default_circle_indicator_stroke_width = 2131165350;
        // The two audio message values, 2131166301 and 2131166302, are the lowest xm_sdk ids in
        // the file.
        xm_sdk_audio_msg_text_size = 2131166301;
        xm_sdk_audio_msg_unread_padding = 2131166302;
        // 2131166324 is one above xm_sdk_chat_msg_nick_size (2131166323), matching where this
        // field is declared.
        xm_sdk_chat_msg_portrait_size = 2131166324;
        xm_sdk_divider_width = 2131166357;
        xm_sdk_event_msg_text_size = 2131166360;
        xm_sdk_extra_plugin_width = 2131166363;
        // The max and min image sizes differ by one: 2131166369 and 2131166370.
        xm_sdk_image_msg_max_size = 2131166369;
        xm_sdk_image_msg_min_size = 2131166370;
        xm_sdk_indicator_internal_padding = 2131166373;
        xm_sdk_indicator_right_padding = 2131166374;
        xm_sdk_msg_bg_corner_radius = 2131166376;
        xm_sdk_portrait_corner_radius = 2131166381;
        xm_sdk_recording_cancel_btn_size_small = 2131166383;
        xm_sdk_send_panel_min_option_height = 2131166393;
        // 2131166402, then 2131166404 to 2131166406 two lines down. The id 2131166403 between them
        // belongs to the initialized field xm_sdk_text_msg_padding_top.
        xm_sdk_text_msg_padding_horizon = 2131166402;
        xm_sdk_text_msg_padding_vertical = 2131166404;
        xm_sdk_text_msg_text_size = 2131166405;
        // This is the last assignment and the highest id set in this block, 2131166406. It is one
        // below xm_sdk_title_bar_height at 2131166407.
        xm_sdk_title_bar_divider = 2131166406;
    }
}
