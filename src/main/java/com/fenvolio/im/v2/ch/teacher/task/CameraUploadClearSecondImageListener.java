/*
 * Clears the chosen analysis image on click. It sets analysisPath to null, blanks and hides the
 * analysis view, and shows its add button again for a new pick.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;

class CameraUploadClearSecondImageListener implements View.OnClickListener{
    final CameraUploadTask task;

    CameraUploadClearSecondImageListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.analysisPath = null;
        task.analysisImgView.setImageResource(R.color.transparent);
        task.analysisView.setVisibility(View.GONE);
        task.addAnalysisImgView.setVisibility(View.VISIBLE);
    }
}
