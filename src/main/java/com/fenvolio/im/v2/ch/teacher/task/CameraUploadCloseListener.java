/*
 * Closes the camera upload screen by finishing the task activity when the close view is clicked.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class CameraUploadCloseListener implements View.OnClickListener{
    final CameraUploadTask task;
    CameraUploadCloseListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.finish();
    }
}
