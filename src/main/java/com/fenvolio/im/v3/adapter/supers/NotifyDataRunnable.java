package com.fenvolio.im.v3.adapter.supers;

/**
 * Refreshes the whole list after a delayed change to load more.
 */
class NotifyDataRunnable implements Runnable {
    final SuperAdapter adapter;

    NotifyDataRunnable(SuperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
