/*
 * Handles a tap on a cell of the selected-images grid. A cell marked ready opens the
 * camera-or-gallery choice dialog. Any other cell opens a preview of selectedImages starting at
 * that position.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;

class CreateTaskNormalItemClickListener implements AdapterView.OnItemClickListener {
    final CreateTaskNormalActivity activity;
    CreateTaskNormalItemClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.hideKeyboard();
        if (activity.selectedImages.get(position).ready) {
            // The dialog is built once and kept in activity.loadingDialog. Later taps and the
            // pick-image button reuse it with the same dialogClickListener.
            if (null == activity.loadingDialog) {
                activity.loadingDialog = new ImgChoiceDialog.ChooseDialogBuilder(activity.getSelf())
                        .setPositiveButton(R.string.choice_img_from_camera, activity.dialogClickListener)
                        .setNegativeButton(R.string.choice_img_from_sdcard, activity.dialogClickListener)
                        .create();
            }
            // Checking isShowing keeps a quick double tap from showing the dialog twice.
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
        } else {
            activity.openImagePreview(activity.selectedImages, position);
        }
    }
}
