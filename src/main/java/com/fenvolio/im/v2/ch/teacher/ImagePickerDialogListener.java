/*
 * On click, hides the keyboard and opens the image source chooser. Both of its buttons go to
 * activity.dialogListener, which decides between camera and gallery.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;

class ImagePickerDialogListener implements View.OnClickListener {
    final ActivityCreateActivity activity;
    ImagePickerDialogListener(ActivityCreateActivity a){this.activity=a;}
            @Override
            public void onClick(View v) {
                activity.hideKeyboard();
                // The dialog is built once and kept in activity.loadingDialog, so later clicks
                // reuse it. The isShowing check avoids a second show while it is already open.
                if (activity.loadingDialog == null) {
                    activity. loadingDialog = new ImgChoiceDialog.ChooseDialogBuilder(activity.getSelf())
                            .setPositiveButton(R.string.choice_img_from_camera, activity.dialogListener)
                            .setNegativeButton(R.string.choice_img_from_sdcard, activity.dialogListener)
                            .create();
                }
                if (!activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
            }
}
