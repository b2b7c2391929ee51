/*
 * MultiItemViewRefreshAdapter registers this observer on itself while attached; after each full
 * refresh, insertion, move or removal it calls showEmpty, so the empty row turns on once items is
 * empty. Range changes use the default handling and do not trigger the check.
 */
package com.example.ui.adapterv1;

import androidx.recyclerview.widget.RecyclerView;

class RefreshDataObserver extends RecyclerView.AdapterDataObserver {
    final MultiItemViewRefreshAdapter adapter;

    RefreshDataObserver(MultiItemViewRefreshAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        adapter.showEmpty();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        adapter.showEmpty();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        adapter.showEmpty();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        adapter.showEmpty();
    }
}
