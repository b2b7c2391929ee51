/*
 * Click handler that finishes the ImagePreviewBaseActivity it was built with, without setting a
 * result first.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class ImagePreviewCloseClickListener implements android.view.View.OnClickListener {
    final ImagePreviewBaseActivity activity;

    ImagePreviewCloseClickListener(ImagePreviewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
