/*
 * Maps layout names to fixed int identifiers, one public static final field per name, so other
 * code can name a layout by symbol instead of by raw number. Two kinds of field are mixed here.
 * Fields set on their own declaration line are compile-time constants, and javac copies them into
 * every class that reads them. The blank finals declared without a value get their numbers in the
 * static initializer at the end and are read through the field at run time. Nothing is computed;
 * the only shared state is these values, fixed once class initialization finishes.
 */
package com.sankuai.xm.imui;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, but no member uses instance state.
 */
public final class LayoutIds {
    /**
     * The run from here through abc_select_dialog_material rises by one per line, from 2131492864
     * to 2131492890, in name order. Values must stay unique across the whole class, because a
     * caller comparing two names with the same number could not tell them apart.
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
     * Field order says nothing about value order here. The two activity_ entries come before
     * actionbar_button even though their values, 2131492906 and 2131492907, are larger than its
     * 2131492892. The numbers are also sparse (2131492891 has no name), so code cannot assume
     * every number in a range belongs to some field.
     */
    public static final int activity_oauth_webview = 2131492906;
    public static final int activity_permission_guard = 2131492907;
    public static final int actionbar_button = 2131492892;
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
     * From here through design_text_input_password_icon the values climb by one with no gaps, from
     * 2131492956 to 2131492970.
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
     * Because this and every other inline-initialized field is a compile-time constant, a class
     * that reads it has the number baked into its own bytecode. Changing a value here without
     * recompiling those readers leaves them holding the old number.
     */
    public static final int empty_text = 2131492990;
    public static final int info_empty_view = 2131493056;
    public static final int list_footer_more = 2131493157;
    public static final int mt_vod_debug_view = 2131493219;
    /**
     * The notification_ entries through notification_template_part_time form one unbroken run,
     * from 2131493226 to 2131493240.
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
    public static final int select_dialog_item_material = 2131493314;
    public static final int select_dialog_multichoice_material = 2131493315;
    public static final int select_dialog_singlechoice_material = 2131493316;
    public static final int snackbar_design_layout_include_mt = 2131493327;
    public static final int snackbar_design_layout_mt = 2131493328;
    public static final int support_simple_spinner_dropdown_item = 2131493331;
    public static final int tooltip = 2131493349;
    /**
     * Among the inline xm_sdk_ entries, order is loose as well. This one, at 2131493504, precedes
     * the corner mark at 2131493526 and the two video entries at 2131493470 and 2131493471.
     */
    public static final int xm_sdk_imui_dialog_activity_profile_show_tips = 2131493504;
    public static final int xm_sdk_send_panel_plugin_corner_mark = 2131493526;
    public static final int xm_sdk_activity_video_play = 2131493470;
    public static final int xm_sdk_activity_video_record = 2131493471;
    public static final int xm_sdk_custom_status_container_layout = 2131493493;

    /**
     * error_default is listed before error, though its value 2131493048 is one higher than error's
     * 2131493047.
     */
    public static final int error_default = 2131493048;
    public static final int error = 2131493047;
    /**
     * This is the first blank final. With no initializer, the compiler requires it to be assigned
     * exactly once in the static block below, where it gets 2131493541; omitting that assignment
     * or repeating it is a compile error. Such fields are not constant variables, so they cannot
     * serve as switch case labels or annotation arguments, and reading one triggers initialization
     * of this class.
     */
    public static final int xm_sdk_toast_icon_view;

    public static final int xm_sdk_send_panel_plugin_voice_recording_window;
    public static final int xm_sdk_widget_at;
    public static final int xm_sdk_widget_group_announcement;
    public static final int xm_sdk_widget_unread_bottom;
    public static final int xm_sdk_widget_unread_top;
    /**
     * This inline constant sits among blank finals but fits their numeric sequence: 2131493502
     * falls between xm_sdk_fargment_session at 2131493501 and xm_sdk_img_view at 2131493503, both
     * assigned in the static block.
     */
    public static final int xm_sdk_gif_view = 2131493502;

    public static final int xm_sdk_chat_msg_frame;
    public static final int xm_sdk_view_adaptive_image;
    public static final int xm_sdk_img_view;
    public static final int xm_sdk_msg_view_video;

    /**
     * The six title bar fields run consecutively from 2131493534 to 2131493539, each of left,
     * middle and right followed by its _view variant. They fill the gap between
     * xm_sdk_send_panel_plugin_voice_recording_window at 2131493533 and xm_sdk_titlebar_normal at
     * 2131493540.
     */
    public static final int xm_sdk_title_bar_left = 2131493534;
    public static final int xm_sdk_title_bar_left_view = 2131493535;
    public static final int xm_sdk_title_bar_middle = 2131493536;
    public static final int xm_sdk_title_bar_middle_view = 2131493537;
    public static final int xm_sdk_title_bar_right = 2131493538;
    public static final int xm_sdk_title_bar_right_view = 2131493539;

    /**
     * The blank finals from here down are grouped by purpose rather than by value. Their numbers
     * come only from the static initializer, which lists them alphabetically instead.
     */
    public static final int xm_sdk_pull_to_refresh_header_vertical;
    public static final int xm_sdk_pager_view;
    public static final int xm_sdk_empty;
    public static final int xm_sdk_emotion_panel;
    public static final int xm_sdk_emotion_option_view;
    public static final int xm_sdk_send_panel_option_view_tab_item;
    public static final int xm_sdk_send_panel_option_view_item_small;
    public static final int xm_sdk_send_panel_option_view_item_big;
    public static final int xm_sdk_send_panel_option_view_item_label;
    public static final int xm_sdk_emotion_popup_panel;
    public static final int xm_sdk_send_panel_plugin_send_msg;
    public static final int xm_sdk_send_panel_plugin_voice;
    public static final int xm_sdk_send_panel_plugin_editor;

    /**
     * Its value, 2131493481, is one below the inline xm_sdk_chat_msg_time_layout, which sits in
     * the middle of this blank-final run.
     */
    public static final int xm_sdk_chat_msg_status_below;

    public static final int xm_sdk_extra_panel;
    public static final int xm_sdk_chat_msg_bubble_left;
    public static final int xm_sdk_chat_msg_bubble_right;

    public static final int xm_sdk_send_panel;
    public static final int xm_sdk_send_panel_plugin_icon;
    public static final int xm_sdk_send_panel_plugin_extra_item;

    public static final int xm_sdk_chat_msg_avatar_view;

    public static final int xm_sdk_chat_msg_avatar_default;

    public static final int xm_sdk_send_panel_plugin_icon_with_corner;

    public static final int xm_sdk_chatmsg_voice_left;
    public static final int xm_sdk_chatmsg_voice_right;
    public static final int xm_sdk_chatmsg_emotion_content;

    public static final int xm_sdk_chat_progress_bar;

    public static final int xm_sdk_chat_unknown_msg;
    public static final int xm_sdk_chat_text_msg;
    public static final int xm_sdk_chat_event_msg;
    public static final int xm_sdk_msg_image_content;

    public static final int xm_sdk_chat_link_msg;
    public static final int xm_sdk_activity_session;
    public static final int xm_sdk_dialog_session;
    public static final int xm_sdk_msg_status_layout;
    public static final int xm_sdk_msg_status;
    public static final int xm_sdk_fargment_session;
    /**
     * This is the only inline value in this group. 2131493482 slots between
     * xm_sdk_chat_msg_status_below at 2131493481 and xm_sdk_chat_multi_link_msg at 2131493483, so
     * giving that number to any other field would duplicate it.
     */
    public static final int xm_sdk_chat_msg_time_layout = 2131493482;
    public static final int xm_sdk_chat_file_msg;

    public static final int xm_sdk_titlebar_normal;
    public static final int xm_sdk_send_panel_layout;
    public static final int xm_sdk_send_panel_input_bar_empty;
    public static final int xm_sdk_send_panel_input_bar_emotion;
    public static final int xm_sdk_send_panel_forbidden;
    public static final int xm_sdk_chat_multi_link_msg;

    /**
     * The side layout entries declared here take 2131493509 through 2131493511 in the static
     * block, in alphabetical rather than declaration order: bottom, inner, then top.
     */
    public static final int xm_sdk_msg_side_top_default;
    public static final int xm_sdk_msg_side_bottom_default;
    public static final int xm_sdk_msg_default_inner_side_layout;
    public static final int xm_sdk_msg_default_top_side_layout;
    public static final int xm_sdk_msg_forward_container_layout;

    public static final int xm_sdk_chat_multi_link_msg_rich_card_item;
    public static final int xm_sdk_chat_multi_link_msg_rich_card_head;
    public static final int xm_sdk_chat_pub_link_msg;
    public static final int xm_sdk_msg_side_inner_default;

    /**
     * This is the last blank final. Like the others, it must receive its value in the static block
     * or the class fails to compile.
     */
    public static final int xm_sdk_chat_long_text_content;

    static {
        // The JVM runs this block once, on first active use of the class, so every blank final
        // holds its number before any other class can read it. Assignments go in alphabetical name
        // order and the values rise with them, from 2131493469 to 2131493546. Skipped numbers such
        // as 2131493482 and 2131493502 belong to the inline constants above.
        xm_sdk_activity_session = 2131493469;
        xm_sdk_chat_event_msg = 2131493472;
        xm_sdk_chat_file_msg = 2131493473;
        xm_sdk_chat_link_msg = 2131493474;
        xm_sdk_chat_long_text_content = 2131493475;
        xm_sdk_chat_msg_avatar_default = 2131493476;
        xm_sdk_chat_msg_avatar_view = 2131493477;
        xm_sdk_chat_msg_bubble_left = 2131493478;
        xm_sdk_chat_msg_bubble_right = 2131493479;
        xm_sdk_chat_msg_frame = 2131493480;
        xm_sdk_chat_msg_status_below = 2131493481;
        xm_sdk_chat_multi_link_msg = 2131493483;
        xm_sdk_chat_multi_link_msg_rich_card_head = 2131493484;
        xm_sdk_chat_multi_link_msg_rich_card_item = 2131493485;
        xm_sdk_chat_progress_bar = 2131493486;
        xm_sdk_chat_pub_link_msg = 2131493487;
        xm_sdk_chat_text_msg = 2131493488;
        xm_sdk_chat_unknown_msg = 2131493489;
        xm_sdk_chatmsg_emotion_content = 2131493490;
        xm_sdk_chatmsg_voice_left = 2131493491;
        xm_sdk_chatmsg_voice_right = 2131493492;
        xm_sdk_dialog_session = 2131493494;
        xm_sdk_emotion_option_view = 2131493496;
        xm_sdk_emotion_panel = 2131493497;
        xm_sdk_emotion_popup_panel = 2131493498;
        xm_sdk_empty = 2131493499;
        xm_sdk_extra_panel = 2131493500;
        xm_sdk_fargment_session = 2131493501;
        xm_sdk_img_view = 2131493503;
        xm_sdk_msg_default_inner_side_layout = 2131493505;
        xm_sdk_msg_default_top_side_layout = 2131493506;
        xm_sdk_msg_forward_container_layout = 2131493507;
        xm_sdk_msg_image_content = 2131493508;
        xm_sdk_msg_side_bottom_default = 2131493509;
        xm_sdk_msg_side_inner_default = 2131493510;
        xm_sdk_msg_side_top_default = 2131493511;
        xm_sdk_msg_status = 2131493512;
        xm_sdk_msg_status_layout = 2131493513;
        xm_sdk_msg_view_video = 2131493514;
        xm_sdk_pager_view = 2131493515;
        xm_sdk_pull_to_refresh_header_vertical = 2131493516;
        xm_sdk_send_panel = 2131493517;
        xm_sdk_send_panel_forbidden = 2131493518;
        xm_sdk_send_panel_input_bar_emotion = 2131493519;
        xm_sdk_send_panel_input_bar_empty = 2131493520;
        xm_sdk_send_panel_layout = 2131493521;
        xm_sdk_send_panel_option_view_item_big = 2131493522;
        xm_sdk_send_panel_option_view_item_label = 2131493523;
        xm_sdk_send_panel_option_view_item_small = 2131493524;
        xm_sdk_send_panel_option_view_tab_item = 2131493525;
        xm_sdk_send_panel_plugin_editor = 2131493527;
        xm_sdk_send_panel_plugin_extra_item = 2131493528;
        xm_sdk_send_panel_plugin_icon = 2131493529;
        xm_sdk_send_panel_plugin_icon_with_corner = 2131493530;
        xm_sdk_send_panel_plugin_send_msg = 2131493531;
        xm_sdk_send_panel_plugin_voice = 2131493532;
        xm_sdk_send_panel_plugin_voice_recording_window = 2131493533;
        // The values jump from 2131493533 on the previous line to 2131493540 here, because
        // 2131493534 through 2131493539 belong to the inline title bar fields.
        xm_sdk_titlebar_normal = 2131493540;
        xm_sdk_toast_icon_view = 2131493541;
        xm_sdk_view_adaptive_image = 2131493542;
        xm_sdk_widget_at = 2131493543;
        xm_sdk_widget_group_announcement = 2131493544;
        xm_sdk_widget_unread_bottom = 2131493545;
        // This is the largest value in the class. Any new blank final needs its own assignment in
        // this block, with a number not already used anywhere above.
        xm_sdk_widget_unread_top = 2131493546;
    }
}
