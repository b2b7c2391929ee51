/*
 * Opens the image picker grid for TaskActivity from a two-way choice: index 0 turns crop off and
 * passes the TAKE extra, and any other index allows up to nine images. Both paths use request code
 * 1002, so TaskActivity receives either result under that code.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class ImagePickerChoiceListener implements ResultCallback<Integer> {
    final TaskActivity activity;

    ImagePickerChoiceListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer index) {
        if (index.intValue() == 0) {
            ImagePicker.getInstance().setCrop(false);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            activity.startActivityForResult(intent, 1002);
            return;
        }

        ImagePicker.getInstance().setSelectLimit(9);
        Intent pickerIntent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(pickerIntent, 1002);
    }
}
