/*
 * Click listener bound to one photo index. On click it reads the pager's current items and saves
 * that photo's URL through FileUtils.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;

import java.util.List;

/**
 * Save button for one photo of the image viewer; it hides itself afterwards.
 */
class ReplyInfoPhotoClickListener implements View.OnClickListener {
    final ReplyInfoActivity activity;
    final int position;

    ReplyInfoPhotoClickListener(ReplyInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoPagerAdapter pagerAdapter = (PhotoPagerAdapter) activity.viewPager.getAdapter();
        List<PhotoPagerAdapter.PhotoItem> photoList = pagerAdapter.getItems();
        // The index was fixed when the listener was created, so it is checked against the current
        // list; a null or shorter list skips the save.
        if (photoList != null && position < photoList.size()) {
            FileUtils.saveImage(photoList.get(position).url, activity.getActivity());
        }
        activity.saveButton.setVisibility(View.GONE);
    }
}
