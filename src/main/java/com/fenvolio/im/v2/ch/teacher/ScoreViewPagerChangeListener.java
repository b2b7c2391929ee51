/*
 * Hands page selections from the score ViewPager to ScoreInfoActivity. Only onPageSelected does
 * work, passing the page index to slideIndicator. The other two callbacks are left empty, so
 * scroll offsets and drag states have no effect.
 */
package com.fenvolio.im.v2.ch.teacher;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the tab indicator under the tab of the page shown.
 */
class ScoreViewPagerChangeListener implements ViewPager.OnPageChangeListener {
    final ScoreInfoActivity activity;

    ScoreViewPagerChangeListener(ScoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This receives the zero-based index of the newly selected page, whether the change came
        // from a swipe or from code.
        activity.slideIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
