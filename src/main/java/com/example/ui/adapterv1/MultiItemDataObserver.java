/*
 * Asks the MultiItemAdapter to recheck its empty display after each full refresh, insertion, move
 * or removal it is told about. Range changes keep the superclass's default handling, so
 * content-only updates do not trigger the check.
 */
package com.example.ui.adapterv1;

import androidx.recyclerview.widget.RecyclerView;

class MultiItemDataObserver extends RecyclerView.AdapterDataObserver {
    final MultiItemAdapter adapter;

    MultiItemDataObserver(MultiItemAdapter adapter) {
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
