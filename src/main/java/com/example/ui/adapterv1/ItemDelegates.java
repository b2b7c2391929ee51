/*
 * Dispatches binding and view-type lookups to the ItemDelegate registered for an item's exact
 * runtime class, so a subclass instance does not match its parent's entry.
 */
package com.example.ui.adapterv1;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

public class ItemDelegates {
    private final static String TAG = "h";
    private HashMap<Class, ItemDelegate> delegates = new HashMap<>();

    public void setItemDelegates(HashMap<Class, ItemDelegate> delegates) {
        // Keeps the caller's map itself rather than a copy, so later edits to that map change the
        // lookups.
        this.delegates = delegates;
    }

    public void handleItem(Object item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        ItemDelegate findDelegate = delegates.get(item.getClass());
        if (findDelegate != null) {
            findDelegate.handlerWayForItem(item, holder, position);
        } else {
            // An item whose class has no entry fails here, while findDelegate returns null for the
            // same case.
            throw new IllegalArgumentException("no handler ItemDataDelegates");
        }
    }

    @Nullable
    public ItemDelegate findDelegate(Object item) {
        return delegates.get(item.getClass());
    }

    public int getItemTypeFor(List list, int position) {
        Object object = list.get(position);
        ItemDelegate findDelegate = delegates.get(object.getClass());
        if (findDelegate != null) {
            return findDelegate.getItemType(list, position);
        } else {
            throw new IllegalArgumentException("itemDataDelegates.getItemType error");
        }
    }
}
