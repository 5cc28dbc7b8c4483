/*
 * Holds named int constants, one per layout name, in a final class that has no methods and no
 * instance state; other code reads them as static fields. Most fields get a literal in their
 * declaration, which makes them compile-time constants. A smaller set is declared blank and
 * assigned in the static initializer at the end. The values rise in step with the alphabetical
 * order of the names, with gaps between runs.
 */
package com.meituan.android.yoda;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance can be
 * created but carries nothing, because every member is static.
 */
public final class LayoutResources {

    /**
     * A final field with a literal initializer is a constant variable: javac copies 2131492864
     * straight into each class that uses abc_action_bar_title_item. Changing a value here
     * therefore reaches callers only after they are recompiled. Fields of this kind may also serve
     * as switch case labels.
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
     * Here the values skip from 2131492890 to 2131492907; no field in this class holds the numbers
     * in between.
     */
    public static final int activity_permission_guard = 2131492907;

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

    public static final int dev_onekeyswitch_edit_url_layout = 2131492977;

    public static final int devmode_testenvurl = 2131492979;

    /**
     * Declared without an initializer, this is a blank final and not a constant expression.
     * Callers read it from this class at run time, which first triggers static initialization, and
     * it cannot be used as a switch case label. Its value, 2131493050, is set in the static block.
     */
    public static final int fragment_face_detection_sub_fragment1;

    public static final int fragment_face_detection_sub_fragment2;

    public static final int fragment_third_party_verify;

    public static final int fragment_voice_print_sub_fragment2;

    /**
     * The knb_ run starts at 2131493145, well past the last fragment_ value of 2131493053, so the
     * numbers in that span belong to no field here.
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

    public static final int listitem_devmode_testenv = 2131493158;

    public static final int listitem_devmode_testenvurl = 2131493159;

    /**
     * Another jump, from 2131493159 on listitem_devmode_testenvurl to 2131493226, begins the
     * notification_ run, which then climbs by one per field through
     * notification_template_part_time.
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

    public static final int select_dialog_item_material = 2131493314;

    public static final int select_dialog_multichoice_material = 2131493315;

    public static final int select_dialog_singlechoice_material = 2131493316;

    public static final int snackbar_design_layout_include_mt = 2131493327;

    public static final int snackbar_design_layout_mt = 2131493328;

    public static final int support_simple_spinner_dropdown_item = 2131493331;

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

    public static final int tooltip = 2131493349;

    /**
     * This uses the same blank-final form as the fragment_ fields. The group runs through
     * yoda_waiting_dialog_layout, with two literal-initialized fields mixed in.
     */
    public static final int yoda_activity_confirm;

    public static final int yoda_activity_popup_menu_layout;

    /**
     * This field is initialized inline although its neighbours are blank finals. Its 2131493549
     * still sits between yoda_activity_popup_menu_layout (2131493548) and
     * yoda_auth_fragment_layout (2131493550), which keeps the yoda_ values consecutive.
     */
    public static final int yoda_auth_activity_layout = 2131493549;

    public static final int yoda_auth_fragment_layout;

    /**
     * This is the second inline yoda_ field. Its 2131493551 fills the slot between
     * yoda_auth_fragment_layout (2131493550) and yoda_common_dialog_layout (2131493552).
     */
    public static final int yoda_button_effective_other_confirm = 2131493551;

    public static final int yoda_common_dialog_layout;

    public static final int yoda_fragment_confirmlist;

    public static final int yoda_fragment_customerservices;

    public static final int yoda_fragment_infoerror;

    public static final int yoda_fragment_voiceprint;

    public static final int yoda_fragment_webview;

    public static final int yoda_item_confirmlist;

    public static final int yoda_item_third_party_verify;

    public static final int yoda_knb_activity_layout;

    public static final int yoda_knb_dialog_fragment_layout;

    public static final int yoda_layout_progress;

    public static final int yoda_waiting_dialog_layout;

    static {
        // Runs once, when the class is initialized, and must assign every blank final declared
        // above exactly once; leaving one out or assigning one twice fails to compile. The
        // fragment_ values 2131493050 to 2131493053 fall between devmode_testenvurl and knb_badge,
        // keeping the ordering by name.
        fragment_face_detection_sub_fragment1 = 2131493050;
        fragment_face_detection_sub_fragment2 = 2131493051;
        fragment_third_party_verify = 2131493052;
        fragment_voice_print_sub_fragment2 = 2131493053;
        // The yoda_ assignments cover 2131493547 to 2131493563 but skip 2131493549 and 2131493551,
        // because those two numbers belong to the literal-initialized yoda_auth_activity_layout
        // and yoda_button_effective_other_confirm.
        yoda_activity_confirm = 2131493547;
        yoda_activity_popup_menu_layout = 2131493548;
        yoda_auth_fragment_layout = 2131493550;
        yoda_common_dialog_layout = 2131493552;
        yoda_fragment_confirmlist = 2131493553;
        yoda_fragment_customerservices = 2131493554;
        yoda_fragment_infoerror = 2131493555;
        yoda_fragment_voiceprint = 2131493556;
        yoda_fragment_webview = 2131493557;
        yoda_item_confirmlist = 2131493558;
        yoda_item_third_party_verify = 2131493559;
        yoda_knb_activity_layout = 2131493560;
        yoda_knb_dialog_fragment_layout = 2131493561;
        yoda_layout_progress = 2131493562;
        // This is the last assignment and the highest value in the class, 2131493563. A new blank
        // final added after it would need its own assignment in this block to compile.
        yoda_waiting_dialog_layout = 2131493563;
    }
}
