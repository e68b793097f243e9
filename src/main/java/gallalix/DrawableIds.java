/*
 * Declares 113 named int constants, one for each name such as about, ic_launcher or
 * btn_share_facebook_normal. Their values rise by exactly one per field, from 2130837504 to
 * 2130837616, in the alphabetical order of the names. Nothing here runs: other code reads a field
 * to get the number for a name. Java treats each static final int with a literal initialiser as a
 * compile-time constant copied into every class that reads it, so a changed number reaches those
 * classes only when they are recompiled. This run does not overlap the values in LayoutIds,
 * ViewIds, StringIds, StyleIds or StyleableIds, so none of these numbers appears in those classes.
 */
package gallalix;

/**
 * Final, so it cannot be subclassed; with no declared constructor Java supplies a public
 * no-argument one, but an instance holds nothing because every member is static.
 */
public final class DrawableIds {
    /**
     * First of the run; because each following field is one greater than the one above it,
     * subtracting 2130837504 gives a field's zero-based position in this list, for example
     * ic_launcher gives 2130837552 - 2130837504 = 48.
     */
    public static final int about = 2130837504;
    public static final int about_checkbox = 2130837505;
    public static final int background_cover = 2130837506;
    public static final int booster_recommend = 2130837507;
    public static final int btn_booster_left = 2130837508;
    public static final int btn_booster_right = 2130837509;
    public static final int btn_dialgos_click = 2130837510;
    public static final int btn_dialgos_normal = 2130837511;
    /**
     * Each of the five btn_share_ pairs below puts normal first and pressed directly after it, so
     * pressed equals normal plus one, for instance 2130837512 and 2130837513 for facebook.
     */
    public static final int btn_share_facebook_normal = 2130837512;
    public static final int btn_share_facebook_pressed = 2130837513;
    public static final int btn_share_google_normal = 2130837514;
    public static final int btn_share_google_pressed = 2130837515;
    public static final int btn_share_normal = 2130837516;
    public static final int btn_share_pressed = 2130837517;
    public static final int btn_share_twitter_normal = 2130837518;
    public static final int btn_share_twitter_pressed = 2130837519;
    public static final int btn_share_wechat_normal = 2130837520;
    public static final int btn_share_wechat_pressed = 2130837521;
    public static final int button_back_normal = 2130837522;
    public static final int button_back_pressed = 2130837523;
    public static final int check_select = 2130837524;
    public static final int check_unselect = 2130837525;
    public static final int checkbox_btn = 2130837526;
    public static final int common_bg = 2130837527;
    public static final int common_btn_disable = 2130837528;
    public static final int common_btn_normal = 2130837529;
    public static final int common_btn_pressed = 2130837530;
    public static final int common_button = 2130837531;
    public static final int common_dialog_bkg_above = 2130837532;
    public static final int common_dialog_bkg_bottom = 2130837533;
    public static final int common_edittext_bkg = 2130837534;
    public static final int common_edittext_bkg_normal = 2130837535;
    public static final int common_edittext_bkg_pressed = 2130837536;
    public static final int common_feedback_bg = 2130837537;
    public static final int common_residua = 2130837538;
    public static final int create_shortcut_bkg = 2130837539;
    public static final int create_shortcuts_flag_normal = 2130837540;
    public static final int create_shortcuts_flag_pressed = 2130837541;
    public static final int default_app_icon = 2130837542;
    public static final int divider_line = 2130837543;
    public static final int du_widget_item_pressed = 2130837544;
    public static final int dx_new_tips_small = 2130837545;
    public static final int dxopt_icon = 2130837546;
    public static final int feedback_dialog = 2130837547;
    public static final int feedback_dialog_focus = 2130837548;
    public static final int feedback_dialog_state = 2130837549;
    /**
     * Unlike the _normal/_pressed pairs, ic_jump_click sorts before ic_jump_normal and so gets the
     * lower value, 2130837550 against 2130837551.
     */
    public static final int ic_jump_click = 2130837550;
    public static final int ic_jump_normal = 2130837551;
    public static final int ic_launcher = 2130837552;
    public static final int ic_menu_selected = 2130837553;
    public static final int icon_detail = 2130837554;
    public static final int icon_pop_new_tip_small = 2130837555;
    /**
     * The eleven icon_trash_clean_ names take the unbroken block 2130837556 to 2130837566; another
     * name inserted among them in alphabetical order keeps the run gapless only if every later
     * field, up to 2130837616, moves up by one.
     */
    public static final int icon_trash_clean_cache = 2130837556;
    public static final int icon_trash_clean_empty_folder = 2130837557;
    public static final int icon_trash_clean_large_file = 2130837558;
    public static final int icon_trash_clean_log = 2130837559;
    public static final int icon_trash_clean_memory = 2130837560;
    public static final int icon_trash_clean_residual = 2130837561;
    public static final int icon_trash_clean_residual_item = 2130837562;
    public static final int icon_trash_clean_sys = 2130837563;
    public static final int icon_trash_clean_system_cache = 2130837564;
    public static final int icon_trash_clean_temp = 2130837565;
    public static final int icon_trash_clean_useless_apks = 2130837566;
    public static final int icon_trash_threemenu = 2130837567;
    public static final int icon_view_details = 2130837568;
    public static final int icon_view_details_press = 2130837569;
    /**
     * The four list_checkbox_ states occupy 2130837570 to 2130837573 in the order disable, focus,
     * halfcheck, normal.
     */
    public static final int list_checkbox_disable = 2130837570;
    public static final int list_checkbox_focus = 2130837571;
    public static final int list_checkbox_halfcheck = 2130837572;
    public static final int list_checkbox_normal = 2130837573;
    public static final int list_indicator_down = 2130837574;
    public static final int list_indicator_up = 2130837575;
    public static final int list_items_devider = 2130837576;
    public static final int logo_about = 2130837577;
    public static final int main_booster_button = 2130837578;
    public static final int menu_more = 2130837579;
    public static final int menu_more_normal = 2130837580;
    public static final int menu_more_pressed = 2130837581;
    public static final int notic_bj = 2130837582;
    public static final int perf_notify_background = 2130837583;
    public static final int progressbar_green_round = 2130837584;
    public static final int public_button = 2130837585;
    public static final int public_button_disabled = 2130837586;
    public static final int public_button_normal = 2130837587;
    public static final int public_button_pressed = 2130837588;
    public static final int public_suggestive_button_normal = 2130837589;
    public static final int public_suggestive_button_pressed = 2130837590;
    public static final int quick_setting_list_item_bkg = 2130837591;
    public static final int rate_button = 2130837592;
    public static final int rate_button_normal = 2130837593;
    public static final int rate_button_pressed = 2130837594;
    public static final int rating_star = 2130837595;
    public static final int rating_star_fade = 2130837596;
    public static final int scroll_bar_back = 2130837597;
    public static final int share_btn = 2130837598;
    public static final int share_facebook_btn = 2130837599;
    public static final int share_google_btn = 2130837600;
    public static final int share_icon_facebook = 2130837601;
    public static final int share_icon_googleplus = 2130837602;
    public static final int share_icon_twitter = 2130837603;
    public static final int share_icon_wechat = 2130837604;
    public static final int share_more = 2130837605;
    public static final int share_twitter_btn = 2130837606;
    public static final int share_wechat_btn = 2130837607;
    public static final int suggestive_public_button = 2130837608;
    public static final int title_loading = 2130837609;
    public static final int titlebar_logo_back = 2130837610;
    public static final int toast_icon = 2130837611;
    public static final int transhcleaning_apktrash = 2130837612;
    public static final int trash_clean_item_normal = 2130837613;
    public static final int trash_clean_item_pressed = 2130837614;
    public static final int trash_clean_item_selector = 2130837615;
    /**
     * Last of the run: 2130837616 is the first value plus 112, which together with offset zero
     * accounts for all 113 fields.
     */
    public static final int trash_great_circle_view_bg = 2130837616;
}
