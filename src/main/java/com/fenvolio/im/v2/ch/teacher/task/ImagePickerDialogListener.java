/*
 * Handles the create-task image source dialog. Positive opens the picker grid in capture mode with
 * cropping on. Negative opens the gallery with a limit based on how many images are already
 * selected. Both start request 1002 and then cancel the dialog.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * 选择“拍照”或“相册”之后的回调
 */
class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    final CreateTaskNormalActivity activity;

    ImagePickerDialogListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // 拍照
                ImagePicker imagePicker = ImagePicker.getInstance();
                // Cropping is set on the shared picker singleton, so it stays on for later uses
                // until something changes it.
                imagePicker.setCrop(true);
                Intent intentC = new Intent(activity.getActivity(), ImageGridActivity.class);
                intentC.putExtra("TAKE", true);
                activity.startActivityForResult(intentC, 1002);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // 选择相册
                if(activity.selectedImages==null||activity.selectedImages.size()==0){
                    activity.selectedImages = new ArrayList<>();
                    ImgCardListActivity.maxCount = 9;
                }else{
                    ImgCardListActivity.maxCount=10-activity.selectedImages.size();
                }
                // maxCount is static and is pushed into the shared picker, so the value lasts
                // beyond this launch.
                ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
                Intent intent = new Intent(activity.getSelf(), ImageGridActivity.class);
                activity.startActivityForResult(intent, 1002);
                break;
        }

        dialog.cancel();
    }
}
