package gallalix;

/**
 * Residual file metadata.
 */
public class ResidualTrashItem extends TrashItem {

    public String label;
    public int type2;

    /**
     * type2 starts at zero for every residual item.
     */
    public ResidualTrashItem() {
        this.type2 = 0;
    }

}
