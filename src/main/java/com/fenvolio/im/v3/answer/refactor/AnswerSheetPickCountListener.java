/*
 * Handles the same dialog choice as the photo-choice listener, but the gallery branch caps the
 * selection according to pickCount. Option 0 opens the image grid with cropping and the "TAKE"
 * extra. Otherwise pickCount -1 allows nine images and any other value allows one. Either branch
 * starts ImageGridActivity under REQUEST_PICK_IMAGE.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.Intent;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class AnswerSheetPickCountListener implements ResultCallback<Integer> {
    final AnswerSheetNewActivity activity;
    /**
     * -1 leaves the limit at nine; every other value, including 0, restricts the picker to a
     * single image.
     */
    final int pickCount;

    AnswerSheetPickCountListener(AnswerSheetNewActivity activity, int pickCount) {
        this.activity = activity;
        this.pickCount = pickCount;
    }

    @Override
    public void onResult(Integer checkNum) {
        // Unboxing checkNum here means a null result throws NullPointerException.
        if(checkNum == 0){
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setCrop(true);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TAKE",true);
            activity.startActivityForResult(intent, AnswerSheetNewActivity.REQUEST_PICK_IMAGE);
        }else{
            ImagePicker imagePicker = ImagePicker.getInstance();
            if(pickCount!=-1)
                imagePicker.setSelectLimit(1);
            else
                imagePicker.setSelectLimit(9);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            activity.startActivityForResult(intent, AnswerSheetNewActivity.REQUEST_PICK_IMAGE);
        }
    }
}
