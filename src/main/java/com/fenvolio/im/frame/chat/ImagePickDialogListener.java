/*
 * Handles the image-source dialog by opening the image picker grid, with cropping for one button
 * and a selection of up to nine images for the other. Both buttons use request code 1002, so the
 * result handler receives either outcome under the same code.
 */
package com.fenvolio.im.frame.chat;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * 选择图片来源的弹窗
 *
 */
class ImagePickDialogListener implements DialogInterface.OnClickListener {
    final SuperChatActivity chatActivity;

    ImagePickDialogListener(SuperChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The positive button turns on cropping and passes TAKE=true to the grid.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            ImagePicker.getInstance().setCrop(true);
            Intent intent = new Intent(chatActivity.getActivity(), ImageGridActivity.class);
            intent.putExtra("TAKE",true);
            this.chatActivity.startActivityForResult(intent, 1002);
        } else if (i == DialogInterface.BUTTON_NEGATIVE) {
            // maxCount is static, so the limit of 9 also stays set for later users of
            // ImgCardListActivity.
            ImgCardListActivity.maxCount = 9;
            ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
            Intent intent = new Intent(this.chatActivity.getSelf(), ImageGridActivity.class);
            this.chatActivity.startActivityForResult(intent, 1002);
        }

        // Any other button, such as neutral, only cancels the dialog.
        dialogInterface.cancel();
    }
}
