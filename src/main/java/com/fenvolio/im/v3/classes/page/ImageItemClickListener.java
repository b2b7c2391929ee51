/*
 * Grid item click handler for PushShowFragment's selected images. A ready slot opens the camera or
 * album chooser, which is built once and kept in fragment.helper. Any other slot previews the
 * selected images, starting at that position.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;

/**
 * 图片item点击
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final PushShowFragment fragment;

    ImageItemClickListener(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The soft keyboard is hidden first so that it does not cover the chooser or the preview.
        fragment.hideSoftInput();
        if (fragment.selectedImages.get(position).ready) {
            if (fragment.helper == null) {
                // The dialog is created lazily, with fragment.dialogClickListener on both buttons,
                // and is reused on later clicks.
                fragment.helper = new ImgChoiceDialog.ChooseDialogBuilder(
                        fragment.getActivity()).setPositiveButton(R.string.choice_img_from_camera, fragment.dialogClickListener)
                        .setNegativeButton(R.string.choice_img_from_sdcard, fragment.dialogClickListener).create();
            }
            // The isShowing check stops a quick second tap from showing the same dialog twice.
            if (!fragment.helper.isShowing()) {
                fragment.helper.show();
            }
        } else {
            try {
                // Preview failures are printed and swallowed, so the screen stays as it was.
                fragment.previewImages(fragment.selectedImages, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
