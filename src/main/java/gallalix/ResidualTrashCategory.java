/*
 * Groups the UNINSTALLED_APP entries of a scan result by package name and adds one
 * ResidualPackageItem per package, so each package appears once with its combined size. Selection
 * collection is overridden so that a checked package row yields all of its grouped TrashItems, not
 * just the one it displays.
 */
package gallalix;

import android.graphics.drawable.Drawable;

import com.duapps.cleanmaster.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResidualTrashCategory extends TrashCategory {
    public ResidualTrashCategory() {
        super(null);
    }

    public Drawable getIcon() {
        return this.context.getResources().getDrawable(R.drawable.icon_trash_clean_residual);
    }

    public String getTitle() {
        return this.context.getResources().getString(R.string.residual_uninstall_trash_item);
    }

    public void loadItems(Map datas) {
        List trashDatas = (List) datas.get(TrashType.UNINSTALLED_APP);
        if (trashDatas != null && !trashDatas.isEmpty()) {
            // Example: items with pkgName a (10 bytes), a (20) and b (5) give the lists a -> [10,
            // 20] and b -> [5], which become children sized 30 and 5.
            Map appTrashMap = new HashMap();
            Iterator iterator = trashDatas.iterator();

            String key;
            while (iterator.hasNext()) {
                TrashItem data = (TrashItem) iterator.next();
                key = data.pkgName;
                ArrayList trashlist;
                if (!appTrashMap.containsKey(key)) {
                    trashlist = new ArrayList();
                    appTrashMap.put(key, trashlist);
                } else {
                    trashlist = (ArrayList) appTrashMap.get(key);
                }

                trashlist.add(data);
            }

            // HashMap iteration order is unspecified, so the sort after this loop sets the
            // displayed order.
            iterator = appTrashMap.keySet().iterator();

            while (iterator.hasNext()) {
                key = (String) iterator.next();
                super.addChild(new ResidualPackageItem(this, (ArrayList) appTrashMap.get(key)));
            }

            this.recalculateState();
            Collections.sort(this.children);
        }
    }

    public ArrayList collectSelectedItems() {
        ArrayList ret = new ArrayList();
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            TrashTreeItem child = (TrashTreeItem) iterator.next();
            // Only ResidualPackageItem children are collected; a checked child of any other type
            // adds nothing.
            if (child.isChecked() && child instanceof ResidualPackageItem) {
                ret.addAll(((ResidualPackageItem) child).getItems());
            }
        }

        return ret;
    }
}
