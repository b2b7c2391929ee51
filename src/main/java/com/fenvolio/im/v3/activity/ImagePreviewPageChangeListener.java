/*
 * Keeps the preview activity's currentPosition and its one-based page counter text in step with
 * the ViewPager's selected page.
 */
package com.fenvolio.im.v3.activity;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.lzy.imagepicker.bean.ImageItem;

class ImagePreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ImagePreviewBaseActivity activity;

    ImagePreviewPageChangeListener(ImagePreviewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        ImageItem item = activity.imageItems.get(activity.currentPosition);
        // Example: selecting position 2 with 5 items formats the counter string with 3 and 5.
        activity.countText.setText(activity.getString(R.string.ip_preview_image_count, activity.currentPosition + 1, activity.imageItems.size()));
    }
}
