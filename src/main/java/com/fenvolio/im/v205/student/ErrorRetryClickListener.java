/*
 * Handles a tap on the unfinished-task error image. It hides the image, shows the loading screen
 * and asks the loader to reload the first page with the current sort type, reaching the activity
 * through the result runnable that created it.
 */
package com.fenvolio.im.v205.student;

import android.util.Log;
import android.view.View;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class ErrorRetryClickListener implements View.OnClickListener {
    final UnfinishedTaskResultRunnable owner;
    ErrorRetryClickListener(UnfinishedTaskResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.d("ERROR", "GET_NEW_UNFINISHED_TASK_LIST_ERROR");
        owner.activity.errorView.setVisibility(View.GONE);
        LoadingProgressHelper.startLoadingActivity(owner.activity);
        owner.activity.presenter.refresh(owner.activity, owner.activity.sortType);
    }
}
