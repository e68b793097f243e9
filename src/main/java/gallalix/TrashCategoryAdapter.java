/*
 * Feeds a two-level expandable list from a list of TrashCategory groups. A child that is itself a
 * category is shown as a nested TrashExpandableListView whose own adapter has this adapter as its
 * parent; other children get a plain row. Each row's checkbox carries a TrashCheckListener bound
 * to the item the row shows. Notifications are routed so that a nested adapter redraws its parent,
 * and the top-level adapter redraws itself and every nested adapter it created. getSelectedItems
 * gathers the chosen TrashItems across all groups.
 */
package gallalix;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;
import com.duapps.cleanmaster.view.CheckBoxThreeStates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrashCategoryAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final ExpandableListView.OnChildClickListener childClickListener;
    protected final TrashChangeListener changeListener;
    /**
     * Null for the top-level adapter; set for nested adapters, which receive this adapter as
     * parent in createNestedAdapter.
     */
    private final TrashCategoryAdapter parentAdapter;
    protected List groups;
    protected int groupLayoutRes = R.layout.trash_clean_base_item;
    protected int childLayoutRes = R.layout.trash_clean_second_level_item;
    /**
     * Nested adapters created by getNestedChildView, kept so that the top-level refresh can reach
     * them.
     */
    protected List childAdapters = new ArrayList();
    private final ExpandableListView listView;

    public TrashCategoryAdapter(Context context, List groups, TrashChangeListener changeListener, TrashCategoryAdapter parent, ExpandableListView.OnChildClickListener childListener, ExpandableListView listView) {
        // parent, childListener and listView may be null here, but getGroupView dereferences
        // listView, so group rendering needs it.
        if (context == null || groups == null || changeListener == null) {
            throw new IllegalArgumentException("Null args is not acceptable");
        } else {
            this.context = context;
            this.groups = groups;
            this.changeListener = changeListener;
            this.parentAdapter = parent;
            this.childClickListener = childListener;
            this.inflater = LayoutInflater.from(context);
            this.listView = listView;
        }
    }

    public TrashCategoryAdapter(Context context, List groups, TrashChangeListener changeListener, ExpandableListView.OnChildClickListener childListener, ExpandableListView listView) {
        this(context, groups, changeListener, null, childListener, listView);
    }

    public List getGroups() {
        return this.groups;
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public int getChildrenCount(int groupPosition) {
        // Groups must be TrashCategory instances; a null child list counts as zero children.
        List children = ((TrashCategory) this.groups.get(groupPosition)).getChildren();
        return children != null ? children.size() : 0;
    }

    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new view gets a holder stored as its tag. A recycled view reuses that holder, and with
        // it the listener already registered on its checkbox.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.groupLayoutRes, null);
            holder = this.createGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        TrashCategory category = (TrashCategory) this.groups.get(groupPosition);
        // The listener is rebound before the check state is applied, so a callback from a recycled
        // view targets this category; TrashCheckListener ignores a state equal to the item's own.
        holder.item.item = category;
        holder.icon.setImageDrawable(category.getIcon());
        holder.title.setText(category.getTitle());
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.subtitle.setText(category.getSizeText());
        holder.checkBox.setCheckState(category.isChecked(),category.isPartial());
        holder.divider.setVisibility(View.VISIBLE);
        holder.arrow.setVisibility(View.GONE);
        // The end piece shows under an expanded group, and the last group always shows it
        // regardless of expansion.
        if (listView.isGroupExpanded(groupPosition)) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.GONE);
        }
        if(groupPosition == groups.size() - 1) {
            holder.arrow.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Each group view gets one TrashCheckListener, registered here once; only its item field
     * changes between bindings.
     */
    ItemViewHolder createGroupViewHolder(View container) {
        ItemViewHolder holder = new ItemViewHolder();
        ImageView icon = (ImageView) container.findViewById(R.id.icon);
        TextView title = (TextView) container.findViewById(R.id.title);
        TextView subtitle = (TextView) container.findViewById(R.id.size);
        CheckBoxThreeStates checkBox = (CheckBoxThreeStates) container.findViewById(R.id.check);
        holder.icon = icon;
        holder.title = title;
        holder.subtitle = subtitle;
        holder.checkBox = checkBox;
        holder.item = new TrashCheckListener(this);
        checkBox.setOnCheckedChangeListener(holder.item);
        holder.divider = container.findViewById(R.id.second_level_divider);
        holder.arrow = container.findViewById(R.id.second_level_divider_end);
        return holder;
    }

    protected View getSimpleChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TrashCategory category = (TrashCategory) this.groups.get(groupPosition);
        TrashTreeItem child = (TrashTreeItem) category.getChildren().get(childPosition);
        // From Froyo on, the list hands back only views of the type getChildType reports; older
        // platforms ignore child types, so the tag check below guards against receiving a nested
        // list.
        boolean needNew = convertView == null;
        ItemViewHolder holder;
        // On old platforms, reuse the view only if its type tag marks it as a simple child
        if (convertView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            Integer viewType = (Integer) convertView.getTag(R.id.trash_clean_view_type);
            needNew = viewType == null || viewType != 0;
        }
        if (needNew) {
            convertView = this.inflater.inflate(this.childLayoutRes, null);
            // The second-level layout's indicator is hidden because a simple child has nothing to
            // expand.
            if (this.childLayoutRes == R.layout.trash_clean_second_level_item) {
                ImageView indicator = (ImageView) convertView.findViewById(R.id.indicator);
                indicator.setVisibility(View.INVISIBLE);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView subtitle = (TextView) convertView.findViewById(R.id.size);
            CheckBoxThreeStates checkBox = (CheckBoxThreeStates) convertView.findViewById(R.id.check);
            LinearLayout sumLayout = (LinearLayout) convertView.findViewById(R.id.summary);
            TextView sizeText = (TextView) convertView.findViewById(R.id.summary_fst);
            TextView dateText = (TextView) convertView.findViewById(R.id.summary_snd);
            holder = new ItemViewHolder();
            holder.icon = icon;
            holder.title = title;
            holder.subtitle = subtitle;
            holder.checkBox = checkBox;
            holder.item = new TrashCheckListener(this);
            holder.container = sumLayout;
            holder.sizeText = sizeText;
            holder.dateText = dateText;
            checkBox.setOnCheckedChangeListener(holder.item);
            holder.divider = convertView.findViewById(R.id.second_level_divider);
            holder.arrow = convertView.findViewById(R.id.second_level_divider_end);
            convertView.setTag(holder);
            // Tag 0 marks a simple row; getNestedChildView uses 1, matching getChildType.
            convertView.setTag(R.id.trash_clean_view_type, Integer.valueOf(0));
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // APK rows load their icon through ImageLoader from the package file path with a
        // placeholder drawable, and show the version and install status in the summary area.
        if (child instanceof TrashApkItem) {
            ImageLoader.getInstance().display(holder.icon, DCApp.getInstance().getResources().getDrawable(R.drawable.transhcleaning_apktrash),
                    new AppIconRequest(((TrashApkItem) child).apkFile.path));
            TrashApkItem apk = (TrashApkItem) child;
            holder.container.setVisibility(View.VISIBLE);
            holder.sizeText.setText(this.context.getString(R.string.trash_clean_apk_version, new Object[]{apk.getVersion()}));
            holder.dateText.setText(apk.getInstallStatus());
        } else {
            // Other rows set the loading tag to false and take the item's own icon; the summary
            // area can be absent from a custom childLayoutRes, hence the null check.
            holder.icon.setTag(ImageLoader.loadingTagKey, Boolean.valueOf(false));
            holder.icon.setImageDrawable(child.getIcon());
            if (holder.container != null) {
                holder.container.setVisibility(View.GONE);
            }
        }
        // Children of the system cache category get an invisible checkbox, which keeps its space
        // in the row but offers no toggle.
        if (category instanceof SystemCacheCategory) {
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        holder.title.setText(child.getTitle());
        holder.subtitle.setText(child.getSizeText());
        holder.item.item = child;
        holder.checkBox.setCheckState(child.isChecked(),child.isPartial());
        if (holder.divider != null) {
            holder.divider.setVisibility(View.GONE);
        }
        if (holder.arrow != null) {
            holder.arrow.setVisibility(View.VISIBLE);
        }
        // The last child hides both the divider and the end piece; every other child shows the end
        // piece only.
        if (childPosition == category.getChildren().size() - 1) {
            holder.divider.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
        }
        return convertView;
    }

    protected View getNestedChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child here must be a TrashCategory; getChildView routes here only in that case.
        TrashCategory category = (TrashCategory) ((TrashCategory) this.groups.get(groupPosition)).getChildren().get(childPosition);
        // The sub-category is wrapped in a one-element list, so the nested list shows it as its
        // only group, at position 0.
        ArrayList childList = new ArrayList(1);
        childList.add(category);
        View ret = null;
        boolean needNew = convertView == null;
        boolean isFirstShowList = childPosition == 0;
        // On old platforms, reuse the view only if its type tag marks it as a nested list
        if (convertView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            Integer viewType = (Integer) convertView.getTag(R.id.trash_clean_view_type);
            needNew = viewType == null || viewType != 1;
        }
        // A new nested list uses this adapter as its group click handler, so its expansion is
        // toggled by onGroupClick.
        if (needNew) {
            TrashExpandableListView listView = new TrashExpandableListView(this.context);
            ret = listView;
            listView.setOnChildClickListener(this.childClickListener);
            listView.setOnGroupClickListener(this);
            TrashExpandableAdapter childAdapter = this.createNestedAdapter(childList, listView);
            childAdapter.setHideIndicator(isFirstShowList);
            // Recording the nested adapter lets the top-level notifyGroupsChanged refresh it; the
            // list is only ever appended to.
            this.childAdapters.add(childAdapter);
            listView.setAdapter(childAdapter);
            ret.setTag(R.id.trash_clean_view_type, Integer.valueOf(1));
        } else {
            ret = convertView;
            TrashExpandableListView listView = (TrashExpandableListView) convertView;
            TrashExpandableAdapter childAdapter = (TrashExpandableAdapter) listView.getExpandableListAdapter();
            childAdapter.setHideIndicator(isFirstShowList);
            // A recycled nested list is pointed at the new sub-category and redrawn without going
            // through the parent notification path.
            childAdapter.groups = childList;
            childAdapter.refreshDirect();
        }
        // The stored flag is reapplied to group 0, because a recycled nested list keeps the
        // expansion of the category it showed before.
        if (category instanceof ExpandableTrashCategory) {
            if (((ExpandableTrashCategory) category).expanded) {
                if (!((ExpandableListView) ret).isGroupExpanded(0)) {
                    ((ExpandableListView) ret).expandGroup(0);
                }
            } else if (((ExpandableListView) ret).isGroupExpanded(0)) {
                ((ExpandableListView) ret).collapseGroup(0);
            }
        }
        return ret;
    }

    /**
     * Subclasses may override this to supply another nested adapter; the default passes this
     * adapter as parent.
     */
    protected TrashExpandableAdapter createNestedAdapter(List childList, TrashExpandableListView listView) {
        return new TrashExpandableAdapter(this.context, childList, this.changeListener, this, listView);
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TrashTreeItem item = (TrashTreeItem) ((TrashCategory) this.groups.get(groupPosition)).getChildren().get(childPosition);
        // The view kind is chosen for each child by whether it is a TrashCategory.
        return item instanceof TrashCategory ? this.getNestedChildView(groupPosition, childPosition, isLastChild, convertView, parent) : this.getSimpleChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    /**
     * The type is decided for the whole group from its first child: 1 when that child is not a
     * TrashFileItem, and 0 otherwise, including for an empty list. The values match the view tags
     * 0 and 1 and stay below getChildTypeCount.
     */
    public int getChildType(int groupPosition, int childPosition) {
        TrashCategory category = (TrashCategory) this.groups.get(groupPosition);
        if (category != null) {
            List children = category.getChildren();
            return children != null && !children.isEmpty() && !(children.get(0) instanceof TrashFileItem) ? 1 : 0;
        } else {
            return super.getChildType(groupPosition, childPosition);
        }
    }

    public int getChildTypeCount() {
        return 2;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Redirected so that any caller's notification follows the parent and child refresh routing.
     */
    public void notifyDataSetChanged() {
        this.notifyGroupsChanged();
    }

    /**
     * A nested adapter only asks its parent to redraw; the top-level adapter redraws itself and
     * then each adapter in childAdapters.
     */
    final void notifyGroupsChanged() {
        if (this.parentAdapter != null) {
            this.parentAdapter.refreshDirect();
        } else {
            super.notifyDataSetChanged();
            Iterator iterator = this.childAdapters.iterator();

            while (iterator.hasNext()) {
                TrashCategoryAdapter adapter = (TrashCategoryAdapter) iterator.next();
                adapter.refreshDirect();
            }
        }
    }

    /**
     * Calls the base notification directly and bypasses the overridden notifyDataSetChanged, so a
     * refresh never loops back into notifyGroupsChanged.
     */
    final void refreshDirect() {
        super.notifyDataSetChanged();
    }

    /**
     * The clicked list's adapter must be a TrashCategoryAdapter. The new state is saved on
     * ExpandableTrashCategory before toggling, so getNestedChildView can restore it when the view
     * is rebound. Returning true keeps the list from toggling the group a second time.
     */
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (parent instanceof ExpandableListView) {
            ItemViewHolder holder = (ItemViewHolder) v.getTag();
            TrashCategory category = (TrashCategory) ((TrashCategoryAdapter) parent.getExpandableListAdapter()).getGroups().get(groupPosition);
            boolean expanded = parent.isGroupExpanded(groupPosition);
            if (category instanceof ExpandableTrashCategory) {
                ((ExpandableTrashCategory) category).expanded = !expanded;
            }
            if (expanded) {
                parent.collapseGroup(groupPosition);
            } else {
                parent.expandGroup(groupPosition);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Concatenates each group's collectSelectedItems into one list of TrashItems.
     */
    public List getSelectedItems() {
        ArrayList ret = new ArrayList();
        Iterator iterator = this.groups.iterator();

        while (iterator.hasNext()) {
            TrashCategory category = (TrashCategory) iterator.next();
            ret.addAll(category.collectSelectedItems());
        }

        return ret;
    }
}
