/*
 * Page listener that writes a one-based page counter over the total page count.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows which page of the answer is open, e.g. "2/3".
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ShortAnswerFragment fragment;

    PageChangeListener(ShortAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position counts from 0, so the second of three pages shows "2/3"; pages.size() is read
        // on each change.
        fragment.countText.setText((position + 1) + "/" + fragment.pages.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
