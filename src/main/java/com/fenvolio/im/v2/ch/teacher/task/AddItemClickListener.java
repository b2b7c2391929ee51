/*
 * Adds one answer option to the shared answer adapter, up to eight options, then redraws the list
 * and refreshes the answer buttons.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

/**
 * “添加选项”按钮的回调
 */
class AddItemClickListener implements View.OnClickListener {
    final CameraUploadTask task;

    AddItemClickListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The new Answer gets the current size as its index, so four options produce Answer(4). At
        // eight options nothing is added, but the refresh below still runs.
        if (task.answerAdapter.getAnswers().size() < 8)
            task.answerAdapter.getAnswers().add(task.answerAdapter.new Answer(task.answerAdapter.getAnswers().size()));
        task.answerAdapter.notifyDataSetChanged();
        task.refreshAnswerButtons();
    }
}
