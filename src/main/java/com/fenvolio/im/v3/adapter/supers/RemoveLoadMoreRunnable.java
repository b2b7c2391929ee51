package com.fenvolio.im.v3.adapter.supers;

/**
 * Removes the last row, which is the load-more row while load more stays enabled.
 */
class RemoveLoadMoreRunnable implements Runnable {
    final SuperAdapter adapter;

    RemoveLoadMoreRunnable(SuperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemRemoved(adapter.getItemCount() - 1);
    }
}
