/*
 * Watches the topic task scroll view. When the content is scrolled exactly to its bottom, it
 * requests the next page of tasks, unless a request is already running or the load-more footer is
 * hidden.
 */
package com.fenvolio.im.v3.fragment;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

class TopicScrollListener implements NestedScrollView.OnScrollChangeListener {
    TopicScrollListener(TopicTaskFragment fragment) {
        this.fragment = fragment;
    }

    final TopicTaskFragment fragment;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // if diff is zero, then the bottom has been reached
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // These direction and top checks only write log lines. They do not affect loading.
            if (scrollY > oldScrollY) {
                Log.i("TopicTaskFragment", "Scroll DOWN");
            }
            if (scrollY < oldScrollY) {
                Log.i("TopicTaskFragment", "Scroll UP");
            }

            if (scrollY == 0) {
                Log.i("TopicTaskFragment", "TOP SCROLL");
            }

            Log.i("TopicTaskFragment", "BOTTOM SCROLL");
            // The loading flag stops duplicate requests while one is in flight. A hidden footer
            // also blocks further page requests.
            if (fragment.loading || fragment.loadMoreLayout.getVisibility() != View.VISIBLE)
                return;

            fragment.appending = true;
            fragment.replaceList = false;
            fragment.requestTasks();
        }
    }
}
