/*
 * An abstract category whose public expanded flag records whether its nested list is open.
 */
package gallalix;

public abstract class ExpandableTrashCategory extends TrashCategory {
    public boolean expanded;

    ExpandableTrashCategory(TrashCategory parent) {
        super(parent);
    }
}
