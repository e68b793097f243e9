package gallalix;

/**
 * Decides for one mapped row whether CursorMapper.queryListFiltered drops it.
 */
public interface ItemFilter {
    /**
     * entity is the row after mapping, so cast it to the record class the mapper fills.
     */
    boolean accept(Object entity);
}
