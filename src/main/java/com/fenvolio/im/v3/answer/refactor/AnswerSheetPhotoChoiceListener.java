/*
 * Handles the result of a photo-choice dialog. Result 0 opens the image grid with cropping turned
 * on and the "TAKE" extra set. Any other result opens the grid with a selection limit of nine.
 * Both branches start ImageGridActivity under REQUEST_PICK_IMAGE, so the picked images come back
 * through the activity's onActivityResult.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.Intent;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class AnswerSheetPhotoChoiceListener implements ResultCallback<Integer> {
    final AnswerSheetNewActivity activity;

    AnswerSheetPhotoChoiceListener(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer checkNum) {
        // checkNum is unboxed for this comparison, so a null result throws NullPointerException.
        if (checkNum == 0) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setCrop(true);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            activity.startActivityForResult(intent, AnswerSheetNewActivity.REQUEST_PICK_IMAGE);
        } else {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setSelectLimit(9);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            activity.startActivityForResult(intent, AnswerSheetNewActivity.REQUEST_PICK_IMAGE);
        }
    }
}
