/*
 * Saves one photo from the task's pager to the device through FileUtils, then hides the bidImgSave
 * view.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;

import java.util.List;

class NormalTaskPhotoClickListener implements View.OnClickListener {
    final NormalTask task;
    /**
     * Fixed when the listener is built; it is not read from the pager's current page.
     */
    final int position;
    NormalTaskPhotoClickListener(NormalTask taskInstance, int i) {
        this.task = taskInstance;
        this.position = i;
    }
    @Override
    public void onClick(View view) {
        PhotoPagerAdapter pagerAdapter = (PhotoPagerAdapter) this.task.viewPager.getAdapter();
        List<PhotoPagerAdapter.PhotoItem> photoList = pagerAdapter.getItems();
        // A null list, or a position past the adapter's current items, skips the save but still
        // hides the view.
        if (photoList != null && this.position < photoList.size()) {
            FileUtils.saveImage(photoList.get(this.position).url, this.task.getActivity());
        }
        this.task.bidImgSave.setVisibility(View.GONE);
    }
}
