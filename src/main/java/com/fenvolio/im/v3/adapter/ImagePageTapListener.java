package com.fenvolio.im.v3.adapter;

import android.view.View;

/**
 * Forwards photo taps to the adapter's listener, if set.
 */
class ImagePageTapListener implements uk.co.senab.photoview.g_2.d_2 {

    final ImagePageAdapter adapter;

    ImagePageTapListener(ImagePageAdapter a) {
        adapter = a;
    }

    @Override
    public void a(View view, float x, float y) {
        if (adapter.listener != null) {
            adapter.listener.onPhotoTap(view,x,y);
        }
    }

}
