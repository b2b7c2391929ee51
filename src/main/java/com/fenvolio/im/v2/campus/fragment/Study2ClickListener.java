/*
 * Retry handler for the subject screen: it hides the error button, shows an activity-wide loading
 * indicator, then requests the subjects again; TaskSubjectCallback stops that indicator on success
 * and failure alike.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.view.View;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

    class Study2ClickListener implements View.OnClickListener {
        final StudyFragment2 fragment;

        Study2ClickListener(StudyFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.errorButton.setVisibility(View.GONE);
            LoadingProgressHelper.startLoadingActivity(fragment.getActivity());
            fragment.loadSubjects();
        }
    }
