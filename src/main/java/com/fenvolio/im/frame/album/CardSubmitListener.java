/*
 * Handles taps on the image grid's confirm button: an empty or missing selection only shows a
 * toast, otherwise the button is disabled and the activity returns its selection.
 */
package com.fenvolio.im.frame.album;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.util.ArrayList;

/**
 * 提交
 */
class CardSubmitListener implements View.OnClickListener {

    final ImgCardListActivity activity;
    /**
     * Init.
     * @param activity activity
     */
    CardSubmitListener(ImgCardListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        ArrayList<String> selectedFiles = activity.selectedFiles;
        if (selectedFiles == null || selectedFiles.size() == 0) {
            // nothing
            ToastUtils2.showShortToast(activity.getActivity(), 
                    activity.getResources().getString(R.string.album_toast_empty));
        } else {
            // Disabled first so a second tap cannot submit again while the activity finishes.
            activity.submitButton.setEnabled(false);
            activity.submitResult();
        }
    }
}
