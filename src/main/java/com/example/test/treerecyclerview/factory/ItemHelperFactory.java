/*
 * Turns data lists into TreeItem rows by reflection. The row class is either given or read from
 * TreeDataType on the data's class, and the row is made with its no-argument constructor. The row
 * then gets its data and parent, and a group builds its children at once through initChildList.
 * When initChildList calls back into this factory, the whole tree is built before anything is
 * listed.
 */
package com.example.test.treerecyclerview.factory;

import com.example.test.treerecyclerview.annotation.TreeDataType;
import com.example.test.treerecyclerview.base.TreeItem;
import com.example.test.treerecyclerview.base.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes tree rows from data: one row per element, with the children of groups made at once.
 */
public class ItemHelperFactory {

    private ItemHelperFactory() {
    }

    /**
     * Rows of class itemClass for the elements of list, as children of parent (null for the top).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<TreeItem> createTreeItemList(List list, Class<? extends TreeItem> itemClass, TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        // A null list gives an empty list, not an exception.
        if (list == null) {
            return items;
        }
        for (Object data : list) {
            // Every element, null included, gets a row.
            items.add(createItem(data, itemClass, parent));
        }
        return items;
    }

    /**
     * Rows for the elements of list, each of the class its data class names with TreeDataType;
     * data without it is skipped.
     */
    @SuppressWarnings("rawtypes")
    public static List<TreeItem> createItems(List list, TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object data : list) {
            // Null elements and classes without the annotation are skipped; TreeDataType is not
            // @Inherited, so a subclass of an annotated class is skipped too.
            TreeDataType type = data == null ? null : data.getClass().getAnnotation(TreeDataType.class);
            if (type != null) {
                items.add(createItem(data, type.iClass(), parent));
            }
        }
        return items;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static TreeItem createItem(Object data, Class<? extends TreeItem> itemClass, TreeItemGroup parent) {
        TreeItem item;
        try {
            // Abstract classes, missing or inaccessible no-argument constructors and constructor
            // exceptions all end here as IllegalArgumentException.
            item = itemClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make a " + itemClass.getName(), e);
        }
        // Data and parent are set first, so initChildList and the children it makes can see them.
        item.setData(data);
        item.setParentItem(parent);
        if (item instanceof TreeItemGroup) {
            TreeItemGroup group = (TreeItemGroup) item;
            group.setChild(group.initChildList(data));
        }
        return item;
    }
}
