/*
 * Holds int constants for colour resources, declared in alphabetical order, so the values are not
 * sorted; the lowest is common_white at 2131099648 and the highest suggestive_button_color at
 * 2131099692.
 */
package gallalix;

public final class ColorResources {
    public static final int about_message = 2131099686;
    public static final int about_us_subtitle = 2131099687;
    public static final int bottom_button_color = 2131099688;
    /**
     * color_gray and color_green each have an _a20 partner exactly one higher, for example
     * color_green 2131099657 and color_green_a20 2131099658.
     */
    public static final int color_gray = 2131099661;
    public static final int color_gray_a20 = 2131099662;
    public static final int color_green = 2131099657;
    public static final int color_green_a20 = 2131099658;
    public static final int color_light_blue = 2131099659;
    public static final int color_list_second_level_title = 2131099667;
    public static final int color_list_third_level_title = 2131099668;
    public static final int color_main_text = 2131099655;
    public static final int color_main_title = 2131099651;
    public static final int color_message_text = 2131099656;
    public static final int color_vice_title = 2131099666;
    public static final int commom_title = 2131099684;
    /**
     * The five common_background colours take values in the order blue, green, yellow, orange, red
     * (2131099669 to 2131099673), not in the order they are declared.
     */
    public static final int common_background_blue = 2131099669;
    public static final int common_background_green = 2131099670;
    public static final int common_background_orange = 2131099672;
    public static final int common_background_red = 2131099673;
    public static final int common_background_yellow = 2131099671;
    public static final int common_dark = 2131099652;
    public static final int common_grey = 2131099653;
    public static final int common_white = 2131099648;
    public static final int common_white_alpha = 2131099649;
    public static final int du_cleanmaster__notificaiton_color = 2131099665;
    public static final int du_cleanmaster__notificaiton_content_color = 2131099664;
    public static final int du_cleanmaster__notification_title_color = 2131099663;
    public static final int feedback_hiht = 2131099685;
    public static final int feedback_text_color = 2131099689;
    /**
     * The inner_circle set follows the same blue, green, yellow, orange, red order by value, from
     * 2131099679 to 2131099683.
     */
    public static final int inner_circle_blue = 2131099679;
    public static final int inner_circle_green = 2131099680;
    public static final int inner_circle_orange = 2131099682;
    public static final int inner_circle_red = 2131099683;
    public static final int inner_circle_yellow = 2131099681;
    public static final int list_header_background = 2131099660;
    public static final int list_item_background_normal = 2131099654;
    public static final int menu_text_color = 2131099690;
    public static final int public_button_color = 2131099691;
    public static final int quick_setting_menu_bkg_pressed = 2131099650;
    /**
     * The shader set also runs blue, green, yellow, orange, red by value, from 2131099674 to
     * 2131099678, sitting between the common_background and inner_circle sets.
     */
    public static final int shader_blue = 2131099674;
    public static final int shader_green = 2131099675;
    public static final int shader_orange = 2131099677;
    public static final int shader_red = 2131099678;
    public static final int shader_yellow = 2131099676;
    public static final int suggestive_button_color = 2131099692;
}
