/*
 * Previews the current item image on click. It sets item mode, then passes itemPath and the
 * drawable already shown in itemImgView to jsBridgeHelper.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.graphics.drawable.Drawable;
import android.view.View;

class CameraUploadImageClickListener implements View.OnClickListener{
    final CameraUploadTask task;

    CameraUploadImageClickListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.isItemMode = true;
        Drawable drawable = task.itemImgView.getDrawable();
        task.jsBridgeHelper.showImageWithDrawable(task.itemPath, drawable);
    }
}
