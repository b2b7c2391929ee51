/*
 * Handles a tap on the topic error view. It hides the view and, when a course is known, requests
 * the first page again; with no course, the tap only hides the view.
 */
package com.fenvolio.im.v205.student;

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
            activity.topicPresenter.requestFirstPage(activity.getActivity(), activity.course.getSubjectId(),activity.topicType);
        }
    }
}
