package gallalix;

/**
 * Residual file metadata.
 */
public class ResidualTrashItem extends TrashItem {

    public String label;
    public int mimeCategory;

    /**
     * mimeCategory starts at zero for every residual item.
     */
    public ResidualTrashItem() {
        this.mimeCategory = 0;
    }

}
