/*
 * Delegate for String items that binds nothing and reports view type 0 for every position, so
 * these items get no content from this class.
 */
package com.galnerex.task.ui.adapter;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;

import java.util.List;

public class EmptyStringItemHandler implements ItemDelegate<String> {
    @Override
    public void handlerWayForItem(String value, BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemType(List items, int pos) {
        return 0;
    }
}
