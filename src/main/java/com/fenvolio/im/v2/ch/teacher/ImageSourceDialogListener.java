/*
 * Acts on the image source chooser. The positive button opens the picker with cropping on and the
 * TAKE extra set. The negative button opens it as a gallery limited to one image. Both launch with
 * request code 1002, so they share one result path.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final ActivityCreateActivity activity;
    ImageSourceDialogListener(ActivityCreateActivity a){this.activity=a;}
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // camera: open the picker straight into taking a photo
                    ImagePicker.getInstance().setCrop(true);
                    Intent takePhotoIntent = new Intent(activity, ImageGridActivity.class);
                    takePhotoIntent.putExtra("TAKE", true);
                    activity.startActivityForResult(takePhotoIntent, 1002);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    // maxCount is static on ImgCardListActivity, so setting it to 1 here also
                    // applies wherever else that field is read.
                    ImgCardListActivity.maxCount = 1;
                    ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    activity.startActivityForResult(intent, 1002);
                    break;
                default:
                    break;
            }
            // Runs for every button, including unhandled ones, so the dialog closes whatever was
            // pressed.
            dialog.cancel();
        }
}
