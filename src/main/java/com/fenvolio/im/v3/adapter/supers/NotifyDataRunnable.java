package com.fenvolio.im.v3.adapter.supers;

/**
 * Makes a delayed change to load more and refreshes the whole list with it.
 */
class NotifyDataRunnable implements Runnable {
    final SuperAdapter adapter;
    final boolean loadMoreEnabled;

    NotifyDataRunnable(SuperAdapter adapter, boolean loadMoreEnabled) {
        this.adapter = adapter;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void run() {
        adapter.loadMoreEnabled = loadMoreEnabled;
        adapter.notifyDataSetChanged();
    }
}
