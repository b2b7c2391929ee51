/*
 * Keeps NormalTask's current image index and a position label in step with the image pager; only
 * page selection is handled.
 */
package com.fenvolio.im.v2.task;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

class NormalTaskPageIndicatorListener implements ViewPager.OnPageChangeListener{

    final NormalTask task;
    final TextView indicator;
    NormalTaskPageIndicatorListener(NormalTask task, TextView indicator){
        this.task = task;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        task.imagePosition = position;
        // position is zero-based, so selecting the third of five images shows 3/5.
        indicator.setText(position+1+"/"+task.imageItems.size());
    }
}
