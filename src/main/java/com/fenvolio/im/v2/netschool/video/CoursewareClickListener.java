/*
 * Click handler for the courseware button that opens a local copy of the courseware if one exists
 * and otherwise asks whether to download it. The URL is kept in the activity's extraText so
 * DownloadDialogCancelListener can start the download from the dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.FileUtils;

import java.io.File;

class CoursewareClickListener implements View.OnClickListener {
    final KnowledgePointActivity activity;

    CoursewareClickListener(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.extraText = this.activity.videoBean.getData().getCoursewareUrl();
        // The file name is everything after the last slash, so ".../doc/notes.doc" gives
        // "notes.doc"; with no slash, lastIndexOf gives -1 and the whole URL is used.
        String fileName = this.activity.extraText.substring(this.activity.extraText.lastIndexOf("/") + 1);
        // Local copies are named as knowledge point name, "_" and file name inside the download
        // folder.
        File file = new File(FileUtils.getDownloadPath() + this.activity.kpointName + "_" + fileName);
        if (file.exists()) {
            this.activity.startActivity(KnowledgePointActivity.createWordFileIntent(file.getAbsolutePath()));
            return;
        }
        // The positive button downloads and the negative one only closes.
        this.activity.requestHelper = new CommonDialog.DialogBuilder(this.activity.getActivity()).setMessage(R.string.down_docs).setNegativeButton("", new DownloadDialogDismissListener(this)).setPositiveButton("", new DownloadDialogCancelListener(this)).create();
        this.activity.requestHelper.show();
        this.activity.pausePlayback();
    }
}
