/*
 * Runnable, posted with a delay by ImagePreviewPageCallback, that hides the preview activity's
 * savePanel by setting it to GONE.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class ImagePreviewHideRunnable implements Runnable {
    final ImagePreviewPageCallback pageListener;

    ImagePreviewHideRunnable(ImagePreviewPageCallback pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        pageListener.activity.savePanel.setVisibility(View.GONE);
    }
}
