/*
 * Holds a fixed table of named int values as public static final fields, with no methods and
 * nothing that changes after class initialization. Every field except wm_c_iconfont_76guanbi has
 * its value in its declaration and is inlined into the classes that read it.
 * wm_c_iconfont_76guanbi is only assigned in the static block, so reads of it go through this
 * class at run time. Values strictly increase down the file, from 2131755027 to 2131756475, and
 * every one is above the largest value in LayoutRes2 (2131493349), so the two classes share no
 * value.
 */
package com.meituan.roodesign;

/**
 * Being final, the class cannot be subclassed. Its implicit public constructor creates instances
 * with no state, so callers only use the static fields.
 */
public final class StringRes2 {

    /**
     * Thirty-one fields step by one from 2131755027 here to 2131755057 at
     * abc_toolbar_collapse_description. The names are sorted, so the numeric order matches the
     * name order. For example, the font family fields go from 2131755037 for body_1 to 2131755048
     * for title.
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
     * After a gap of five, app_name takes 2131755062 and the next field takes 2131755063. Then
     * come the isolated values 2131755070 and 2131755106, so no field here holds the numbers in
     * between.
     */
    public static final int app_name = 2131755062;

    public static final int appbar_scrolling_view_behavior = 2131755063;

    public static final int bottom_sheet_behavior = 2131755070;

    public static final int character_counter_pattern = 2131755106;

    /**
     * The largest jump in the class leads here, from 2131755106 to 2131756045. Five fields then
     * follow one apart, up to 2131756049.
     */
    public static final int password_toggle_content_description = 2131756045;

    public static final int path_password_eye = 2131756046;

    public static final int path_password_eye_mask_strike_through = 2131756047;

    public static final int path_password_eye_mask_visible = 2131756048;

    public static final int path_password_strike_through = 2131756049;

    /**
     * Six fields run from 2131756092 to 2131756097, followed by two isolated values, 2131756107
     * and 2131756202.
     */
    public static final int roo_bottomsheet_cancel = 2131756092;

    public static final int roo_bottomsheet_done = 2131756093;

    public static final int roo_icon_font_family_name = 2131756094;

    public static final int roo_price_group_money = 2131756095;

    public static final int roo_stepper_desc_decrease = 2131756096;

    public static final int roo_stepper_desc_increase = 2131756097;

    public static final int search_menu_title = 2131756107;

    public static final int status_bar_notification_info_overflow = 2131756202;

    /**
     * From here to the end of the class, ninety-three fields take every value from 2131756383 to
     * 2131756475 with no gap. The one value not set in a declaration is supplied by the static
     * block.
     */
    public static final int wm_c_iconfont_10diwen = 2131756383;

    public static final int wm_c_iconfont_11dafeng = 2131756384;

    public static final int wm_c_iconfont_12taiyang = 2131756385;

    public static final int wm_c_iconfont_13fenxiang = 2131756386;

    public static final int wm_c_iconfont_14dingwei = 2131756387;

    public static final int wm_c_iconfont_15dianhua = 2131756388;

    public static final int wm_c_iconfont_16lianxishangjia = 2131756389;

    public static final int wm_c_iconfont_17lianxiqishou = 2131756390;

    public static final int wm_c_iconfont_18zhidianqishou = 2131756391;

    public static final int wm_c_iconfont_19zhaorenfu = 2131756392;

    public static final int wm_c_iconfont_20fukuan = 2131756393;

    public static final int wm_c_iconfont_21tuikuan = 2131756394;

    public static final int wm_c_iconfont_22zhongxintijiao = 2131756395;

    public static final int wm_c_iconfont_24dashang = 2131756396;

    public static final int wm_c_iconfont_25jisutuikuan = 2131756397;

    public static final int wm_c_iconfont_26guanbi = 2131756398;

    public static final int wm_c_iconfont_27fangdajing = 2131756399;

    public static final int wm_c_iconfont_28im = 2131756400;

    public static final int wm_c_iconfont_29im_lianxiqishou = 2131756401;

    /**
     * The names compare character by character rather than by the number inside them. Here '2'
     * followed by 's' sorts after "29" because '9' comes before 's'. So this field gets
     * 2131756402, between 29im_lianxiqishou at 2131756401 and 30im_lxsj at 2131756403, rather than
     * near the start of the group.
     */
    public static final int wm_c_iconfont_2shoucang = 2131756402;

    public static final int wm_c_iconfont_30im_lxsj = 2131756403;

    public static final int wm_c_iconfont_31jingshi = 2131756404;

    public static final int wm_c_iconfont_32wenhao = 2131756405;

    public static final int wm_c_iconfont_35dingwei = 2131756406;

    public static final int wm_c_iconfont_38tixing = 2131756407;

    public static final int wm_c_iconfont_39cuidan = 2131756408;

    public static final int wm_c_iconfont_3gouwuche = 2131756409;

    public static final int wm_c_iconfont_40zhsj = 2131756410;

    public static final int wm_c_iconfont_41peisongshijian = 2131756411;

    public static final int wm_c_iconfont_42zailai1dan = 2131756412;

    public static final int wm_c_iconfont_43querenshouhuo = 2131756413;

    public static final int wm_c_iconfont_45dingdan = 2131756414;

    public static final int wm_c_iconfont_46wenjuantiaocha = 2131756415;

    public static final int wm_c_iconfont_47shangjia = 2131756416;

    public static final int wm_c_iconfont_49liuyan = 2131756417;

    public static final int wm_c_iconfont_4xiayu = 2131756418;

    public static final int wm_c_iconfont_50cai = 2131756419;

    public static final int wm_c_iconfont_51zan = 2131756420;

    public static final int wm_c_iconfont_54xiangce = 2131756421;

    public static final int wm_c_iconfont_55zixunyisheng = 2131756422;

    public static final int wm_c_iconfont_5leizhenyu = 2131756423;

    public static final int wm_c_iconfont_63bianji = 2131756424;

    public static final int wm_c_iconfont_67shanchu = 2131756425;

    public static final int wm_c_iconfont_68kefu = 2131756426;

    public static final int wm_c_iconfont_6bingbao = 2131756427;

    public static final int wm_c_iconfont_71zhaoxiangsi = 2131756428;

    /**
     * This is a blank final that the static block must assign exactly once. Its value, 2131756429,
     * fills the step between 2131756428 above and 2131756430 below. Because it is not a constant
     * expression, it cannot be a switch case label or an annotation element, and readers get it
     * when this class is initialized instead of having it inlined.
     */
    public static final int wm_c_iconfont_76guanbi;

    public static final int wm_c_iconfont_77gengduo_hengxiang = 2131756430;

    public static final int wm_c_iconfont_78gengduo_shuxiang = 2131756431;

    public static final int wm_c_iconfont_7xiaxue = 2131756432;

    public static final int wm_c_iconfont_8wumai = 2131756433;

    /**
     * Digits sort before letters, so the last numbered name, 9shachen at 2131756434, comes
     * directly before arrow_down_small at 2131756435.
     */
    public static final int wm_c_iconfont_9shachen = 2131756434;

    public static final int wm_c_iconfont_arrow_down_small = 2131756435;

    public static final int wm_c_iconfont_arrow_right_small = 2131756436;

    /**
     * A name that is a prefix of another sorts first, so arrow_up takes 2131756437 and
     * arrow_up_small takes 2131756438.
     */
    public static final int wm_c_iconfont_arrow_up = 2131756437;

    public static final int wm_c_iconfont_arrow_up_small = 2131756438;

    public static final int wm_c_iconfont_close_small = 2131756439;

    public static final int wm_c_iconfont_confirm = 2131756440;

    public static final int wm_c_iconfont_dazhongdianping = 2131756441;

    public static final int wm_c_iconfont_delivery = 2131756442;

    public static final int wm_c_iconfont_dianpu = 2131756443;

    public static final int wm_c_iconfont_dizhi = 2131756444;

    public static final int wm_c_iconfont_douditu = 2131756445;

    public static final int wm_c_iconfont_food_safe = 2131756446;

    public static final int wm_c_iconfont_hbda = 2131756447;

    public static final int wm_c_iconfont_huomiao = 2131756448;

    public static final int wm_c_iconfont_jiantou_xia = 2131756449;

    public static final int wm_c_iconfont_jiantou_you = 2131756450;

    public static final int wm_c_iconfont_jiantou_zuo = 2131756451;

    public static final int wm_c_iconfont_jiantouxiangshang = 2131756452;

    public static final int wm_c_iconfont_jiantouxiangxia = 2131756453;

    public static final int wm_c_iconfont_jingtanhao = 2131756454;

    public static final int wm_c_iconfont_location = 2131756455;

    public static final int wm_c_iconfont_notice = 2131756456;

    public static final int wm_c_iconfont_posunzhaopian = 2131756457;

    public static final int wm_c_iconfont_rank = 2131756458;

    public static final int wm_c_iconfont_s01_shangpin = 2131756459;

    public static final int wm_c_iconfont_search_clear = 2131756460;

    public static final int wm_c_iconfont_shaixuan = 2131756461;

    public static final int wm_c_iconfont_shexiang = 2131756462;

    public static final int wm_c_iconfont_star_select = 2131756463;

    public static final int wm_c_iconfont_store = 2131756464;

    public static final int wm_c_iconfont_store_location = 2131756465;

    public static final int wm_c_iconfont_time = 2131756466;

    public static final int wm_c_iconfont_tupian = 2131756467;

    public static final int wm_c_iconfont_xiangji = 2131756468;

    public static final int wm_c_iconfont_xiangshang = 2131756469;

    public static final int wm_c_iconfont_xiangxia = 2131756470;

    public static final int wm_c_iconfont_xigantanhao = 2131756471;

    public static final int wm_c_iconfont_xiwancheng = 2131756472;

    public static final int wm_c_iconfont_xiwenhao = 2131756473;

    public static final int wm_c_iconfont_yiyaoicon = 2131756474;

    /**
     * This is the largest value in the class and ends the unbroken group. Any lookup from a number
     * back to a name can rely on the values here being strictly increasing.
     */
    public static final int wm_c_iconfont_yonghutiaoyan = 2131756475;

    static {
        // This runs once during class initialization, before another class's read of
        // wm_c_iconfont_76guanbi returns. Changing the value here reaches callers without
        // recompiling them.
        wm_c_iconfont_76guanbi = 2131756429;
    }
}
