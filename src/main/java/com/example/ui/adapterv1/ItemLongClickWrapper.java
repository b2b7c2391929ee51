/*
 * Long-click listener for one row that forwards the view, holder, item and fixed position to the
 * adapter's itemClickListener, then returns false so the long click is reported as not consumed.
 */
package com.example.ui.adapterv1;

import android.view.View;

class ItemLongClickWrapper implements View.OnLongClickListener {

    final int position;
    final BaseRecyclerAdapter adapter;
    final BaseRecyclerAdapter.BaseViewHolder holder;
    final Object item;

    ItemLongClickWrapper(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.BaseViewHolder holder, Object item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemClickListener.onLongClick(v, holder, item, position);
        return false;
    }
}
