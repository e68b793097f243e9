/*
 * Declares 32 int constants listed in alphabetical name order whose values together cover
 * 2131361792 to 2131361823, each number once. Callers read the fields, and Java copies each
 * literal value into them, so edits reach compiled callers only when those are recompiled.
 */
package gallalix;

public final class StyleIds {
    public static final int Animations = 2131361810;
    public static final int Animations_PopDownMenu = 2131361811;
    public static final int Animations_PopDownMenu_Center = 2131361812;
    public static final int Animations_PopDownMenu_Left = 2131361813;
    /**
     * Reflect is listed before Right but holds the higher value (2131361815 against 2131361814);
     * the same swap appears in the PopUpMenu pair, 2131361820 and 2131361819.
     */
    public static final int Animations_PopDownMenu_Reflect = 2131361815;
    public static final int Animations_PopDownMenu_Right = 2131361814;
    public static final int Animations_PopUpMenu = 2131361816;
    public static final int Animations_PopUpMenu_Center = 2131361817;
    public static final int Animations_PopUpMenu_Left = 2131361818;
    public static final int Animations_PopUpMenu_Reflect = 2131361820;
    public static final int Animations_PopUpMenu_Right = 2131361819;
    /**
     * MainTheme holds the lowest value of the range, 2131361792.
     */
    public static final int MainTheme = 2131361792;
    public static final int MyTheme = 2131361821;
    public static final int MyTheme_CustomDialog = 2131361822;
    public static final int MyTheme_FeedDialog = 2131361823;
    public static final int MyWidget = 2131361793;
    public static final int MyWidget_AdapterView = 2131361794;
    public static final int MyWidget_ChildListViewItemAppIcon = 2131361807;
    public static final int MyWidget_CommonButton = 2131361806;
    public static final int MyWidget_CommonDialog_Title = 2131361798;
    public static final int MyWidget_DialogListView = 2131361799;
    public static final int MyWidget_EditText = 2131361809;
    public static final int MyWidget_ExpandableListView = 2131361800;
    public static final int MyWidget_ExpandableListView_ForTrashClean = 2131361801;
    public static final int MyWidget_InfoBarLayout = 2131361808;
    public static final int MyWidget_ListHeaderText = 2131361803;
    public static final int MyWidget_ListHeaderText_Layout = 2131361804;
    public static final int MyWidget_NotificationLeftIcon = 2131361797;
    public static final int MyWidget_PublicButton = 2131361805;
    public static final int MyWidget_ScrollView = 2131361795;
    public static final int MyWidget_TitleBarTextBase = 2131361796;
    public static final int common_dialog_anim = 2131361802;
}
