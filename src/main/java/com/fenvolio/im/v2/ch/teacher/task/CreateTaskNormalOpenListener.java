/*
 * Opens CreateTaskNormalActivity on click. The activity's subjectListData is passed under the
 * "subjectListData" extra, so the new screen gets the same subject data.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Intent;
import android.view.View;

class CreateTaskNormalOpenListener implements View.OnClickListener{
    final CreateTaskActivity activity;
    CreateTaskNormalOpenListener(CreateTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivity(), CreateTaskNormalActivity.class);
        intent.putExtra("subjectListData", activity.subjectListData);
        activity.startActivity(intent);
    }
}
