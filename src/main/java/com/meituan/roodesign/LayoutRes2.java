/*
 * Holds a fixed table of named int values as public static final fields, with no methods and
 * nothing that changes after class initialization. Callers read the fields directly by name. Every
 * field except roo_bottomsheet_title has its value in its declaration, so the compiler copies that
 * value into each class that reads it. roo_bottomsheet_title is only set in the static block, so a
 * read of it loads and initializes this class and gets the value at run time. Values strictly
 * increase from the first field to the last.
 */
package com.meituan.roodesign;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so the implicit public
 * one exists, but an instance holds no state; only the static fields matter.
 */
public final class LayoutRes2 {
    /**
     * The first run rises by exactly one per field, from 2131492864 here to 2131492890 at
     * abc_select_dialog_material. The names in this class are in sorted order, so the value order
     * follows the name order.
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
     * The values jump from 2131492890 to 2131492957, a gap of 67 that no field here uses, then
     * rise by one through 2131492970.
     */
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
     * There is another gap, from 2131492970 to 2131493226, and then fifteen fields step by one up
     * to 2131493240.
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
    /**
     * Ten fields run from 2131493300 to 2131493309. The run only stays unbroken because the static
     * block fills in 2131493304 for roo_bottomsheet_title.
     */
    public static final int roo_alert_dialog = 2131493300;
    public static final int roo_alert_dialog_button_bar = 2131493301;
    public static final int roo_alert_dialog_title = 2131493302;
    public static final int roo_bottomsheet_layout = 2131493303;
    /**
     * This is a blank final, so Java requires exactly one assignment in the static block. Because
     * it is not a constant expression, it cannot be a switch case label or an annotation element,
     * and callers do not inline its value. A new value set in the static block reaches callers
     * without recompiling them, which is not true of the other fields.
     */
    public static final int roo_bottomsheet_title;
    public static final int roo_select_dialog = 2131493305;
    public static final int roo_select_dialog_item = 2131493306;
    public static final int roo_select_dialog_multichoice = 2131493307;
    public static final int roo_select_dialog_singlechoice = 2131493308;
    public static final int roo_stepper_layout = 2131493309;
    /**
     * From here on the values are sparse: three in a row from 2131493314 to 2131493316, then
     * single values 2131493331 and 2131493349, the largest in the class.
     */
    public static final int select_dialog_item_material = 2131493314;
    public static final int select_dialog_multichoice_material = 2131493315;
    public static final int select_dialog_singlechoice_material = 2131493316;
    public static final int support_simple_spinner_dropdown_item = 2131493331;
    public static final int tooltip = 2131493349;

    static {
        // This runs once, during class initialization, before any read of roo_bottomsheet_title
        // from another class returns.
        roo_bottomsheet_title = 2131493304;
    }
}
