/*
 * Page-change listener that rewrites the image counter whenever the pager selects a new page; the
 * scroll callbacks are not used.
 */
package com.fenvolio.im.v2.task;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;

import java.util.List;

/**
 * Keeps the "n/total" counter of the image viewer in step with the pager.
 */
class ReplyInfoPageListener implements ViewPager.OnPageChangeListener {
    final ReplyInfoActivity activity;
    final TextView numText;
    /**
     * Read on every page change, so the total follows the list's current size.
     */
    final List<PhotoPagerAdapter.PhotoItem> photos;

    ReplyInfoPageListener(ReplyInfoActivity activity, TextView numText, List<PhotoPagerAdapter.PhotoItem> photos) {
        this.activity = activity;
        this.numText = numText;
        this.photos = photos;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0, so position 2 of five photos shows "3/5".
        numText.setText((position + 1) + "/" + photos.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
