/*
 * Implements ViewPager.OnPageChangeListener with all three callbacks empty; the stored activity is
 * never used in this class.
 */
package com.fenvolio.im.v2.campus.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Paging of the podcast subjects; each subject page loads its own podcasts, so a page change needs
 * nothing more here.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PodCastHomepageActivity activity;

    PageChangeListener(PodCastHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Left empty, so selecting a page triggers nothing here.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
