/*
 * Reports a tap that PhotoViewAttacher delivers as a photo tap as onItemClick, for the page
 * position captured at creation.
 */
package com.fenvolio.im.frame.view.photoview;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapHandler implements PhotoViewAttacher.OnPhotoTapListener {

    PhotoTapHandler(PhotoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final PhotoPagerAdapter adapter;
    final int position;

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The listener is looked up on the adapter at each tap.
        adapter.listener.onItemClick(position);
    }
}
