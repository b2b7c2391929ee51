/*
 * Handles the camera tap in the right-side image picker. It reports SOURCE_CAMERA, read at click
 * time, if a callback is set, then dismisses the dialog, since a plain Dialog does not close on
 * view clicks.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.view.View;

class SelectImageCameraListener implements View.OnClickListener {

    final SelectImageDialogFactory owner;
    final Dialog dialog;

    SelectImageCameraListener(SelectImageDialogFactory owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onResult(CommonDialogs.SOURCE_CAMERA);
        }
        dialog.dismiss();
    }
}
