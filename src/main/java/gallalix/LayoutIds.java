/*
 * Declares 28 int constants whose values run without gaps from 2130903040 to 2130903067, following
 * the alphabetical order of their names. There is no behaviour: callers read the fields, and since
 * each is a static final int with a literal value, Java copies the number into the reading class,
 * so a changed value reaches callers only after they are recompiled.
 */
package gallalix;

public final class LayoutIds {
    public static final int about = 2130903040;
    public static final int common_dialog = 2130903041;
    public static final int common_dialog_buttons = 2130903042;
    public static final int common_dialog_message = 2130903043;
    public static final int du_cleanmaster_notification_layout = 2130903044;
    public static final int feedback_dialog = 2130903045;
    public static final int function_recommend_layout = 2130903046;
    public static final int help = 2130903047;
    public static final int main_activity = 2130903048;
    public static final int main_titlebar = 2130903049;
    public static final int notification_two_line_text = 2130903050;
    public static final int quickaction_item = 2130903051;
    public static final int quickaction_item_with_number = 2130903052;
    public static final int quickaction_popup = 2130903053;
    public static final int rating_rotate_itemview = 2130903054;
    public static final int rating_rotate_view = 2130903055;
    public static final int recommend_booster = 2130903056;
    public static final int share = 2130903057;
    public static final int social_network_share_dialog = 2130903058;
    public static final int social_share_app_item = 2130903059;
    public static final int toast_view = 2130903060;
    public static final int trash_clean_base_item = 2130903061;
    public static final int trash_clean_child_item = 2130903062;
    public static final int trash_clean_layout = 2130903063;
    public static final int trash_clean_second_level_item = 2130903064;
    public static final int trash_feedback_checkboxes = 2130903065;
    public static final int trash_feedback_dialog = 2130903066;
    /**
     * Last of the run: 2130903067 minus the first value 2130903040 is 27, matching its zero-based
     * position among the 28 fields.
     */
    public static final int trash_scan_activity = 2130903067;
}
