/*
 * Holds an attribute id array of android.R.attr name, id and tag, in that order.
 */
package gallalix;

class ResourceAttrs {
   public static final int[] attrs = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
}
