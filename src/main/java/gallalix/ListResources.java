/*
 * Holds int constants for two list resources, rowlist and languageSuportList.
 */
package gallalix;

public final class ListResources {
    public static final int languageSuportList = 2131034113;
    public static final int rowlist = 2131034112;
}
