/*
 * Wraps a header refresher's refresh call in a Runnable so it can be posted to a view or handler.
 */
package com.example.ui.widget;

class HeaderRefreshRunnable implements Runnable {
    final RecyclerViewHeader.HeaderRefresher refresher;

    HeaderRefreshRunnable(RecyclerViewHeader.HeaderRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.refresh();
    }
}
