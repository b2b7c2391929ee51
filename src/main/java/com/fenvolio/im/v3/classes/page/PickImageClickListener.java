/*
 * Click handler for the pick-image button on PushShowFragment. It hides the keyboard and the face
 * panel and shows the answer grid when images exist. It then either warns that the 9-image limit
 * is reached or opens the camera or album chooser kept in fragment.helper.
 */
package com.fenvolio.im.v3.classes.page;

import android.annotation.SuppressLint;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.util.ToastUtils2;

/**
 * 选择图片
 */
class PickImageClickListener implements View.OnClickListener {
    final PushShowFragment fragment;

    PickImageClickListener(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onClick(View v) {
        fragment.hideSoftInput();
        fragment.faceView.setVisibility(View.GONE);
        // The grid is made visible only when at least one image is selected; a null or empty list
        // leaves it as it is.
        if (fragment.selectedImages != null && fragment.selectedImages.size() > 0) {
            fragment.answerGridView.setVisibility(View.VISIBLE);
        }
        // The limit counts as reached when there are 9 entries and the last one, at index 8, is
        // not ready; a ready last entry still allows picking.
        if (fragment.selectedImages != null && fragment.selectedImages.size() == 9 && !fragment.selectedImages.get(8).ready) {
            // The value 9 fills the format argument of R.string.album_toast_max, and the
            // StringFormatMatches suppression above applies to this call.
            ToastUtils2.showShortToast(fragment.getActivity(),  String.format(fragment.getResources().getString(R.string.album_toast_max), 9));
        } else {
            // The chooser dialog is built once, with fragment.dialogClickListener on both buttons,
            // and is reused afterwards.
            if (fragment.helper == null) {
                fragment.helper = new ImgChoiceDialog.ChooseDialogBuilder(
                        fragment.getActivity()).setPositiveButton(R.string.choice_img_from_camera, fragment.dialogClickListener)
                        .setNegativeButton(R.string.choice_img_from_sdcard, fragment.dialogClickListener).create();
            }
            if (!fragment.helper.isShowing()) {
                fragment.helper.show();
            }
        }
    }
}
