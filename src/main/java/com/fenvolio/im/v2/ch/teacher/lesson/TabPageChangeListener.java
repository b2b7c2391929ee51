/*
 * Restyles the two tab buttons when the pager settles on a page: page 0 highlights standardButton
 * and page 1 highlights shareButton.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final LessonCreateActivity activity;

    TabPageChangeListener(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs before the switch for every page, so the per-page background set below is applied
        // after it.
        this.activity.updateButtonBackgrounds();
        switch (position) {
            case 0:
                // Page 0: standardButton gets the blue selector background and v3_g1 text, while
                // shareButton gets v3_g6 text; page 1 swaps these roles.
                this.activity.standardButton.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_selector_round_2_blue_to_deep));
                this.activity.shareButton.setTextColor(this.activity.getResources().getColor(R.color.v3_g6));
                this.activity.standardButton.setTextColor(this.activity.getResources().getColor(R.color.v3_g1));
                return;
            case 1:
                this.activity.shareButton.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_selector_round_2_blue_to_deep));
                this.activity.shareButton.setTextColor(this.activity.getResources().getColor(R.color.v3_g1));
                this.activity.standardButton.setTextColor(this.activity.getResources().getColor(R.color.v3_g6));
                return;
            // Any page other than 0 or 1 gets only the updateButtonBackgrounds call.
            default:
                return;
        }
    }
}
