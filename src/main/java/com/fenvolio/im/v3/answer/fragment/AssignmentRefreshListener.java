/*
 * Forwards each swipe-to-refresh gesture straight to the owning AssignmentFragment's refresh
 * method and keeps no other state.
 */
package com.fenvolio.im.v3.answer.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class AssignmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AssignmentFragment fragment;

    AssignmentRefreshListener(AssignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
