/*
 * Groups int constants naming animation resources, each public static final with a constant value,
 * so Java inlines it into every class that reads it and changing a value means rebuilding those
 * classes. The class is final, has no methods and holds no state. Values run one apart in
 * declaration order, from 2130968576 to 2130968602.
 */
package gallalix;

public final class AnimResources {
    public static final int dialog_zoom_in = 2130968576;
    public static final int dialog_zoom_out = 2130968577;
    public static final int fade_in = 2130968578;
    public static final int fade_out = 2130968579;
    public static final int quickaction2_disappear = 2130968580;
    /**
     * Each grow constant has a shrink partner for the same direction exactly eight higher; for
     * example grow_from_top is 2130968584 and shrink_from_top is 2130968592.
     */
    public static final int quickaction2_grow_from_bottom = 2130968581;
    public static final int quickaction2_grow_from_bottomleft_to_topright = 2130968582;
    public static final int quickaction2_grow_from_bottomright_to_topleft = 2130968583;
    public static final int quickaction2_grow_from_top = 2130968584;
    public static final int quickaction2_grow_from_topleft_to_bottomright = 2130968585;
    public static final int quickaction2_grow_from_topright_to_bottomleft = 2130968586;
    /**
     * The two pump constants have no grow or shrink partner.
     */
    public static final int quickaction2_pump_bottom = 2130968587;
    public static final int quickaction2_pump_top = 2130968588;
    public static final int quickaction2_shrink_from_bottom = 2130968589;
    public static final int quickaction2_shrink_from_bottomleft_to_topright = 2130968590;
    public static final int quickaction2_shrink_from_bottomright_to_topleft = 2130968591;
    public static final int quickaction2_shrink_from_top = 2130968592;
    public static final int quickaction2_shrink_from_topleft_to_bottomright = 2130968593;
    public static final int quickaction2_shrink_from_topright_to_bottomleft = 2130968594;
    public static final int recommend_left_in = 2130968595;
    public static final int recommend_right_in = 2130968596;
    public static final int recommend_up_in = 2130968597;
    public static final int trash_clean_facebook_in_anim = 2130968598;
    public static final int trash_clean_finish_recom_anim = 2130968599;
    public static final int trash_clean_share_re_anim = 2130968600;
    public static final int view_details_zoom_in = 2130968601;
    public static final int view_details_zoom_out = 2130968602;
}
