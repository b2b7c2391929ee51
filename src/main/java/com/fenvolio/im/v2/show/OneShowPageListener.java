/*
 * Keeps OneShowActivity's image counter in step with its pager: each page selection hides the
 * activity's save button and shows a one-based count, so position 1 of five reads "2/5".
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

class OneShowPageListener implements ViewPager.OnPageChangeListener {

    final OneShowActivity activity;
    final List pageList;

    OneShowPageListener(OneShowActivity activity, List list) {
        this.activity = activity;
        pageList = list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.saveImgView.setVisibility(View.GONE);
        activity.numText.setText((position + 1) + "/" + pageList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
