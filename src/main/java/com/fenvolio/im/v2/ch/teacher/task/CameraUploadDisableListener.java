/*
 * Clears isItemMode before opening the choose dialog, so the picked image is handled in non-item
 * mode.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class CameraUploadDisableListener implements View.OnClickListener{
    final CameraUploadTask task;
    CameraUploadDisableListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.isItemMode = false;
        task.showChooseDialog();
    }
}
