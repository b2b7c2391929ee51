/*
 * Passes PhotoView taps on an image page to the adapter's listener, with the tapped view and the
 * tap coordinates. Without a listener the tap is ignored.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

class ImagePageTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

    final ImagePageAdapter adapter;

    ImagePageTapListener(ImagePageAdapter a) {
        adapter = a;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (adapter.listener != null) {
            adapter.listener.onPhotoTap(view,x,y);
        }
    }

}
