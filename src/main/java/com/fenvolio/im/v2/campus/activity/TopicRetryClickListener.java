/*
 * The retry button for the topic list hides the error view and requests the first page again.
 * Without a course, nothing is requested and the error view stays hidden.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class TopicRetryClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicRetryClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorView.setVisibility(View.GONE);
        if (activity.course != null) {
            activity.manager.requestFirstPage(activity.getActivity(), activity.course.getSubjectId(), activity.type);
        }
    }
}
