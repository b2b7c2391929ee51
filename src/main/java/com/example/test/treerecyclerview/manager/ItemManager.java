/*
 * Edits the adapter's live row list and sends the matching notify call for each change. Every row
 * it lists, and every descendant of a listed group, gets this manager through attach. That is what
 * lets a group expand or collapse itself later.
 */
package com.example.test.treerecyclerview.manager;

import com.example.test.treerecyclerview.adapter.TreeRecyclerAdapter;
import com.example.test.treerecyclerview.base.TreeItem;
import com.example.test.treerecyclerview.base.TreeItemGroup;

import java.util.List;

/**
 * Changes the rows a TreeRecyclerAdapter lists and tells the list about it.
 */
public class ItemManager {

    private final TreeRecyclerAdapter adapter;

    public ItemManager(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public TreeRecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Index of item in the list, -1 when it is not listed.
     */
    public int getItemPosition(TreeItem item) {
        // indexOf returns the first row equal to item, scanning the whole list.
        return rows().indexOf(item);
    }

    /**
     * Lists items in place of all rows; the shown children of expanded groups come with them.
     */
    public void replaceAllItem(List<TreeItem> items) {
        List<TreeItem> rows = rows();
        rows.clear();
        for (TreeItem item : items) {
            // The whole subtree is attached, even under collapsed groups, so those groups can
            // expand later.
            attach(item);
            rows.add(item);
            if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
                // getExpandChild already includes nested expanded rows, so one loop covers all
                // depths.
                for (Object shown : ((TreeItemGroup) item).getExpandChild()) {
                    attach((TreeItem) shown);
                    rows.add((TreeItem) shown);
                }
            }
        }
        // A full refresh, since the whole list changed.
        adapter.notifyDataSetChanged();
    }

    public void addItems(int position, List<TreeItem> items) {
        for (TreeItem item : items) {
            attach(item);
        }
        rows().addAll(position, items);
        // A group at index 2 expanding with three shown rows puts them at 3, 4 and 5 and reports
        // three inserted from 3.
        adapter.notifyItemRangeInserted(position, items.size());
    }

    public void removeItems(List<TreeItem> items) {
        // Passing the adapter's own list clears it in one step, since removing rows from a list
        // while iterating over it would fail.
        if (items == rows()) {
            int count = items.size();
            items.clear();
            adapter.notifyItemRangeRemoved(0, count);
            return;
        }
        for (TreeItem item : items) {
            // Each row is found again because earlier removals shift positions; rows not listed
            // are ignored.
            int position = getItemPosition(item);
            if (position >= 0) {
                rows().remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private List<TreeItem> rows() {
        return adapter.getDatas();
    }

    private void attach(TreeItem item) {
        item.setItemManager(this);
        // Recurses through all children, not just the shown ones.
        if (item instanceof TreeItemGroup && ((TreeItemGroup) item).getChild() != null) {
            for (Object child : ((TreeItemGroup) item).getChild()) {
                attach((TreeItem) child);
            }
        }
    }
}
