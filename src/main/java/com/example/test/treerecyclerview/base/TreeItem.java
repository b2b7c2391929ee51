/*
 * Base of every row: holds its data, its parent group and the ItemManager that lists it, and
 * leaves layout and binding to subclasses. ItemHelperFactory sets data and parent when the row is
 * made, and ItemManager sets the manager when the row or its group is listed.
 */
package com.example.test.treerecyclerview.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.example.test.treerecyclerview.manager.ItemManager;

/**
 * One row of a tree list, showing data of type D in the layout it names.
 */
public abstract class TreeItem<D> {

    /**
     * Protected so subclasses can read it directly when binding.
     */
    protected D data;
    /**
     * Null for top-level rows.
     */
    private TreeItemGroup parentItem;
    private ItemManager itemManager;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    /**
     * The manager of the list showing this row; null before the row is listed.
     */
    public ItemManager getItemManager() {
        return itemManager;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Columns the row takes in a grid; 0 takes the whole row.
     */
    public int getSpanSize(int spanCount) {
        // The adapter maps 0 to the grid's span count, so by default a row fills the width.
        return 0;
    }

    /**
     * position is the index in the flat list, not within the parent group.
     */
    public abstract void onBindViewHolder(@NonNull ViewHolder holder, int position);

    /**
     * A tap on the row.
     */
    public void onClick(ViewHolder holder) {
    }
}
