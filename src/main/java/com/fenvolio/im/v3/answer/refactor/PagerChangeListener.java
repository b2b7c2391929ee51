/*
 * Listens to the question ViewPager; on each page selection it writes the position into the
 * activity's currentIndex and then refreshes the progress text.
 */
package com.fenvolio.im.v3.answer.refactor;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the current question and the progress text in step with the page shown.
 */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final AnswerSheetNewActivity activity;

    PagerChangeListener(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored first, so that updateProgressText runs with the new currentIndex already in
        // place.
        activity.currentIndex = position;
        activity.updateProgressText();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
