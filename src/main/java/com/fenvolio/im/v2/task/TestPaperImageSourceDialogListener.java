/*
 * Routes the image source chooser on the test paper page to the camera or the album picker, then
 * cancels the dialog whichever button was pressed.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.fenvolio.im.frame.album.ImgFolderListActivity;
import com.fenvolio.im.frame.media.CameraActivityLauncher;

class TestPaperImageSourceDialogListener implements DialogInterface.OnClickListener {
    final JspTestPaperTaskNew activity;
    TestPaperImageSourceDialogListener(JspTestPaperTaskNew jspTestPaperTaskNew) {
        this.activity = jspTestPaperTaskNew;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            // The request codes 603 and 604 are how the activity tells the camera and album
            // results apart.
            case DialogInterface.BUTTON_POSITIVE:
                // 拍照
                CameraActivityLauncher.requestCameraWithCode(
                        activity.getActivity(),
                        603);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // 选择图片
                ImgCardListActivity.maxCount = 1;
                Intent imgList = new Intent(activity.getSelf(),
                        ImgFolderListActivity.class);
                activity.startActivityForResult(imgList,
                        604);
                break;
            default:
                break;
        }
        dialog.cancel();
    }
}
