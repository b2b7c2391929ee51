/*
 * Toggles one answer code in the adapter's selection string on each tap. For example, with codes
 * "x" and "y" and selection "xy", tapping y leaves "x". Tapping an unselected code passes it to
 * addSelectedAnswer.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;
import android.widget.AdapterView;

/**
 * 答案选项的点击回调，切换选项的选中状态
 */
class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final CameraUploadTask task;

    SelectItemClickListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedAnswers = task.answerAdapter.getSelectedAnswers();
        String code = task.answerAdapter.getAnswers().get(position).code;

        if (selectedAnswers != null && selectedAnswers.contains(code)) {
            // A one-character selection that contains the tapped code is cleared to null rather
            // than to an empty string.
            if (selectedAnswers.length() == 1) {
                task.answerAdapter.setSelectedAnswers(null);
            } else {
                // replace removes every occurrence of the code from the selection string.
                selectedAnswers = selectedAnswers.replace(code, "");
                task.answerAdapter.setSelectedAnswers(selectedAnswers);
            }
        } else {
            task.answerAdapter.addSelectedAnswer(task.answerAdapter.getAnswers().get(position).code);
        }
    }
}
