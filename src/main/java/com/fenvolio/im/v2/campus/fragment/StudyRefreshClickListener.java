/*
 * Retry button handler for the study screen: it asks homeworkManager to reload the courses and
 * hides the retry view at once, before the reload reports back.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.view.View;

    class StudyRefreshClickListener implements View.OnClickListener {
        final StudyFragment fragment;

        StudyRefreshClickListener(StudyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.homeworkManager.loadCourses(fragment.getActivity());
            fragment.errorAgainView.setVisibility(View.GONE);
        }
    }
