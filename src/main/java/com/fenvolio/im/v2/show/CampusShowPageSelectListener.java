/*
 * Keeps the picture viewer's counter in step with the ViewPager. Selecting a page hides the
 * activity's save view and writes the one-based page number over the picture count.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

class CampusShowPageSelectListener implements ViewPager.OnPageChangeListener{
    CampusShowActivity activity;
    List pictures;
    CampusShowPageSelectListener(CampusShowActivity activity, List pictures){
        this.activity=activity;
        this.pictures=pictures;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.saveView.setVisibility(View.GONE);
        // Positions start at 0, so selecting position 0 of 4 pictures shows "1/4".
        activity.numText.setText((position+1)+"/"+pictures.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
