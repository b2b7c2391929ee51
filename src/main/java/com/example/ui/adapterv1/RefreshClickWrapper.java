package com.example.ui.adapterv1;

import android.view.View;

/**
 * Click listener that forwards to the refresh adapter's itemClickListener, using the holder, item and
 * position captured when it was made.
 */
class RefreshClickWrapper implements View.OnClickListener {

    final int position;
    final BaseViewRefreshRecyclerAdapter adapter;
    final BaseRecyclerAdapter.BaseViewHolder holder;
    final Object item;

    RefreshClickWrapper(BaseViewRefreshRecyclerAdapter adapter, BaseRecyclerAdapter.BaseViewHolder holder, Object item, int position) {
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
