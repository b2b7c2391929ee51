/*
 * Click handler that launches UnfinishedTaskListActivity from the StudyFragment it holds; the
 * intent it builds carries no extras.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v205.student.UnfinishedTaskListActivity;

    /**
     * Opens the list of unfinished tasks.
     */
    class StudyUnfinishedTaskClickListener implements View.OnClickListener {
        final StudyFragment fragment;

        StudyUnfinishedTaskClickListener(StudyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the click arrives.
            Intent intent = new Intent(fragment.getActivity(), UnfinishedTaskListActivity.class);
            fragment.startActivity(intent);
        }
    }
