/*
 * Turns a swipe-down gesture into fragment.refresh, which restarts at page one and also refreshes
 * a Refreshable parent.
 */
package com.fenvolio.im.v3.answer.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AssCardSearchFragment fragment;

    RefreshListener(AssCardSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
