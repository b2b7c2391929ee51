/*
 * Acts on the choice from the image-source dialog that onJsAlert opens for code 1000, starting
 * ImageGridActivity with IMAGE_REQUEST_CODE. Choice 0 switches on cropping and adds a TAKE extra
 * set to true; any other value limits the pick to one image.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Intent;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class ImagePickChoiceListener implements ResultCallback<Integer> {
    final ObjectiveTaskFragment.ObjectiveChromeClient chromeClient;

    ImagePickChoiceListener(ObjectiveTaskFragment.ObjectiveChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onResult(Integer data) {
        if (data == 0) {
            ImagePicker.getInstance().setCrop(true);
            Intent intent = new Intent(chromeClient.fragment.getContext(),
                    ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            // Started from the activity, so the result arrives in the activity's onActivityResult
            // rather than the fragment's.
            chromeClient.fragment.getActivity().startActivityForResult(intent, ObjectiveTaskFragment.IMAGE_REQUEST_CODE);
        } else {
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(chromeClient.fragment.getContext(), ImageGridActivity.class);
            chromeClient.fragment.getActivity().startActivityForResult(intent, ObjectiveTaskFragment.IMAGE_REQUEST_CODE);
        }
    }
}
