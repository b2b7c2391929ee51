/*
 * Opens the class picker under the clicked view. It switches the title arrow to its up image,
 * loads the activity's classmates into dialogAdapter with the current classId marked as selected,
 * sets the adapter on dialogListView and shows classPopup as a drop-down anchored to the view.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

import com.fenvolio.im.R;

class TopicSubjectArrowClickListener implements View.OnClickListener {

    final TopicSubjectStatisticsActivity activity;

    TopicSubjectArrowClickListener(TopicSubjectStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.titleArrowView.setBackgroundResource(R.drawable.v2_campus_subject_arrow_up);
        activity.dialogAdapter.setClasses(activity.classmates);
        activity.dialogAdapter.setSelectedClassId(activity.classId);
        // The adapter is set again on every open, after its data, so the list shows the current
        // classes and selection.
        activity.dialogListView.setAdapter(activity.dialogAdapter);
        activity.classPopup.showAsDropDown(arg0);
    }
}
