/*
 * Handles the image source dialog for JspTestPaperTask. The negative button opens the album folder
 * list with request code 604, and the positive button starts the camera with request code 603. The
 * dialog is cancelled after either choice.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.fenvolio.im.frame.album.ImgFolderListActivity;
import com.fenvolio.im.frame.media.CameraActivityLauncher;

class ImagePickDialogListener implements DialogInterface.OnClickListener {
    final JspTestPaperTask task;

    ImagePickDialogListener(JspTestPaperTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                // maxCount is static, so the value 1 stays set for later album screens as well.
                ImgCardListActivity.maxCount = 1;
                Intent intent = new Intent(task.getHostContext(), ImgFolderListActivity.class);
                task.startActivityForResult(intent, 604);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                CameraActivityLauncher.requestCameraWithCode(task.getHostActivity(), 603);
                break;
        }
        // Any other button value skips the switch and only closes the dialog.
        dialog.cancel();
    }
}
