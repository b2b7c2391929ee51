/*
 * Starts the image grid for the answer sheet after a camera-or-album choice. Result 0 opens it
 * with the TAKE extra and cropping off; any other result opens it for selection, with a limit set
 * by mode. Both paths report back under REQUEST_PICK_IMAGES.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.Intent;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class ImagePickChoiceListener implements ResultCallback<Integer> {
    final AnswerSheetActivity activity;
    final int mode;

    ImagePickChoiceListener(AnswerSheetActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(Integer result) {
        // The camera path sets no selection limit, so it keeps whatever limit the ImagePicker
        // singleton already holds. On the album path only mode -1 gives nine; any other mode, 0
        // included, gives one.
        if (result == 0) {
            ImagePicker.getInstance().setCrop(false);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            activity.startActivityForResult(intent, AnswerSheetActivity.REQUEST_PICK_IMAGES);
        } else {
            // a single image when replacing one, otherwise up to nine
            if (mode != -1) {
                ImagePicker.getInstance().setSelectLimit(1);
            } else {
                ImagePicker.getInstance().setSelectLimit(9);
            }
            Intent intent = new Intent(activity, ImageGridActivity.class);
            activity.startActivityForResult(intent, AnswerSheetActivity.REQUEST_PICK_IMAGES);
        }
    }
}
