/*
 * Click handler that opens the unfinished-task list; it builds the intent with the WorkFragment's
 * attached activity but starts it through the fragment itself, with no extras.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v205.student.UnfinishedTaskListActivity;

class UnfinishedTaskClickListener implements View.OnClickListener {
    final WorkFragment workFragment;


    UnfinishedTaskClickListener(WorkFragment workFragment) {
        this.workFragment = workFragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(workFragment.getAttachedActivity(),
                UnfinishedTaskListActivity.class);
        workFragment.startActivity(intent);
    }
}
