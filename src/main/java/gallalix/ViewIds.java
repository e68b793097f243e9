/*
 * Declares 122 int constants in alphabetical name order; their values are a permutation of
 * 2131230720 to 2131230841, so each number in that range belongs to exactly one field. Callers use
 * the fields as identifiers, and because each is a static final int with a literal value, Java
 * copies it into every reading class, so a renumbering is seen by those classes only after they
 * are recompiled. Names that share a stem are often, but not always, numbered as one block, as the
 * notes below show.
 */
package gallalix;

public final class ViewIds {
    /**
     * The about_ fields take 2131230730 to 2131230734 in the order icon, title_w, title, version,
     * subtitle, which differs from their listing order.
     */
    public static final int about_icon = 2131230730;
    public static final int about_title = 2131230732;
    public static final int about_title_w = 2131230731;
    public static final int about_us_subtitle = 2131230734;
    public static final int about_us_version = 2131230733;
    public static final int booster_main_title = 2131230790;
    public static final int bottom_button = 2131230815;
    public static final int btn_panel = 2131230744;
    public static final int cancel_btn = 2131230747;
    public static final int check = 2131230810;
    public static final int checkbox = 2131230742;
    public static final int checkbox_message = 2131230743;
    public static final int checkbox_parent = 2131230741;
    public static final int clean_main_title = 2131230768;
    public static final int common_image = 2131230739;
    public static final int content_holder = 2131230737;
    public static final int content_holder_lin = 2131230738;
    public static final int content_layout = 2131230767;
    public static final int dlg_view = 2131230735;
    /**
     * et_contact_editor (2131230753) and input_editor (2131230752) are distinct from the
     * trash_feedback_ fields with the same stem, which hold 2131230839 and 2131230838.
     */
    public static final int et_contact_editor = 2131230753;
    public static final int experience_check = 2131230727;
    public static final int experience_text = 2131230728;
    public static final int func_recommend = 2131230825;
    public static final int function_main = 2131230755;
    public static final int icon = 2131230776;
    public static final int image_left = 2131230798;
    public static final int image_middle = 2131230801;
    public static final int image_right = 2131230804;
    public static final int indicator = 2131230829;
    public static final int input_editor = 2131230752;
    public static final int iv_about = 2131230729;
    public static final int left_layout = 2131230797;
    public static final int left_name = 2131230799;
    public static final int light = 2131230721;
    public static final int list = 2131230828;
    public static final int ll_about_copyright = 2131230724;
    public static final int logo = 2131230770;
    /**
     * The seven main_booster fields form the block 2131230816 to 2131230822: the bare name first,
     * then left, right, lin, icon, message and button.
     */
    public static final int main_booster = 2131230816;
    public static final int main_booster_button = 2131230822;
    public static final int main_booster_icon = 2131230820;
    public static final int main_booster_left = 2131230817;
    public static final int main_booster_lin = 2131230819;
    public static final int main_booster_message = 2131230821;
    public static final int main_booster_right = 2131230818;
    public static final int message = 2131230740;
    public static final int message_path = 2131230748;
    public static final int message_size = 2131230749;
    public static final int message_time = 2131230750;
    public static final int mid_btn = 2131230746;
    public static final int middle_layout = 2131230800;
    public static final int middle_name = 2131230802;
    public static final int more = 2131230764;
    public static final int new_tip = 2131230779;
    public static final int normal_panel = 2131230756;
    public static final int ok_btn = 2131230745;
    public static final int paddingBegin = 2131230771;
    /**
     * The two arrows are numbered up before down, 2131230785 then 2131230786, the reverse of their
     * listing.
     */
    public static final int quickaction2_arrow_down = 2131230786;
    public static final int quickaction2_arrow_up = 2131230785;
    public static final int quickaction2_icon = 2131230777;
    public static final int quickaction2_scroller = 2131230783;
    public static final int quickaction2_title = 2131230778;
    public static final int quickaction2_tracks = 2131230784;
    public static final int quickaction_count = 2131230782;
    public static final int quickaction_icon = 2131230780;
    public static final int quickaction_title = 2131230781;
    public static final int recommend_bg = 2131230789;
    public static final int recommend_bottom_button = 2131230793;
    public static final int recommend_bottom_message = 2131230792;
    public static final int recommend_message = 2131230791;
    public static final int right_layout = 2131230803;
    public static final int right_name = 2131230805;
    public static final int second_level_divider = 2131230808;
    public static final int second_level_divider_end = 2131230811;
    public static final int send_btn = 2131230754;
    public static final int setting_layout = 2131230773;
    public static final int settings = 2131230774;
    public static final int settings_indicator = 2131230775;
    public static final int share_imageview = 2131230796;
    public static final int share_layout = 2131230827;
    public static final int share_name = 2131230795;
    public static final int size = 2131230809;
    public static final int social_share_app = 2131230806;
    /**
     * star1 to star5 take consecutive values from 2131230759, so starN equals star1 plus N minus
     * 1; for example star4 is 2131230759 + 3 = 2131230762.
     */
    public static final int star1 = 2131230759;
    public static final int star2 = 2131230760;
    public static final int star3 = 2131230761;
    public static final int star4 = 2131230762;
    public static final int star5 = 2131230763;
    public static final int start = 2131230787;
    public static final int start_fade = 2131230788;
    public static final int summary = 2131230757;
    /**
     * summary_fst and summary_snd are 2131230830 and 2131230831, far from summary at 2131230757,
     * so a shared stem says nothing about numbering.
     */
    public static final int summary_fst = 2131230830;
    public static final int summary_snd = 2131230831;
    public static final int text = 2131230807;
    public static final int thin = 2131230722;
    public static final int tips_button = 2131230751;
    public static final int title = 2131230736;
    public static final int title_progress = 2131230772;
    public static final int titlebar = 2131230723;
    public static final int trash_clean_header_layout = 2131230813;
    public static final int trash_clean_layout = 2131230769;
    public static final int trash_clean_perfect_layout = 2131230826;
    public static final int trash_clean_title = 2131230794;
    public static final int trash_clean_view = 2131230814;
    /**
     * trash_clean_view_type holds the lowest value, 2131230720, the start of the range, though it
     * is listed near the end.
     */
    public static final int trash_clean_view_type = 2131230720;
    /**
     * The ten trash_feedback_ fields fill 2131230832 to 2131230841, the top of the range, with
     * this cancel button holding the last value.
     */
    public static final int trash_feedback_cancel_btn = 2131230841;
    public static final int trash_feedback_checkbox_audio = 2131230834;
    public static final int trash_feedback_checkbox_image = 2131230832;
    public static final int trash_feedback_checkbox_info = 2131230837;
    public static final int trash_feedback_checkbox_other = 2131230835;
    public static final int trash_feedback_checkbox_video = 2131230833;
    public static final int trash_feedback_et_contact_editor = 2131230839;
    public static final int trash_feedback_input_editor = 2131230838;
    public static final int trash_feedback_send_btn = 2131230840;
    public static final int trash_feedback_title = 2131230836;
    public static final int trash_scanning_content = 2131230824;
    public static final int trash_scanning_head = 2131230823;
    public static final int trash_size_tips_tv = 2131230812;
    /**
     * tv_rights (2131230725) comes before tv_privacy (2131230726) by value, reversing their listed
     * order, and both sit just above ll_about_copyright at 2131230724.
     */
    public static final int tv_privacy = 2131230726;
    public static final int tv_rights = 2131230725;
    public static final int vs_rateContainer = 2131230758;
    public static final int webview = 2131230765;
    public static final int whole_layout = 2131230766;
}
