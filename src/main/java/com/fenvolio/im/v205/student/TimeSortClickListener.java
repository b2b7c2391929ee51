/*
 * Switches the unfinished-task list to sort type 1. It gives the time option colour c6 and the
 * subject option f1, closes the popup, saves the choice and reloads the first page behind a
 * loading screen.
 */
package com.fenvolio.im.v205.student;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

class TimeSortClickListener implements View.OnClickListener {
    final UnfinishedTaskListActivity activity;

    TimeSortClickListener(UnfinishedTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timeSortText.setTextColor(activity.getResources().getColor(R.color.c6));
        activity.subjectSortText.setTextColor(activity.getResources().getColor(R.color.f1));
        activity.sortDialog.setVisibility(View.GONE);
        activity.sortType = 1;
        // initView reads this key with a default of 1, so a first launch shows the same state as
        // tapping this option.
        PreferenceUtils.putInt(activity, "UnfinishedTaskSortType", activity.sortType);
        LoadingProgressHelper.startLoadingActivity(activity);
        activity.presenter.refresh(activity, activity.sortType);
    }
}
