/*
 * Handles the two buttons of the push screen's image source dialog. The negative button opens the
 * image grid with a selection limit based on how many entries imageList already holds. The
 * positive button opens the grid in take-photo mode with cropping on. Both start ImageGridActivity
 * with request code 1002, so the result comes back to the activity under that code, and then the
 * dialog is cancelled.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

class ImagePickDialogListener implements DialogInterface.OnClickListener {
    PushShowActivity activity;
    ImagePickDialogListener(PushShowActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if(which == DialogInterface.BUTTON_NEGATIVE){
            // A null or empty list gets a fresh list and a limit of 9.
            if(activity.imageList==null||activity.imageList.size()==0){
                activity.imageList = new ArrayList<>();
                ImgCardListActivity.maxCount = 9;
            }
            else{
                // Otherwise the limit is 10 minus the list size. For example, 4 entries allow 6
                // more.
                ImgCardListActivity.maxCount = 10-activity.imageList.size();
            }

            ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            activity.startActivityForResult(intent, 1002);
        }
        else if(which == DialogInterface.BUTTON_POSITIVE){
            // Cropping is set on the shared ImagePicker instance and stays set for later picks
            // until something changes it.
            ImagePicker.getInstance().setCrop(true);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            activity.startActivityForResult(intent, 1002);
        }
        dialog.cancel();
    }
}
