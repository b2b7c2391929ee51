/*
 * Click handler that finishes the ImgClipActivity it was built with, which closes the clip screen
 * without returning a result.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class ImgClipCloseListener implements View.OnClickListener {

    final ImgClipActivity activity;

    ImgClipCloseListener(ImgClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
