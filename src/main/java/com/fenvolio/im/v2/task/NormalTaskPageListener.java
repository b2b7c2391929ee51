/*
 * On each page selection, stores the index in NormalTask.imagePosition and writes a one-based
 * counter into the indicator TextView; the scroll callbacks are empty.
 */
package com.fenvolio.im.v2.task;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

class NormalTaskPageListener implements ViewPager.OnPageChangeListener{

    final TextView indicator;
    final NormalTask task;

    NormalTaskPageListener(NormalTask task,TextView indicator){
        this.task = task;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        task.imagePosition = position;
        // With position 0 and four images the text reads 1/4.
        indicator.setText(position+1+"/"+task.imageItems.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
