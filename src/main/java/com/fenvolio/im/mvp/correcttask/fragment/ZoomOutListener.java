/*
 * Click listener that turns the photo 90 degrees anticlockwise on each tap and stores the angle in
 * the fragment's scale field.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoView;

/**
 * Turns the answer photo a quarter turn anticlockwise; the angle is kept in the fragment.
 */
class ZoomOutListener implements View.OnClickListener {
    final ImageViewFragment fragment;
    final PhotoView photoView;

    ZoomOutListener(ImageViewFragment fragment, PhotoView photoView) {
        this.fragment = fragment;
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v) {
        // Java's % keeps the sign, so from 0 the angle goes -90, -180, -270, then -360 % 360 = 0.
        fragment.scale = (fragment.scale - 90) % 360;
        photoView.setRotationTo(fragment.scale);
    }
}
