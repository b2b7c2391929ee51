/*
 * Opens the task-creation screen for the current lesson, passing along the lesson's subject data.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.teacher.task.CreateTaskActivity;

final class CreateTaskClickListener implements View.OnClickListener {
    final LessonTaskActivity activity;

    CreateTaskClickListener(LessonTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the dropdown menu first, so it is closed when the user returns.
        this.activity.viewMore.setVisibility(View.GONE);
        Intent intent = new Intent(this.activity.getActivity(), CreateTaskActivity.class);
        intent.putExtra("subjectListData", this.activity.subjectData);
        this.activity.startActivity(intent);
    }
}
