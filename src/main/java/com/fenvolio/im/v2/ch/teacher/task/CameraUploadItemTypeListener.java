/*
 * Applies a question type picked from the type list. Only the clicked type is marked chosen and
 * the list is redrawn, then the answer choices are rebuilt from that type's answer type. Types 1
 * and 2 each get four fresh answers and a visible answer panel, and differ only in display mode 0
 * or 1. Type 3 hides the panel. Any other value leaves the answers empty and the panel as it was.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;

class CameraUploadItemTypeListener implements AdapterView.OnItemClickListener {
    final CameraUploadTask task;

    CameraUploadItemTypeListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps exactly one type marked as chosen, even after repeated
        // taps.
        for (TaskResultBean.ItemType type : task.itemTypeAdapter.getTaskTypes()) {
            type.isChoice = false;
        }
        task.itemType = task.itemTypeAdapter.getTaskTypes().get(position);
        task.itemType.isChoice = true;
        task.itemTypeAdapter.notifyDataSetChanged();
        // Old answers are cleared so a type switch never keeps the previous choices. Each new
        // Answer takes the current list size as its index, which gives 0, 1, 2 and 3.
        task.answerAdapter.getAnswers().clear();
        switch (task.itemType.getAnswerType()) {
            case 1:
                task.answerAdapter.getAnswers().add(task.answerAdapter.new Answer(task.answerAdapter.getAnswers().size()));
                task.answerAdapter.getAnswers().add(task.answerAdapter.new Answer(task.answerAdapter.getAnswers().size()));
                task.answerAdapter.getAnswers().add(task.answerAdapter.new Answer(task.answerAdapter.getAnswers().size()));
                task.answerAdapter.getAnswers().add(task.answerAdapter.new Answer(task.answerAdapter.getAnswers().size()));
                task.itemAnswerView.setVisibility(View.VISIBLE);
                // Resetting the selection to null forces the submit check to require a fresh pick
                // for the new type.
                task.answerAdapter.setSelectedAnswers(null);
                task.answerAdapter.setDisplayMode(0);
                task.refreshAnswerButtons();
                break;
            case 2:
                task.answerAdapter.getAnswers().add(task.answerAdapter.new Answer(task.answerAdapter.getAnswers().size()));
                task.answerAdapter.getAnswers().add(task.answerAdapter.new Answer(task.answerAdapter.getAnswers().size()));
                task.answerAdapter.getAnswers().add(task.answerAdapter.new Answer(task.answerAdapter.getAnswers().size()));
                task.answerAdapter.getAnswers().add(task.answerAdapter.new Answer(task.answerAdapter.getAnswers().size()));
                task.itemAnswerView.setVisibility(View.VISIBLE);
                task.answerAdapter.setSelectedAnswers(null);
                task.answerAdapter.setDisplayMode(1);
                task.refreshAnswerButtons();
                break;
            case 3:
                task.itemAnswerView.setVisibility(View.GONE);
                // Type 3 also drops any selection, so no answer from an earlier type reaches the
                // upload.
                task.answerAdapter.setSelectedAnswers(null);
                break;
            default:
                break;
        }
    }
}
