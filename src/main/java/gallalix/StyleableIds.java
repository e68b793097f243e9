/*
 * Pairs two int arrays with index constants: each FontTextView_ or CheckBoxThreeStates_ index
 * selects an entry of the array with that name, e.g. FontTextView[FontTextView_fontSize2] is
 * 2130771971; the indices do not follow listing order.
 */
package gallalix;

public final class StyleableIds {
    public static final int CheckBoxThreeStates_halfCheckedDrawble = 0;
    public static final int CheckBoxThreeStates_normalCheckedDrawble = 1;
    public static final int FontTextView_autoResize = 1;
    public static final int FontTextView_fontSize1 = 2;
    public static final int FontTextView_fontSize2 = 3;
    public static final int FontTextView_fontType = 0;
    public static final int FontTextView_isUseFontEver = 4;
    public static final int[] CheckBoxThreeStates = new int[]{2130771973, 2130771974};
    public static final int[] FontTextView = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
}
