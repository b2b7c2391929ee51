/*
 * Keeps a group's child rows, built once, and shows or hides them by editing the adapter's flat
 * list through its ItemManager. setExpand ignores repeats and calls onExpand or onCollapse. Those
 * compute the shown descendants with getExpandChild and insert them right after this group or
 * remove them. Without an ItemManager, a group only flips its flag.
 */
package com.example.test.treerecyclerview.base;

import com.example.test.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with child rows, shown below it while it is expanded. A tap expands or collapses it.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    /**
     * Set from initChildList when the group is made; may be null, which counts as no children.
     */
    private List<TreeItem> child;
    /**
     * False when made, so a new group starts collapsed.
     */
    private boolean expand;

    /**
     * The child rows of data; ItemHelperFactory calls it once, when the group is made.
     */
    public abstract List<TreeItem> initChildList(D data);

    public List<TreeItem> getChild() {
        return child;
    }

    public void setChild(List<TreeItem> child) {
        this.child = child;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * The rows shown below this group while it is expanded: its children, each followed by its
     * own shown rows when it is an expanded group.
     */
    public List<TreeItem> getExpandChild() {
        List<TreeItem> shown = new ArrayList<>();
        if (child == null) {
            return shown;
        }
        for (TreeItem item : child) {
            shown.add(item);
            // Recurses only into expanded child groups: A with children B (expanded, holding C and
            // D) and E gives [B, C, D, E].
            if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
                shown.addAll(((TreeItemGroup) item).getExpandChild());
            }
        }
        return shown;
    }

    public void setExpand(boolean expand) {
        // Repeating the current state returns at once, so the same rows are never inserted or
        // removed twice.
        if (this.expand == expand) {
            return;
        }
        if (expand) {
            this.expand = true;
            onExpand();
        } else {
            onCollapse();
            this.expand = false;
        }
    }

    /**
     * Lists the shown children below this group.
     */
    protected void onExpand() {
        ItemManager manager = getItemManager();
        if (manager != null) {
            // Inserts right after this group's own row, in the order getExpandChild gives.
            manager.addItems(manager.getItemPosition(this) + 1, getExpandChild());
        }
    }

    /**
     * Takes the shown children out of the list.
     */
    protected void onCollapse() {
        ItemManager manager = getItemManager();
        if (manager != null) {
            // Nested groups keep their expanded flag, so expanding this group again brings their
            // rows back too.
            manager.removeItems(getExpandChild());
        }
    }

    @Override
    public void onClick(ViewHolder holder) {
        setExpand(!isExpand());
    }
}
