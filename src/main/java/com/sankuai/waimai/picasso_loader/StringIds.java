/*
 * Declares a flat table of public int fields, keyed by name, for callers to use wherever an int id
 * is expected, and declares no methods. Most fields get their values from literals at compile
 * time, while the last two are set once in a static initializer when the class is first
 * initialized.
 */
package com.sankuai.waimai.picasso_loader;

/**
 * String resource ids.
 */
@SuppressWarnings("unused")
public final class StringIds {
  /**
   * Each field initialized with a literal like this one is a compile-time constant, so javac
   * copies its value into every class that reads it; a changed number here only reaches those
   * callers once they are recompiled.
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

  public static final int app_name = 2131755062;

  public static final int search_menu_title = 2131756107;

  public static final int status_bar_notification_info_overflow = 2131756202;

  /**
   * Blank final with no initializer, so Java requires it to be assigned exactly once in the static
   * block below or compilation fails.
   */
  public static final int load_fail_desc_type_illegal_argument;

  public static final int load_fail_desc_type_unknown;

  // Assigned at class init so these are not inlined as compile-time constants.
  static {
    // These two fields are not constant expressions, so they cannot serve as switch case labels,
    // and a read during a circular class initialization, before this block runs, sees the default
    // 0.
    load_fail_desc_type_illegal_argument = 2131755728;
    load_fail_desc_type_unknown = 2131755729;
  }

}
