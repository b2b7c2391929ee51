/*
 * Relays change notifications to the header-aware adapter, shifting each position past its header
 * rows; the incoming positions count only the wrapped data rows. Each callback logs, calls the
 * superclass method, then notifies adapter, reading getHeaderCount at that moment so headers added
 * later are counted.
 */
package com.example.ui.adapterv1;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

class HeaderDataObserver extends RecyclerView.AdapterDataObserver {

    final HeaderViewRecyclerAdapter adapter;

    HeaderDataObserver(HeaderViewRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        Log.d(HeaderViewRecyclerAdapter.TAG, "onChanged() called");
        super.onChanged();
        // A full refresh carries no positions, so it passes through unshifted.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        Log.d(HeaderViewRecyclerAdapter.TAG, "onItemRangeChanged() called with: positionStart = [" + positionStart + "], " +
                "itemCount = [" + itemCount + "]");
        super.onItemRangeChanged(positionStart, itemCount);
        // The start stays unshifted and the count grows by the header count, so the range still
        // covers the shifted rows: start 2, count 3, 1 header notifies rows 2 to 5, which holds
        // the data rows now at 3 to 5.
        adapter.notifyItemRangeChanged(positionStart, itemCount + adapter.getHeaderCount());
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        Log.d(HeaderViewRecyclerAdapter.TAG, "onItemRangeInserted() called with: positionStart = [" + positionStart + "], " +
                "itemCount = [" + itemCount + "]");
        super.onItemRangeInserted(positionStart, itemCount);
        // Start moves past the headers, e.g. start 0, count 2, 1
        // header, 1 footer notifies 2 rows from 1.
        adapter.notifyItemRangeInserted(positionStart + adapter.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        Log.d(HeaderViewRecyclerAdapter.TAG, "onItemRangeMoved() called with: fromPosition = [" + fromPosition + "], " +
                "toPosition = [" + toPosition + "], itemCount = [" + itemCount + "]");
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        // Read once so both positions use the same count; e.g. from 0 to 2 with 2 headers moves
        // row 2 to row 4.
        int headerCount = adapter.getHeaderCount();
        // A move is reported as a move, with both positions shifted past the headers.
        adapter.notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        Log.d(HeaderViewRecyclerAdapter.TAG, "onItemRangeRemoved() called with: positionStart = [" + positionStart + "], " +
                "itemCount = [" + itemCount + "]");
        super.onItemRangeRemoved(positionStart, itemCount);
        // The start moves past the headers.
        adapter.notifyItemRangeRemoved(positionStart + adapter.getHeaderCount(), itemCount);
    }
}
