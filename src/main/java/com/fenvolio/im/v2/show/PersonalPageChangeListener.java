/*
 * Keeps the personal show picture viewer's counter in step with the ViewPager. Selecting a page
 * hides the save image view and writes the one-based page number over the picture count.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

class PersonalPageChangeListener implements ViewPager.OnPageChangeListener{
    PersonalShowActivity activity;
    List pictures;
    PersonalPageChangeListener(PersonalShowActivity activity,List pictures){
        this.activity=activity;
        this.pictures=pictures;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.saveImgView.setVisibility(View.GONE);
        // Positions start at 0, so selecting position 1 of 3 pictures shows "2/3".
        activity.numText.setText((position+1)+"/"+pictures.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
