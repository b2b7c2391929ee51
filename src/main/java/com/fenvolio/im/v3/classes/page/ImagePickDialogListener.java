/*
 * Button handler of the image chooser dialog on PushShowFragment. The positive button requests the
 * camera through CameraFragmentLauncher. The negative button sets the album pick limit and opens
 * ImageGridActivity for a result with request code 602. Every branch ends by cancelling the
 * dialog.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.media.CameraFragmentLauncher;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

class ImagePickDialogListener implements DialogInterface.OnClickListener {
    final PushShowFragment fragment;

    ImagePickDialogListener(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                CameraFragmentLauncher.requestCamera(fragment);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // With a null or empty list, a new list is created and up to 9 images may be
                // picked.
                if (fragment.selectedImages == null || fragment.selectedImages.size() == 0) {
                    fragment.selectedImages = new ArrayList<ImageCompressor.ImageInfo2>();
                    ImgCardListActivity.maxCount = 9;
                }
                else {
                    // Otherwise the limit is 10 minus the list size; for example, 4 entries allow
                    // 6 more and 1 entry allows 9.
                    ImgCardListActivity.maxCount = 10 - fragment.selectedImages.size();
                }
                // The limit is stored both in ImgCardListActivity.maxCount and in the ImagePicker
                // singleton that the grid activity reads.
                ImagePicker.getInstance().setSelectLimit(ImgCardListActivity.maxCount);
                Intent intent = new Intent(fragment.getActivity(), ImageGridActivity.class);
                // Because the activity is started from the fragment, the result is delivered to
                // the fragment under request code 602.
                fragment.startActivityForResult(intent, 602);
                break;
        }
        dialogInterface.cancel();
    }
}
