/*
 * Handles taps on the answer image grid. An item flagged ready opens the image source chooser, and
 * any other item opens the image viewer at that position.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;

class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    final SuperTaskAnswerHelp helper;
    AnswerItemClickListener(SuperTaskAnswerHelp v) {
        this.helper = v;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        helper.hideSoftInput();

        // position is used directly as an imageList index, and the tapped item's ready flag alone
        // picks the branch.
        if (helper.imageList.get(position).ready) {
            // This is the same lazily built chooser as in AnswerImagePickerClickListener, kept on
            // the helper so it is created once.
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
            if (!helper.progressHelper.isShowing()) {
                helper.progressHelper.show();
            }
        } else {
            // Passes the whole list together with the tapped index, which displayImages receives
            // as the starting image.
            helper.displayImages(helper.imageList, position);

        }
    }
}
