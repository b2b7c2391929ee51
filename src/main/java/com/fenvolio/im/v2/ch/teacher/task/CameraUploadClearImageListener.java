/*
 * Clears the chosen item image on click. It drops itemPath, blanks and hides the item view, and
 * shows the add button again, so submit is rejected until a new image is picked.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;

class CameraUploadClearImageListener implements View.OnClickListener{
    final CameraUploadTask task;

    CameraUploadClearImageListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.itemPath = null;
        task.itemImgView.setImageResource(R.color.transparent);
        task.itemView.setVisibility(View.GONE);
        task.addImgView.setVisibility(View.VISIBLE);
    }
}
