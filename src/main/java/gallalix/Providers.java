/*
 * Exposes eleven shared instances as public static final fields, each constructed once when
 * Providers is first initialized, so every caller reaches the same object.
 */
package gallalix;

public final class Providers {

    public static final AnimResources animResources = new AnimResources();
    public static final ListResources listResources = new ListResources();
    public static final AttrResources attrResources = new AttrResources();
    public static final ColorResources colorResources = new ColorResources();
    public static final DimenResources dimenResources = new DimenResources();
    public static final DrawableIds drawableIds = new DrawableIds();
    public static final ViewIds viewIds = new ViewIds();
    public static final LayoutIds layoutIds = new LayoutIds();
    public static final StringIds stringIds = new StringIds();
    public static final StyleIds styleIds = new StyleIds();
    public static final StyleableIds styleableIds = new StyleableIds();
}
