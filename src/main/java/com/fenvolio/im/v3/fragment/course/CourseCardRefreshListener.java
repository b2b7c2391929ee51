/*
 * Turns a swipe-to-refresh gesture into CourseCardFragment.reload, which resets paging to page 1
 * and asks a Callback parent to refresh.
 */
package com.fenvolio.im.v3.fragment.course;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CourseCardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CourseCardFragment fragment;

    CourseCardRefreshListener(CourseCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
