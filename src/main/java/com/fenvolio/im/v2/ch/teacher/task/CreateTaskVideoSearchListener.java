/*
 * Opens CreateTaskVideoSearch on click. The activity's subjectData is passed under the
 * "subjectListData" extra, so the search screen uses the same subjects.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Intent;
import android.view.View;

class CreateTaskVideoSearchListener implements View.OnClickListener {
    final CreateTaskVideoActivity activity;

    CreateTaskVideoSearchListener(CreateTaskVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivity(), CreateTaskVideoSearch.class);
        intent.putExtra("subjectListData", activity.subjectData);
        activity.startActivity(intent);
    }
}
