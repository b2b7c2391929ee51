package com.example.ui.adapterv1;

import android.view.View;

/**
 * Long-click listener that forwards to the refresh adapter's itemClickListener. Returning false leaves
 * the event unconsumed, so the click also fires.
 */
class RefreshLongClickWrapper implements View.OnLongClickListener {

    final int position;
    final BaseViewRefreshRecyclerAdapter adapter;
    final BaseRecyclerAdapter.BaseViewHolder holder;
    final Object item;

    RefreshLongClickWrapper(BaseViewRefreshRecyclerAdapter adapter, BaseRecyclerAdapter.BaseViewHolder holder, Object item, int position) {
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
