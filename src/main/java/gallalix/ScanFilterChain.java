package gallalix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the top-level categories of the result list from a scan's store, keeping those with
 * items, larger first and the system cache always first.
 */
public class ScanFilterChain {
    private final List<TrashCategory> filters = new ArrayList<TrashCategory>();

    public static ScanFilterChain create(TrashStore store) {
        // No store gives null, not an empty chain, so callers must check.
        if (store == null) {
            return null;
        }
        ScanFilterChain chain = new ScanFilterChain();
        Map<TrashType, List<TrashItem>> items = store.getItems();
        TrashCategory[] categories = {new SystemCacheCategory(), new CacheTrashGroup(),
                new ResidualTrashCategory(), new TrashApkGroup(), new MemoryTrashCategory()};
        // Each call builds fresh category instances, and any category failing hasSize is left out.
        for (TrashCategory category : categories) {
            category.loadItems(items);
            if (category.hasSize()) {
                chain.filters.add(category);
            }
        }
        // The raw cast lets Collections.sort use TrashCategory's compareTo. The sort is stable, so
        // categories that compare equal keep the array order above.
        Collections.sort((List) chain.filters);
        return chain;
    }

    public List<TrashCategory> getFilters() {
        return filters;
    }

    public long getTotalSize() {
        long size = 0L;
        for (TrashCategory category : filters) {
            size += category.getSizeBytes();
        }
        return size;
    }

    /**
     * The bytes now selected for cleaning.
     */
    public long getTotalCount() {
        long size = 0L;
        for (TrashCategory category : filters) {
            size += category.getSelectedSize();
        }
        return size;
    }
}
