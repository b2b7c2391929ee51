/*
 * Receives a choice from a dialog callback for KnowlegeGuideTaskActivity and opens the
 * image-picker grid with request code 1002. Choice 0 turns cropping off and adds the TAKE extra.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class KnowlegeGuideImagePickListener implements ResultCallback<Integer> {
   final KnowlegeGuideTaskActivity activity;

    KnowlegeGuideImagePickListener(KnowlegeGuideTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer data) {
        // data is unboxed for this compare, so a null value throws. Any non-zero value takes the
        // nine-image selection branch.
        if (data == 0) {
            ImagePicker.getInstance().setCrop(false);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            activity.startActivityForResult(intent, 1002);
        } else {
            ImagePicker.getInstance().setSelectLimit(9);

            Intent intent = new Intent(activity, ImageGridActivity.class);
            activity.startActivityForResult(intent, 1002);
        }
    }
}
