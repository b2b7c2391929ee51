/*
 * Removes the last answer option, always leaving at least two, then redraws the list and refreshes
 * the answer buttons.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

/**
 * “删除选项”按钮的回调
 */
class RemoveItemClickListener implements View.OnClickListener {
    final CameraUploadTask task;

    RemoveItemClickListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // With three options, the third is removed. With two, nothing changes, but the refresh
        // still runs.
        if (task.answerAdapter.getAnswers().size() > 2)
            task.answerAdapter.getAnswers().remove(task.answerAdapter.getAnswers().size() - 1);
        task.answerAdapter.notifyDataSetChanged();
        task.refreshAnswerButtons();
    }
}
