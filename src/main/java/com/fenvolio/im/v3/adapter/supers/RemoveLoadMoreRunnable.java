package com.fenvolio.im.v3.adapter.supers;

/**
 * Removes the last row, the load-more row, by turning load more off and reporting that row gone.
 */
class RemoveLoadMoreRunnable implements Runnable {
    final SuperAdapter adapter;

    RemoveLoadMoreRunnable(SuperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.loadMoreEnabled = false;
        adapter.notifyItemRemoved(adapter.getItemCount());
    }
}
