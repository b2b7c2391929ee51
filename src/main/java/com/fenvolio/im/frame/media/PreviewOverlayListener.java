/*
 * Handles taps on pager images: a tap closes the preview overlay and hides the save button, and a
 * long press shows the save button. It changes ImagePreviewView's views directly.
 */
package com.fenvolio.im.frame.media;

import android.view.View;

import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;

class PreviewOverlayListener implements PhotoPagerAdapter.PageActionListener {

final ImagePreviewView preview;

PreviewOverlayListener(ImagePreviewView view) {
    this.preview=view;
}

@Override
public void onItemClick(int position) {
    preview.glanceView.setVisibility(View.GONE);
    preview.saveButton.setVisibility(View.GONE);
}

@Override
public void onItemLongClick(int position) {
    preview.saveButton.setVisibility(View.VISIBLE);
}
}
