/*
 * Opens ActivityCreateActivity from the activities screen and passes it the class list that
 * ActivitiesListCallback stored.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;

class ActivityCreateClickListener implements View.OnClickListener {

    final ActivitiesActivity activity;

    ActivityCreateClickListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a successful list load has supplied at least one class, because
        // classBean is null before that.
        if (activity.classBean == null || activity.classBean.getClassList() == null || activity.classBean.getClassList().size() == 0) {
            return;
        }
        Intent intent = new Intent(activity.getActivity(), ActivityCreateActivity.class);
        intent.putExtra("classBean", activity.classBean);
        activity.startActivity(intent);
    }
}
