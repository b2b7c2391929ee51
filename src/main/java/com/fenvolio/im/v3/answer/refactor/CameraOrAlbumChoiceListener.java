/*
 * Opens the image grid for the answer sheet after the user picks a source. Result 0 starts it with
 * the TAKE extra and cropping turned off; any other result allows up to nine images. Both paths
 * report back under REQUEST_PICK_IMAGES.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.Intent;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class CameraOrAlbumChoiceListener implements ResultCallback<Integer> {
    final AnswerSheetActivity activity;
    CameraOrAlbumChoiceListener(AnswerSheetActivity activity) { this.activity = activity; }

    @Override
    public void onResult(Integer result) {
        // result is auto-unboxed here, so a null result would throw.
        if (result == 0) {
            ImagePicker.getInstance().setCrop(false);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            activity.startActivityForResult(intent, AnswerSheetActivity.REQUEST_PICK_IMAGES);
        } else {
            ImagePicker.getInstance().setSelectLimit(9);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            activity.startActivityForResult(intent, AnswerSheetActivity.REQUEST_PICK_IMAGES);
        }
    }
}
