/*
 * Handles taps on the push screen's image grid. An entry marked ready opens the image source
 * dialog, and any other entry opens a preview of the images starting at that position.
 */
package com.fenvolio.im.v2.show;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;

class PushItemClickListener implements AdapterView.OnItemClickListener{
    PushShowActivity activity;
    PushItemClickListener(PushShowActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The soft keyboard is hidden first so that it does not cover the dialog or the preview.
        activity.hideImm();
        if (activity.imageList.get(position).ready) {
            // The dialog is built once and kept on the activity. Both of its buttons use the
            // activity's dialogClickListener.
            if (activity.dialogHolder == null) {
                activity.dialogHolder = new ImgChoiceDialog.ChooseDialogBuilder(activity.getSelf())
                        .setPositiveButton(R.string.choice_img_from_camera, activity.dialogClickListener)
                        .setNegativeButton(R.string.choice_img_from_sdcard, activity.dialogClickListener).create();
            }
            // Checking isShowing keeps repeated taps from showing the dialog twice.
            if (!activity.dialogHolder.isShowing()) {
                activity.dialogHolder.show();
            }
        } else {
            activity.previewImages(activity.imageList, position);
        }
    }
}
