/*
 * Opens the image source chooser for an answer after closing the keyboard and collapsing the voice
 * editor back to its button.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;

class AnswerImagePickerClickListener implements View.OnClickListener {
    final SuperTaskAnswerHelp helper;
    AnswerImagePickerClickListener(SuperTaskAnswerHelp v) {
        this.helper = v;
    }
    @Override
    public void onClick(View v) {
        helper.hideSoftInput();

        helper.editVoiceView
                .setVisibility(View.GONE);
        helper.voiceBtn
                .setVisibility(View.VISIBLE);

        // The chooser is built once and cached in progressHelper, which AnswerItemClickListener
        // also uses. Both clicks therefore reuse the same dialog and dialogClickListener.
        if (helper.progressHelper == null) {
            helper.progressHelper = new ImgChoiceDialog.ChooseDialogBuilder(
                    helper.getSelf())
                    .setPositiveButton(
                            R.string.choice_img_from_camera,
                            helper.dialogClickListener)
                    .setNegativeButton(
                            R.string.choice_img_from_sdcard,
                            helper.dialogClickListener)
                    .create();
        }
        // Skipping show when the dialog is already visible keeps repeated taps from stacking it.
        if (!helper.progressHelper.isShowing()) {
            helper.progressHelper.show();
        }
    }
}
