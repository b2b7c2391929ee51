/*
 * Keeps the introduction's indicator and enter button in step with the selected page. It forwards
 * each selection to the activity's indicator and shows the button only on the last page. The
 * scroll callbacks do nothing.
 */
package com.fenvolio.im.v3.activity.introduce;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class SplashPageListener implements ViewPager.OnPageChangeListener {
    final SplashActivity activity;

    SplashPageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndicator.onPageSelected(position);
        // The last index is count-1. With 3 pages, position 2 shows the button and positions 0 and
        // 1 hide it. With a single page, position 0 is also the last page, so this first branch
        // wins and the button shows.
        if(position == activity.viewPager.getAdapter().getCount()-1){
            activity.enterButton.setVisibility(View.VISIBLE);
        }else if(position==0){
            activity.enterButton.setVisibility(View.GONE);
        }else{
            activity.enterButton.setVisibility(View.GONE);
        }
    }
}
