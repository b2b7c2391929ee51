/*
 * Pull handlers for the unfinished-task list. Refresh shows the loading screen and reloads the
 * first page, and load-more requests the next page without a loading screen; both use the current
 * sort type.
 */
package com.fenvolio.im.v205.student;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;

class UnfinishedTaskRefreshListener implements XListView.OnXListViewListener {
    final UnfinishedTaskListActivity activity;

    UnfinishedTaskRefreshListener(UnfinishedTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.presenter.loadNextPage(activity, activity.sortType);
    }

    @Override
    public void onRefresh() {
        LoadingProgressHelper.startLoadingActivity(activity);
        activity.presenter.refresh(activity, activity.sortType);
    }
}
