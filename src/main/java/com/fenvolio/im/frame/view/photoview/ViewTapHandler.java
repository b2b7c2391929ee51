/*
 * Reports a view tap from PhotoViewAttacher as onItemClick. PhotoTapHandler makes the same call,
 * so the listener cannot tell the two apart.
 */
package com.fenvolio.im.frame.view.photoview;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ViewTapHandler implements PhotoViewAttacher.OnViewTapListener {

    ViewTapHandler(PhotoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final PhotoPagerAdapter adapter;
    final int position;

    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.listener.onItemClick(position);
    }
}
