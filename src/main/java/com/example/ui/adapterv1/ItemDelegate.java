/*
 * Binds one item type to a holder and names the layout resource used as that item's view type.
 */
package com.example.ui.adapterv1;

import androidx.annotation.LayoutRes;

import java.util.List;

public interface ItemDelegate<T> {
    void handlerWayForItem(T item, BaseRecyclerAdapter.BaseViewHolder holder, int position);

    @LayoutRes
    int getItemType(List list, int position);
}
