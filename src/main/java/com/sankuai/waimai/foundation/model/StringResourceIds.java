/*
 * Collects named int constants, grouped by name prefix, so other code can refer to each number by
 * name. The class has no methods and no state beyond these fields. Each field is a static final
 * int with a literal initializer, which makes it a compile-time constant. The Java compiler copies
 * that number into every class that reads it, and those classes keep the old number until they are
 * rebuilt. Declaration order has no effect on any value.
 */
package com.sankuai.waimai.foundation.model;

/**
 * Final, so it cannot be subclassed; no constructor is declared, so Java supplies a public
 * no-argument one, though every member is static and needs no instance.
 */
public final class StringResourceIds {
    /**
     * The 31 constants from here to the toolbar entry take consecutive values with no gaps,
     * 2131755027 through 2131755057 (2131755057 minus 2131755027 is 30, plus one gives 31), and
     * their names are in alphabetical order.
     */
    public static final int abc_action_bar_home_description = 2131755027;
    public static final int abc_action_bar_home_description_format = 2131755028;
    public static final int abc_action_bar_home_subtitle_description_format = 2131755029;
    public static final int abc_action_bar_up_description = 2131755030;
    public static final int abc_action_menu_overflow_description = 2131755031;
    public static final int abc_action_mode_done = 2131755032;
    public static final int abc_activity_chooser_view_see_all = 2131755033;
    public static final int abc_activitychooserview_choose_application = 2131755034;
    public static final int abc_capital_off = 2131755035;
    public static final int abc_capital_on = 2131755036;
    public static final int abc_font_family_body_1_material = 2131755037;
    public static final int abc_font_family_body_2_material = 2131755038;
    public static final int abc_font_family_button_material = 2131755039;
    public static final int abc_font_family_caption_material = 2131755040;
    public static final int abc_font_family_display_1_material = 2131755041;
    public static final int abc_font_family_display_2_material = 2131755042;
    public static final int abc_font_family_display_3_material = 2131755043;
    public static final int abc_font_family_display_4_material = 2131755044;
    public static final int abc_font_family_headline_material = 2131755045;
    public static final int abc_font_family_menu_material = 2131755046;
    public static final int abc_font_family_subhead_material = 2131755047;
    public static final int abc_font_family_title_material = 2131755048;
    public static final int abc_search_hint = 2131755049;
    public static final int abc_searchview_description_clear = 2131755050;
    public static final int abc_searchview_description_query = 2131755051;
    public static final int abc_searchview_description_search = 2131755052;
    public static final int abc_searchview_description_submit = 2131755053;
    public static final int abc_searchview_description_voice = 2131755054;
    public static final int abc_shareactionprovider_share_with = 2131755055;
    public static final int abc_shareactionprovider_share_with_application = 2131755056;
    public static final int abc_toolbar_collapse_description = 2131755057;
    /**
     * After the previous group the values jump from 2131755057 to 2131755062, so numbering is not
     * one continuous run across the class.
     */
    public static final int app_name = 2131755062;
    public static final int appbar_scrolling_view_behavior = 2131755063;
    public static final int bottom_sheet_behavior = 2131755070;
    public static final int character_counter_pattern = 2131755106;
    /**
     * The 25 commonutil constants run consecutively from 2131755130 to 2131755154, again in
     * alphabetical order of name.
     */
    public static final int commonutil_aftertomorrow = 2131755130;
    public static final int commonutil_complete = 2131755131;
    public static final int commonutil_confirm = 2131755132;
    public static final int commonutil_data_loading = 2131755133;
    public static final int commonutil_day = 2131755134;
    public static final int commonutil_friday = 2131755135;
    public static final int commonutil_hour = 2131755136;
    public static final int commonutil_hr = 2131755137;
    public static final int commonutil_min = 2131755138;
    public static final int commonutil_minute = 2131755139;
    public static final int commonutil_monday = 2131755140;
    public static final int commonutil_month = 2131755141;
    public static final int commonutil_noupdatelasttime = 2131755142;
    public static final int commonutil_saturday = 2131755143;
    public static final int commonutil_second = 2131755144;
    public static final int commonutil_sunday = 2131755145;
    public static final int commonutil_thursday = 2131755146;
    public static final int commonutil_today = 2131755147;
    public static final int commonutil_tomorrow = 2131755148;
    public static final int commonutil_tuesday = 2131755149;
    public static final int commonutil_wednesday = 2131755150;
    public static final int commonutil_week = 2131755151;
    public static final int commonutil_year = 2131755152;
    public static final int commonutil_yesterday = 2131755153;
    public static final int commonutil_zhou = 2131755154;

    /**
     * The wm_platform constants are declared before the password and permission ones, although
     * their values (from 2131756605 upward) are larger than those that follow (from 2131756045).
     * This is harmless because each value is fixed by its initializer, not by its position.
     */
    public static final int wm_platform_food_price = 2131756605;

    /**
     * 2131756606 is skipped between the food price entry and this one, so neighbouring names do
     * not imply neighbouring numbers.
     */
    public static final int wm_platform_goods_discount_detail = 2131756607;

    public static final int wm_platform_goods_half_price_tips = 2131756608;

    public static final int wm_platform_goods_unit = 2131756609;
    /**
     * The passed_time constants restart at 2131756617 after goods_unit at 2131756609, a gap of
     * eight.
     */
    public static final int wm_platform_passed_time_day = 2131756617;
    public static final int wm_platform_passed_time_hour = 2131756618;
    public static final int wm_platform_passed_time_just_now = 2131756619;
    public static final int wm_platform_passed_time_minute = 2131756620;
    /**
     * From here the 16 system and time constants are consecutive, 2131756628 through 2131756643.
     */
    public static final int wm_platform_system_album_not_available = 2131756628;
    public static final int wm_platform_system_camera_not_available = 2131756629;
    public static final int wm_platform_system_cannot_call = 2131756630;
    public static final int wm_platform_system_error_read_file = 2131756631;
    public static final int wm_platform_system_error_read_sdcard = 2131756632;
    public static final int wm_platform_system_no_available_phone = 2131756633;
    public static final int wm_platform_system_phone_not_connected = 2131756634;
    public static final int wm_platform_system_sdcard_unreadable = 2131756635;
    public static final int wm_platform_system_waimai_access_camera = 2131756636;
    public static final int wm_platform_system_waimai_access_gallery = 2131756637;
    public static final int wm_platform_time_display_no_update = 2131756638;
    public static final int wm_platform_time_display_today = 2131756639;
    public static final int wm_platform_time_display_yestoday = 2131756640;
    public static final int wm_platform_time_minute = 2131756641;
    public static final int wm_platform_time_minute_seconds = 2131756642;
    public static final int wm_platform_time_second = 2131756643;
    /**
     * The 21 constants from here to permissionner_storage_title run unbroken from 2131756045 to
     * 2131756065.
     */
    public static final int password_toggle_content_description = 2131756045;
    public static final int path_password_eye = 2131756046;
    public static final int path_password_eye_mask_strike_through = 2131756047;
    public static final int path_password_eye_mask_visible = 2131756048;
    public static final int path_password_strike_through = 2131756049;
    /**
     * Permission constants come in body and title pairs for each category, body first, each pair
     * on adjacent values; for example, location uses 2131756058 and 2131756059.
     */
    public static final int permissionner_activity_body = 2131756050;
    public static final int permissionner_activity_title = 2131756051;
    public static final int permissionner_calender_body = 2131756052;
    public static final int permissionner_calender_title = 2131756053;
    public static final int permissionner_camera_body = 2131756054;
    public static final int permissionner_camera_title = 2131756055;
    public static final int permissionner_contacts_body = 2131756056;
    public static final int permissionner_contacts_title = 2131756057;
    public static final int permissionner_location_body = 2131756058;
    public static final int permissionner_location_title = 2131756059;
    public static final int permissionner_microphone_body = 2131756060;
    public static final int permissionner_microphone_title = 2131756061;
    public static final int permissionner_phone_body = 2131756062;
    public static final int permissionner_phone_title = 2131756063;
    public static final int permissionner_storage_body = 2131756064;
    public static final int permissionner_storage_title = 2131756065;
    /**
     * The roo constants form two adjacent pairs, 2131756092 with 2131756093 and 2131756096 with
     * 2131756097; 2131756094 and 2131756095 do not appear in this class.
     */
    public static final int roo_bottomsheet_cancel = 2131756092;
    public static final int roo_bottomsheet_done = 2131756093;
    public static final int roo_stepper_desc_decrease = 2131756096;
    public static final int roo_stepper_desc_increase = 2131756097;
    /**
     * The last three constants stand alone with wide gaps between them (2131756107, 2131756202 and
     * 2131756311), so none can be inferred from its neighbour.
     */
    public static final int search_menu_title = 2131756107;
    public static final int status_bar_notification_info_overflow = 2131756202;
    /**
     * Every value in this class is distinct, so any of these constants can share one switch as
     * case labels; Java rejects a switch in which two labels have the same value.
     */
    public static final int update_download_timeout = 2131756311;
}
