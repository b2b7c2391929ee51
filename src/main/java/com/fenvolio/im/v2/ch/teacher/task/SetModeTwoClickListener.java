/*
 * Sets the task difficulty to 2 and has the task update its difficulty buttons to show the choice.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

/**
 * 将难度设为 2 并刷新按钮
 */
class SetModeTwoClickListener implements View.OnClickListener {
    final CameraUploadTask task;

    SetModeTwoClickListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.difficulty = 2;
        task.updateDifficultyButtons();
    }
}
