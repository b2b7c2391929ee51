/*
 * Handles the gallery tap in the centered image picker. It passes SOURCE_GALLERY to the callback
 * when one is set, then dismisses the dialog either way.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.view.View;

class SimpleImageGalleryListener implements View.OnClickListener {

    final SimpleImageDialogFactory owner;
    final Dialog dialog;

    SimpleImageGalleryListener(SimpleImageDialogFactory owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onResult(CommonDialogs.SOURCE_GALLERY);
        }
        dialog.dismiss();
    }
}
