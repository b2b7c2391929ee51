/*
 * Previews the analysis image on click. It clears isItemMode and passes analysisPath to
 * jsBridgeHelper.showImage, so nothing is removed here.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class CameraUploadRemoveListener implements View.OnClickListener{
    final CameraUploadTask task;
    CameraUploadRemoveListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.isItemMode = false;
        task.jsBridgeHelper.showImage(task.analysisPath);
    }
}
