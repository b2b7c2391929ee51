/*
 * Loads the next page of tasks when the NestedScrollView reaches its bottom, and hides the
 * load-more row once isLastPage is 1.
 */
package com.fenvolio.im.v3.activity;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.fenvolio.im.frame.util.TimeUtils;

class TaskScrollListener implements NestedScrollView.OnScrollChangeListener {
    final TaskActivity taskActivity;

    TaskScrollListener(TaskActivity taskActivity) {
        this.taskActivity = taskActivity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is reached exactly when scrollY equals the child's height minus the view's
        // height. For example, a 2000 child in an 800 view fires only at 1200.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // These log calls only record direction and change no state.
            if (scrollY > oldScrollY) {
                Log.i("TaskActivity", "Scroll DOWN");
            }
            if (scrollY < oldScrollY) {
                Log.i("TaskActivity", "Scroll UP");
            }
            if (scrollY == 0) {
                Log.i("TaskActivity", "TOP SCROLL");
            }
            Log.i("TaskActivity", "BOTTOM SCROLL");
            // When isLastPage is 1, the load-more row is hidden. Otherwise a load starts only
            // while that row is visible, setting isLoading and passing the current hour as text to
            // submitReply.
            if (this.taskActivity.isLastPage != 1) {
                if (this.taskActivity.loadMoreLayout.getVisibility() == View.VISIBLE) {
                    this.taskActivity.isLoading = true;
                    this.taskActivity.submitReply(TimeUtils.getCurrentHour() + "");
                    return;
                }
                return;
            }
            this.taskActivity.loadMoreLayout.setVisibility(View.GONE);
        }
    }
}
