/*
 * Sets the task difficulty to 3 and has the task update its difficulty buttons to show the choice.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

/**
 * 将难度设为 3 并刷新按钮
 */
class SetModeThreeClickListener implements View.OnClickListener {
    final CameraUploadTask task;

    SetModeThreeClickListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.difficulty = 3;
        task.updateDifficultyButtons();
    }
}
