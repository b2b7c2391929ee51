/*
 * Handles the image-source dialog of the answer screen. Both buttons start ImageGridActivity for
 * request code 1002. The positive button turns on cropping and sets the TAKE extra. The negative
 * button sets a selection limit from the images already held. Any other button does nothing except
 * close the dialog, which is cancelled after every button.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

class SuperTaskImagePickDialogListener implements DialogInterface.OnClickListener {
    final SuperTaskAnswerHelp help;
    SuperTaskImagePickDialogListener(SuperTaskAnswerHelp stAnswerHelp) {
        this.help = stAnswerHelp;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent gridIntent;
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ImagePicker.getInstance().setCrop(true);
                gridIntent = new Intent(this.help, ImageGridActivity.class);
                gridIntent.putExtra("TAKE", true);
                this.help.startActivityForResult(gridIntent, 1002);
            }
        } else {
            if (this.help.imageList == null || this.help.imageList.size() == 0) {
                this.help.imageList = new ArrayList<>();
                ImgCardListActivity.maxCount = 9;
            } else {
                // With an empty list the limit is 9; otherwise it is 10 minus the images already
                // held. For example, 3 images give a limit of 7.
                ImgCardListActivity.maxCount = 10 - this.help.imageList.size();
            }
            ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
            gridIntent = new Intent(this.help, ImageGridActivity.class);
            this.help.startActivityForResult(gridIntent, 1002);
        }
        dialog.cancel();
    }
}
