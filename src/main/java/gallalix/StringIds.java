/*
 * Declares 114 int constants listed in alphabetical name order; their values do not follow that
 * order but together use every number from 2131296256 to 2131296369 exactly once. Nothing here
 * runs: callers read a field to get the number for a name. Each field is a static final int with a
 * literal initialiser, so Java copies the value into every reading class, and a changed value
 * reaches such a class only when it is recompiled. Because the range is fully used, any new
 * constant placed inside it would duplicate an existing value, and the listing order gives no hint
 * of which numbers are taken.
 */
package gallalix;

public final class StringIds {
    /**
     * Listing order does not follow value order: this first field holds 2131296358, while the next
     * one, about_share_friends, holds the smaller 2131296320.
     */
    public static final int about_share_content = 2131296358;
    public static final int about_share_friends = 2131296320;
    public static final int about_slogan = 2131296322;
    public static final int about_us_mail = 2131296319;
    public static final int about_us_privacy_policy = 2131296318;
    public static final int about_us_rights = 2131296317;
    public static final int aboutversion = 2131296321;
    /**
     * app_name holds the smallest value, 2131296256, the start of the range.
     */
    public static final int app_name = 2131296256;
    public static final int booster_recommend_message = 2131296348;
    public static final int booster_title = 2131296347;
    public static final int cache_trash_item = 2131296282;
    public static final int circle_view_clean_up = 2131296360;
    public static final int circle_view_excellent = 2131296361;
    public static final int circle_view_no_need_cleaned = 2131296363;
    public static final int circle_view_trash_found = 2131296362;
    public static final int clean_complete = 2131296331;
    public static final int cleanmaster_notification_button = 2131296316;
    public static final int cleanmaster_notification_message = 2131296315;
    public static final int cleanmaster_notification_scan_end_title = 2131296314;
    public static final int cleanmaster_notification_title = 2131296313;
    /**
     * The three common_ button strings take 2131296261 to 2131296263 in the order ok, cancel,
     * apply, which is the reverse of their alphabetical listing here.
     */
    public static final int common_apply = 2131296263;
    public static final int common_cancel = 2131296262;
    public static final int common_clean = 2131296327;
    public static final int common_ok = 2131296261;
    public static final int common_send = 2131296344;
    public static final int email = 2131296343;
    /**
     * facebook holds the largest value, 2131296369, the end of the range; google_plus and twitter
     * sit just below at 2131296367 and 2131296368, while wechat is far lower at 2131296265.
     */
    public static final int facebook = 2131296369;
    public static final int feedback = 2131296345;
    public static final int feedback_contact_distinguish_title = 2131296334;
    public static final int feedback_send_fail = 2131296332;
    public static final int feedback_send_ok = 2131296333;
    public static final int function_recommend_rate_btn = 2131296354;
    public static final int function_recommend_rate_title = 2131296353;
    public static final int function_recommend_trash_deep_summary = 2131296298;
    public static final int function_recommend_trash_deep_title = 2131296297;
    public static final int google_plus = 2131296367;
    public static final int mark_dialog_market_not_found = 2131296355;
    public static final int memory_trash_item = 2131296281;
    public static final int message = 2131296346;
    public static final int net_speed_map_share_no_app = 2131296356;
    public static final int opda_global_about = 2131296257;
    public static final int opda_global_deep = 2131296258;
    public static final int opda_global_feed = 2131296260;
    public static final int opda_global_share = 2131296259;
    public static final int recommend_button_text = 2131296349;
    public static final int recommend_network_message = 2131296350;
    public static final int recommend_no_browser_play = 2131296351;
    public static final int residual_uninstall_trash_item = 2131296283;
    public static final int scan = 2131296266;
    public static final int settings_shortcut_create_normal = 2131296352;
    public static final int share_message = 2131296357;
    public static final int social_network_share_dialog_title = 2131296264;
    public static final int speed_booster = 2131296359;
    public static final int system_trash_item = 2131296284;
    public static final int toast_press_backbtn_tip = 2131296341;
    public static final int trash_booster_recommend = 2131296302;
    public static final int trash_booster_recommend_title = 2131296303;
    public static final int trash_clean = 2131296312;
    public static final int trash_clean_apk_dialog_content = 2131296274;
    public static final int trash_clean_apk_dialog_message = 2131296287;
    public static final int trash_clean_apk_files_finished = 2131296329;
    public static final int trash_clean_apk_installed = 2131296277;
    public static final int trash_clean_apk_uninstalled = 2131296278;
    public static final int trash_clean_apk_version = 2131296275;
    public static final int trash_clean_apk_version_broken = 2131296276;
    public static final int trash_clean_app_cache_dialog_content = 2131296286;
    public static final int trash_clean_app_cache_dialog_title = 2131296285;
    public static final int trash_clean_app_residual_dialog_message = 2131296291;
    public static final int trash_clean_broken_apk = 2131296273;
    public static final int trash_clean_cache_sys_title = 2131296280;
    public static final int trash_clean_congratulations = 2131296328;
    public static final int trash_clean_date = 2131296289;
    public static final int trash_clean_depth_rate_summary = 2131296294;
    /**
     * The six trash_clean_file_type_ values run from 2131296267 to 2131296272 in the order image,
     * video, app, audio, doc, other, so sorting them by value gives a different order from the
     * alphabetical one below.
     */
    public static final int trash_clean_file_type_app = 2131296269;
    public static final int trash_clean_file_type_audio = 2131296270;
    public static final int trash_clean_file_type_doc = 2131296271;
    public static final int trash_clean_file_type_image = 2131296267;
    public static final int trash_clean_file_type_other = 2131296272;
    public static final int trash_clean_file_type_video = 2131296268;
    public static final int trash_clean_oneshot = 2131296292;
    public static final int trash_clean_path = 2131296290;
    public static final int trash_clean_perfect_text_line1 = 2131296306;
    public static final int trash_clean_perfect_text_line2 = 2131296307;
    public static final int trash_clean_personal_files = 2131296325;
    public static final int trash_clean_personal_files_warning = 2131296326;
    public static final int trash_clean_residual_files_finished = 2131296330;
    public static final int trash_clean_share = 2131296296;
    public static final int trash_clean_share_title = 2131296295;
    public static final int trash_clean_size = 2131296288;
    public static final int trash_clean_size_tips = 2131296293;
    /**
     * Each stopped dialog numbers its title one below its content: 2131296310 and 2131296311 for
     * the clean dialog, 2131296308 and 2131296309 for the scan dialog.
     */
    public static final int trash_clean_stopped_dialog_content = 2131296311;
    public static final int trash_clean_stopped_dialog_title = 2131296310;
    public static final int trash_cleanning = 2131296301;
    /**
     * The seven trash_feedback_ strings are not one block: title, filetype, images, videos, audios
     * and others take 2131296335 to 2131296340 in that order, while editor_hint is 2131296342,
     * with 2131296341 in between belonging to toast_press_backbtn_tip.
     */
    public static final int trash_feedback_audios = 2131296339;
    public static final int trash_feedback_editor_hint = 2131296342;
    public static final int trash_feedback_filetype = 2131296336;
    public static final int trash_feedback_images = 2131296337;
    public static final int trash_feedback_others = 2131296340;
    public static final int trash_feedback_title = 2131296335;
    public static final int trash_feedback_videos = 2131296338;
    public static final int trash_install_apk_files = 2131296323;
    public static final int trash_scan_finish = 2131296299;
    public static final int trash_scan_stopped_dialog_content = 2131296309;
    public static final int trash_scan_stopped_dialog_title = 2131296308;
    public static final int trash_scanning = 2131296300;
    public static final int trash_scanning_head = 2131296304;
    public static final int trash_scanning_path = 2131296305;
    public static final int trash_uninstall_files = 2131296324;
    public static final int twitter = 2131296368;
    public static final int useless_apk_trash_item = 2131296279;
    /**
     * The three user_experience names are numbered in reverse of their listing: html_en is
     * 2131296364, program is 2131296365 and the bare name is 2131296366.
     */
    public static final int user_experience = 2131296366;
    public static final int user_experience_program = 2131296365;
    public static final int user_experience_program_html_en = 2131296364;
    /**
     * Listed last, yet its value, 2131296265, is among the lowest in the range.
     */
    public static final int wechat = 2131296265;
}
