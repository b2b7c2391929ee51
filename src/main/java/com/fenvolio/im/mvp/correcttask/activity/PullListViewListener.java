/*
 * Links the list's pull gestures to the presenter: load-more asks for the next page and pull-down
 * refresh asks for the first page, both with the activity's subject id as a string, type and job
 * type.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import com.fenvolio.im.frame.view.xlist.XListView;

class PullListViewListener implements XListView.OnXListViewListener {

  private final MarkTaskListActivity activity;

  PullListViewListener(MarkTaskListActivity activity) {
    this.activity = activity;
  }

  @Override public void onLoadMore() {

    activity.presenter.requestNextPage(activity, String.valueOf(activity.subjectId),
        activity.type, activity.jobType);
  }

  @Override public void onRefresh() {
    activity.presenter.requestFirstPage(activity, String.valueOf(activity.subjectId),
        activity.type, activity.jobType);
  }
}
