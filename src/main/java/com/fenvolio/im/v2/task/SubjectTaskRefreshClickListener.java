/*
 * A retry button for the SubjectTaskList error view. It hides the error view, shows the loading
 * screen and reloads the tasks.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class SubjectTaskRefreshClickListener implements View.OnClickListener {
    final SubjectTaskList list;

    SubjectTaskRefreshClickListener(SubjectTaskList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        this.list.errorView.setVisibility(View.GONE);
        // The loading screen is shown before loadTasks starts, so it covers the whole reload.
        LoadingProgressHelper.startLoadingActivity(this.list.getActivity());
        this.list.loadTasks();
    }
}
