/*
 * Dialog result callback that configures the shared ImagePicker and starts ImageGridActivity for a
 * result.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * The choice of the discussion task's image dialog: 0 takes a photo, any other value picks up to
 * nine images. Both come back under REQUEST_CODE_PICK_IMAGE.
 */
class ImagePickerDialogCallback implements ResultCallback<Integer> {
    final DiscussTaskActivity activity;

    ImagePickerDialogCallback(DiscussTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer data) {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        if (data == 0) {
            // Cropping is turned off only on the camera path; the gallery path leaves the picker's
            // crop setting as it was.
            ImagePicker.getInstance().setCrop(false);
            intent.putExtra("TAKE", true);
        } else {
            // The limit of nine is set on the shared instance, so it also applies to later uses of
            // the picker.
            ImagePicker.getInstance().setSelectLimit(9);
        }
        activity.startActivityForResult(intent, DiscussTaskActivity.REQUEST_CODE_PICK_IMAGE);
    }
}
