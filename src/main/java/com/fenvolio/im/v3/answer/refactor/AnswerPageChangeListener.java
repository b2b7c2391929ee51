/*
 * Keeps the answer sheet's progress text in step with the pager: each page selection asks the
 * activity to refresh it, and scroll events are ignored.
 */
package com.fenvolio.im.v3.answer.refactor;

import androidx.viewpager.widget.ViewPager;

class AnswerPageChangeListener implements ViewPager.OnPageChangeListener {
    final AnswerSheetActivity activity;
    AnswerPageChangeListener(AnswerSheetActivity activity) { this.activity = activity; }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        activity.updateProgressText();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
