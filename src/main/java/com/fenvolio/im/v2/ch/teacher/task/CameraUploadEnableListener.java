/*
 * Sets isItemMode before opening the choose dialog, so the picked image is handled in item mode.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class CameraUploadEnableListener implements View.OnClickListener{
    final CameraUploadTask task;
    CameraUploadEnableListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.isItemMode = true;
        task.showChooseDialog();
    }
}
