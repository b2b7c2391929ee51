/*
 * Handles the image-source dialog by opening the picker grid for result with request code 1002;
 * the negative button allows up to nine images, while the positive button turns on cropping and
 * adds a "TAKE" extra.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class ImagePickDialogListener implements DialogInterface.OnClickListener{
    final SuperChatFragment fragment;

    ImagePickDialogListener(SuperChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                // maxCount is a static field of ImgCardListActivity, so this value is also what
                // that activity sees, and the picker limit is taken from it.
                ImgCardListActivity.maxCount = 9;
                ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
                Intent intentPhoto = new Intent(fragment.getActivity(), ImageGridActivity.class);
                fragment.startActivityForResult(intentPhoto, 1002);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                ImagePicker.getInstance().setCrop(true);
                Intent intent = new Intent(fragment.getActivity(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                fragment.startActivityForResult(intent, 1002);
                break;
        }
        // Reached for every button value, including ones matching neither case, so the dialog
        // always closes.
        dialog.cancel();
    }
}
