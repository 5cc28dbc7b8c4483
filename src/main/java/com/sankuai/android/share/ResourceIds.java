/*
 * Re-exposes string resource ids from the module's generated R class as named int constants, each
 * field copying the R.string entry of the same name. Any of them can go wherever a @StringRes int
 * is accepted, for example ShareTextCache.putTextRes, which turns the id into text through
 * Context.getString. Besides the share_ strings, the set includes ids such as the AppCompat abc_
 * entries that appear in the same R class.
 */
package com.sankuai.android.share;

/**
 * String resource ids used by the share module.
 */
public final class ResourceIds {
	/**
	 * Each value is an id assigned by the Android resource build tools, so it can differ from one
	 * build to the next. Persist resolved text, never the int, if it must outlive the process or
	 * an app update. If the copied R.string field is itself a compile-time constant, javac inlines
	 * this field into callers; otherwise its value is read when this class is initialized. Fields
	 * are kept in alphabetical order of name, and new entries should keep that order.
	 */
	public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
	public static final int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;
	public static final int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;
	public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
	public static final int abc_action_mode_done = R.string.abc_action_mode_done;
	public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
	public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
	public static final int abc_capital_off = R.string.abc_capital_off;
	public static final int abc_capital_on = R.string.abc_capital_on;
	/**
	 * In AppCompat the abc_font_family_ ids back text appearance styles. Resolving one gives a
	 * font family name rather than text meant for display.
	 */
	public static final int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;
	public static final int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;
	public static final int abc_font_family_button_material = R.string.abc_font_family_button_material;
	public static final int abc_font_family_caption_material = R.string.abc_font_family_caption_material;
	public static final int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;
	public static final int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;
	public static final int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;
	public static final int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;
	public static final int abc_font_family_headline_material = R.string.abc_font_family_headline_material;
	public static final int abc_font_family_menu_material = R.string.abc_font_family_menu_material;
	public static final int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;
	public static final int abc_font_family_title_material = R.string.abc_font_family_title_material;
	/**
	 * The search view ids appear here only because they share the R class. Nothing in this
	 * module's shown code resolves them.
	 */
	public static final int abc_search_hint = R.string.abc_search_hint;
	public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
	public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
	public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
	public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
	public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
	public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
	public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
	public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
	/**
	 * app_name, sdkmanager_app_name and share_app_name are three separate ids. Each resolves on
	 * its own, even where their text happens to match.
	 */
	public static final int app_name = R.string.app_name;
	/**
	 * In the design support library these two hold CoordinatorLayout behavior class names rather
	 * than user-facing text.
	 */
	public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
	public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
	/**
	 * This is a format pattern, so it has to be resolved with getString(id, formatArgs) and not
	 * with plain getString.
	 */
	public static final int character_counter_pattern = R.string.character_counter_pattern;

	/**
	 * The commonui_ ids belong to shared UI components and are grouped by prefix like every other
	 * block in this list.
	 */
	public static final int commonui_dialog_layout_message = R.string.commonui_dialog_layout_message;
	public static final int commonui_dialog_layout_negative_button = R.string.commonui_dialog_layout_negative_button;
	public static final int commonui_dialog_layout_positive_button = R.string.commonui_dialog_layout_positive_button;
	public static final int commonui_editext_anonymous = R.string.commonui_editext_anonymous;
	public static final int commonui_editext_anonymoused = R.string.commonui_editext_anonymoused;
	public static final int commonui_editext_comment = R.string.commonui_editext_comment;
	public static final int commonui_editext_hint = R.string.commonui_editext_hint;
	public static final int commonui_editext_left_behind_hint = R.string.commonui_editext_left_behind_hint;
	public static final int commonui_editext_outside_warning = R.string.commonui_editext_outside_warning;
	public static final int commonui_editext_pay_hint = R.string.commonui_editext_pay_hint;
	public static final int commonui_editext_pay_title = R.string.commonui_editext_pay_title;
	public static final int commonui_editext_right_below_hint = R.string.commonui_editext_right_below_hint;
	public static final int commonui_editext_title = R.string.commonui_editext_title;
	public static final int commonui_editext_warning = R.string.commonui_editext_warning;
	public static final int commonui_empty_page_check_network_settings_please = R.string.commonui_empty_page_check_network_settings_please;
	public static final int commonui_empty_page_network_error = R.string.commonui_empty_page_network_error;
	public static final int commonui_empty_page_retry = R.string.commonui_empty_page_retry;
	public static final int commonui_range_seek_bar_title = R.string.commonui_range_seek_bar_title;
	/**
	 * The weekday ids are in alphabetical order, not calendar order. A caller that maps a day
	 * index to text must choose each field explicitly rather than rely on declaration order.
	 */
	public static final int commonutil_aftertomorrow = R.string.commonutil_aftertomorrow;
	public static final int commonutil_complete = R.string.commonutil_complete;
	public static final int commonutil_confirm = R.string.commonutil_confirm;
	public static final int commonutil_data_loading = R.string.commonutil_data_loading;
	public static final int commonutil_day = R.string.commonutil_day;
	public static final int commonutil_friday = R.string.commonutil_friday;
	public static final int commonutil_hour = R.string.commonutil_hour;
	public static final int commonutil_hr = R.string.commonutil_hr;
	public static final int commonutil_min = R.string.commonutil_min;
	public static final int commonutil_minute = R.string.commonutil_minute;
	public static final int commonutil_monday = R.string.commonutil_monday;
	public static final int commonutil_month = R.string.commonutil_month;
	public static final int commonutil_noupdatelasttime = R.string.commonutil_noupdatelasttime;
	public static final int commonutil_saturday = R.string.commonutil_saturday;
	public static final int commonutil_second = R.string.commonutil_second;
	public static final int commonutil_sunday = R.string.commonutil_sunday;
	public static final int commonutil_thursday = R.string.commonutil_thursday;
	public static final int commonutil_today = R.string.commonutil_today;
	public static final int commonutil_tomorrow = R.string.commonutil_tomorrow;
	public static final int commonutil_tuesday = R.string.commonutil_tuesday;
	public static final int commonutil_wednesday = R.string.commonutil_wednesday;
	public static final int commonutil_week = R.string.commonutil_week;
	public static final int commonutil_year = R.string.commonutil_year;
	public static final int commonutil_yesterday = R.string.commonutil_yesterday;
	public static final int commonutil_zhou = R.string.commonutil_zhou;
	/**
	 * The action id is followed by three outcome ids that share its dev_switch_test_env prefix.
	 */
	public static final int dev_switch_test_env = R.string.dev_switch_test_env;
	public static final int dev_switch_test_env_fail = R.string.dev_switch_test_env_fail;
	public static final int dev_switch_test_env_success = R.string.dev_switch_test_env_success;
	public static final int dev_switch_test_env_url_fail = R.string.dev_switch_test_env_url_fail;
	public static final int password_toggle_content_description = R.string.password_toggle_content_description;
	/**
	 * In the design library the path_ ids resolve to vector path data for the password toggle
	 * icon, not to readable text.
	 */
	public static final int path_password_eye = R.string.path_password_eye;
	public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
	public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
	public static final int path_password_strike_through = R.string.path_password_strike_through;
	public static final int sdkmanager_app_name = R.string.sdkmanager_app_name;
	public static final int search_menu_title = R.string.search_menu_title;
	/**
	 * From here on, the share_ ids are the strings this share module itself names.
	 */
	public static final int share_activity_title = R.string.share_activity_title;
	public static final int share_app_name = R.string.share_app_name;
	/**
	 * Success and failure ids come in pairs for each service, so a caller picks one of the two
	 * from its result.
	 */
	public static final int share_by_renren_failed = R.string.share_by_renren_failed;
	public static final int share_by_renren_success = R.string.share_by_renren_success;
	public static final int share_by_tencent_weibo_failed = R.string.share_by_tencent_weibo_failed;
	public static final int share_by_tencent_weibo_success = R.string.share_by_tencent_weibo_success;
	public static final int share_cancel = R.string.share_cancel;
	public static final int share_cannot_empty = R.string.share_cannot_empty;
	public static final int share_cannot_share = R.string.share_cannot_share;
	/**
	 * There is one share_channel_ id per channel entry. A new channel needs its own id here,
	 * placed in alphabetical order.
	 */
	public static final int share_channel_copy_password = R.string.share_channel_copy_password;
	public static final int share_channel_copy_url = R.string.share_channel_copy_url;
	public static final int share_channel_email = R.string.share_channel_email;
	public static final int share_channel_more = R.string.share_channel_more;
	public static final int share_channel_oauth = R.string.share_channel_oauth;
	public static final int share_channel_qq = R.string.share_channel_qq;
	public static final int share_channel_qzone = R.string.share_channel_qzone;
	public static final int share_channel_sina_weibo = R.string.share_channel_sina_weibo;
	public static final int share_channel_sms = R.string.share_channel_sms;
	public static final int share_channel_weixin_circle = R.string.share_channel_weixin_circle;
	public static final int share_channel_weixin_friend = R.string.share_channel_weixin_friend;
	public static final int share_copy_success = R.string.share_copy_success;
	public static final int share_data_none = R.string.share_data_none;
	/**
	 * share_fail and share_failed are distinct ids and may resolve to different text.
	 */
	public static final int share_fail = R.string.share_fail;
	public static final int share_failed = R.string.share_failed;
	public static final int share_i_page_share = R.string.share_i_page_share;
	public static final int share_label_bargain_in_progress = R.string.share_label_bargain_in_progress;
	public static final int share_label_bargain_not_in_progress = R.string.share_label_bargain_not_in_progress;
	/**
	 * The share_mge_ ids, one act id and several cid ids, are resolved like any other string.
	 */
	public static final int share_mge_act_share = R.string.share_mge_act_share;
	public static final int share_mge_cid_coupon = R.string.share_mge_cid_coupon;
	public static final int share_mge_cid_deal = R.string.share_mge_cid_deal;
	public static final int share_mge_cid_order = R.string.share_mge_cid_order;
	public static final int share_mge_cid_pic_detail = R.string.share_mge_cid_pic_detail;
	public static final int share_mge_cid_poi = R.string.share_mge_cid_poi;
	public static final int share_mge_cid_topic = R.string.share_mge_cid_topic;
	public static final int share_mini_program_poi_template_score = R.string.share_mini_program_poi_template_score;
	/**
	 * These three ids share the share_no_ prefix and sit next to each other in the list.
	 */
	public static final int share_no_email_client = R.string.share_no_email_client;
	public static final int share_no_sms = R.string.share_no_sms;
	public static final int share_no_weixin_client = R.string.share_no_weixin_client;
	public static final int share_oauth_renren_name = R.string.share_oauth_renren_name;
	public static final int share_oauth_sina_weibo_name = R.string.share_oauth_sina_weibo_name;
	public static final int share_oauth_tencent_weibo = R.string.share_oauth_tencent_weibo;
	/**
	 * The share_password_ ids are kept together by prefix.
	 */
	public static final int share_password_btn = R.string.share_password_btn;
	public static final int share_password_fail = R.string.share_password_fail;
	public static final int share_password_overtime = R.string.share_password_overtime;
	public static final int share_password_share_with = R.string.share_password_share_with;
	public static final int share_password_sub_title = R.string.share_password_sub_title;
	public static final int share_password_success = R.string.share_password_success;
	public static final int share_password_time = R.string.share_password_time;
	public static final int share_password_title = R.string.share_password_title;
	public static final int share_search = R.string.share_search;
	public static final int share_share = R.string.share_share;
	public static final int share_sina_weibo_acitivity_title = R.string.share_sina_weibo_acitivity_title;
	public static final int share_success = R.string.share_success;
	public static final int share_system_title = R.string.share_system_title;
	/**
	 * In the support library this id is used for notification overflow counts.
	 */
	public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
