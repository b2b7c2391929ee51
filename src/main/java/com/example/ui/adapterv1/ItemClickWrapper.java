/*
 * Click listener for one row that forwards the view, plus the holder, item and position captured
 * at construction, to the adapter's itemClickListener; the position is final, so it does not
 * follow later moves.
 */
package com.example.ui.adapterv1;

import android.view.View;

class ItemClickWrapper implements View.OnClickListener {

    final int position;
    final BaseRecyclerAdapter adapter;
    final BaseRecyclerAdapter.BaseViewHolder holder;
    final Object item;

    ItemClickWrapper(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.BaseViewHolder holder, Object item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onClick(v, holder, item, position);
    }
}
