package gallalix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The result of one scan: the items found, listed by type, and their running total. Scanners add
 * from several threads, so every member is synchronized.
 */
public class TrashStore {
    /**
     * A type gets its list on its first add, so a type with no items has no key.
     */
    private final Map<TrashType, List<TrashItem>> items = new HashMap<TrashType, List<TrashItem>>();
    private long totalSize = 0L;
    private boolean committed = false;

    public synchronized void addItem(TrashType type, TrashItem item) {
        List<TrashItem> list = items.get(type);
        if (list == null) {
            list = new ArrayList<TrashItem>();
            items.put(type, list);
        }
        list.add(item);
        totalSize += item.size;
        // Any add reopens the store: hasUncommitted looks at the items again until the next
        // markAllCommitted.
        committed = false;
    }

    /**
     * Looks in the list for item.type, while addItem files under the type it is passed. If the two
     * differ, nothing is removed and the total is unchanged.
     */
    public synchronized void remove(TrashItem item) {
        List<TrashItem> list = items.get(item.type);
        if (list != null) {
            for (Iterator<TrashItem> iterator = list.iterator(); iterator.hasNext();) {
                // Matches by identity, not equals, so only this exact instance is removed.
                if (iterator.next() == item) {
                    iterator.remove();
                    totalSize -= item.size;
                    // Stops at the first match: an instance added twice loses one copy per call.
                    break;
                }
            }
        }
    }

    public synchronized long getTotalSize() {
        return totalSize;
    }

    /**
     * True while a suggested item (visible) is still held: the user chose not to clean it.
     */
    public synchronized boolean hasUncommitted() {
        // After markAllCommitted this is false without scanning, until the next add.
        if (committed) {
            return false;
        }
        for (List<TrashItem> list : items.values()) {
            for (TrashItem item : list) {
                if (item.visible) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void markAllCommitted() {
        committed = true;
    }

    /**
     * A copy of the lists by type, as TrashCategory.loadItems reads them.
     */
    public synchronized Map<TrashType, List<TrashItem>> getItems() {
        // The lists are copied so callers can iterate outside the lock while scanners keep adding.
        // The items themselves are shared.
        Map<TrashType, List<TrashItem>> copy = new HashMap<TrashType, List<TrashItem>>();
        for (Map.Entry<TrashType, List<TrashItem>> entry : items.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<TrashItem>(entry.getValue()));
        }
        return copy;
    }
}
