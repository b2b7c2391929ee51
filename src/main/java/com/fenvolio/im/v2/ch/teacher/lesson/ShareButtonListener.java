/*
 * Click listener for the share button on the task screen. It hides the viewMore panel and opens
 * LessonShareActivity, passing the same subject data under the "subjectListData" key that screen
 * reads.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.content.Intent;
import android.view.View;

class ShareButtonListener implements View.OnClickListener {
    final LessonTaskActivity taskActivity;

    ShareButtonListener(LessonTaskActivity taskActivity) {
        this.taskActivity = taskActivity;
    }

    @Override
    public void onClick(View v) {
        taskActivity.viewMore.setVisibility(View.GONE);
        Intent intent = new Intent(taskActivity.getActivity(), LessonShareActivity.class);
        intent.putExtra("subjectListData", taskActivity.subjectData);
        taskActivity.startActivity(intent);
    }
}
