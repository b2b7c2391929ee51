/*
 * Handles the two buttons of the image-source dialog on the web task screen. Either button opens
 * the image picker for a result with request code 1002.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class ImagePickDialogListener implements DialogInterface.OnClickListener{

    final CreateTaskJspActivity activity;

    ImagePickDialogListener(CreateTaskJspActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        // If the activity's permission check fails, the dialog is dismissed and no picker starts.
        if (!activity.checkPermissions()) {
            dialog.cancel();
            return;
        }

        switch (which){

            // -1 is DialogInterface.BUTTON_POSITIVE: the picker opens with cropping on and the
            // "TAKE" extra set.
            case -1:
                ImagePicker.getInstance().setCrop(true);
                Intent intent = new Intent(activity.getActivity(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                activity.startActivityForResult(intent, 1002);
                break;
            // -2 is DialogInterface.BUTTON_NEGATIVE: gallery selection, limited to one image
            // through the shared static maxCount.
            case -2:
                ImgCardListActivity.maxCount = 1;
                ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
                Intent pickerIntent = new Intent(activity.getSelf(), ImageGridActivity.class);
                activity.startActivityForResult(pickerIntent, 1002);
                break;

            default:
                break;
        }
        dialog.cancel();
    }

}
