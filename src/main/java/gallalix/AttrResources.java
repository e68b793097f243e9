/*
 * Holds int constants for attribute resources; fontType has the lowest value, 2130771968, though
 * it is declared fourth.
 */
package gallalix;

public final class AttrResources {
    public static final int autoResize = 2130771969;
    public static final int fontSize1 = 2130771970;
    public static final int fontSize2 = 2130771971;
    public static final int fontType = 2130771968;
    public static final int halfCheckedDrawble = 2130771973;
    public static final int isUseFontEver = 2130771972;
    public static final int normalCheckedDrawble = 2130771974;
}
