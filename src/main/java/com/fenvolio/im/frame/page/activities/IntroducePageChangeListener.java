/*
 * Hides the activity's go button once a page scroll passes 200 pixels of offset, and refreshes the
 * page indicator when scrolling settles. Nothing in this listener shows the button again.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class IntroducePageChangeListener implements ViewPager.OnPageChangeListener {

    final IntroduceActivity activity;

    IntroducePageChangeListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (positionOffsetPixels > 200) {
            activity.goButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // State 0 matches ViewPager.SCROLL_STATE_IDLE, so the indicator updates once a swipe
        // settles. It uses the pager's current item, not the positions reported during the drag.
        if (state == 0) {
            activity.updateIndicator(activity.viewPager.getCurrentItem());
        }
    }

}
