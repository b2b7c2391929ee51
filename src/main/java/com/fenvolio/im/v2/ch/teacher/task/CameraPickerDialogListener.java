/*
 * Handles the camera-or-album choice for the upload task. It first saves a new cache file path in
 * preferences. It then opens the picker grid either in capture mode without cropping or in gallery
 * mode limited to one image, and closes the dialog.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * 选择是“拍照”还是“相册”
 */
class CameraPickerDialogListener implements DialogInterface.OnClickListener {
    final CameraUploadTask task;

    CameraPickerDialogListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is a timestamped .jpg name under the "cache" directory. It is saved under
        // "img_from_camera_path" before the switch, so it is written whichever button was pressed.
        String cachePath = FileUtils.getDirPath(task.getSelf(), "cache");
        cachePath += System.currentTimeMillis() + ".jpg";

        PreferenceUtils.putString(task.getSelf(), "img_from_camera_path", cachePath);
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // 拍照
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setCrop(false);
                Intent intentC = new Intent(task.getActivity(), ImageGridActivity.class);
                intentC.putExtra("TAKE", true);
                // Both branches start request code 1002, so the result handler gets the same code
                // for camera and album.
                task.startActivityForResult(intentC, 1002);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // 选择相册
                ImgCardListActivity.maxCount = 1;
                ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
                Intent intent = new Intent(task.getSelf(), ImageGridActivity.class);
                task.startActivityForResult(intent, 1002);
                break;
        }

        dialog.cancel();
    }
}
