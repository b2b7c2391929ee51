/*
 * Opens the camera-or-gallery choice dialog from the add-image button. The keyboard is hidden
 * first, and the voice input view is swapped back to its voice button so it does not stay open
 * behind the dialog.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;

class CreateTaskNormalPickImageListener implements View.OnClickListener{
    final CreateTaskNormalActivity activity;
    CreateTaskNormalPickImageListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.editVoiceView.setVisibility(View.GONE);
        activity.voiceButton.setVisibility(View.VISIBLE);
        // The dialog is created lazily in activity.loadingDialog and shared with the grid's
        // item-click listener, so whichever click comes first builds it.
        if (null == activity.loadingDialog) {
            activity.loadingDialog = new ImgChoiceDialog.ChooseDialogBuilder(activity.getSelf())
                    .setPositiveButton(R.string.choice_img_from_camera, activity.dialogClickListener)
                    .setNegativeButton(R.string.choice_img_from_sdcard, activity.dialogClickListener)
                    .create();
        }
        // The isShowing check keeps repeated taps from stacking a second show call.
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }


    }
}
